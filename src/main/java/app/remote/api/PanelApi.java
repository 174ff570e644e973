/*
 * Declares the server's query-string endpoints for Retrofit. Each method is a GET on the same JSON
 * page, and the cmd argument picks the server operation. Every other argument goes out as a named
 * query parameter. Each method returns an unstarted Call, which the callback classes in this
 * program enqueue, sometimes chaining one call's result into the next request.
 */
package app.remote.api;

import app.remote.model.BarcodeResponse;
import app.remote.model.Centre;
import app.remote.model.DueResponse;
import app.remote.model.Doctor;
import app.remote.model.Investigation;
import app.remote.model.Panel;
import app.remote.model.PatientReport;
import app.remote.model.Procedure;
import app.remote.model.StatusResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface PanelApi {

    /**
     * Lists the panels of one centre; the result feeds the panel spinner or starts the
     * panel-then-barcode chain.
     */
    @GET("Json.aspx")
    Call<List<Panel>> getPanels(
            @Query("cmd") String cmd,
            @Query("CentreID") String centreId);

    @GET("Json.aspx")
    Call<List<Centre>> getCentresByProcedure(
            @Query("cmd") String cmd,
            @Query("ProID") String procedureId);

    /**
     * The amount travels as text, so the caller formats it before the call.
     */
    @GET("Json.aspx")
    Call<StatusResponse> submitPayment(
            @Query("cmd") String cmd,
            @Query("PanelID") String panelId,
            @Query("Amt") String amount,
            @Query("EntryById") String entryById,
            @Query("EntryByName") String entryByName);

    @GET("Json.aspx")
    Call<BarcodeResponse> getBarcode(
            @Query("cmd") String cmd,
            @Query("CentreID") String centreId);

    /**
     * The gender argument is sent under the "title" key and the selected test ids under "inv"; the
     * reply carries only an error flag and a message.
     */
    @GET("json.aspx")
    Call<StatusResponse> bookAppointment(
            @Query("cmd") String cmd,
            @Query("title") String gender,
            @Query("name") String name,
            @Query("dob") String dob,
            @Query("Age") String age,
            @Query("mobile") String mobile,
            @Query("inv") String testIds,
            @Query("CentreID") String centreId,
            @Query("PanelID") String panelId,
            @Query("ProID") String procedureId,
            @Query("doctorid") String doctorId,
            @Query("app_date") String appDate);

    @GET("json.aspx")
    Call<List<Investigation>> getInvestigations(
            @Query("cmd") String cmd,
            @Query("PanelID") String panelId);

    @GET("Json.aspx")
    Call<List<PatientReport>> getReports(
            @Query("cmd") String cmd,
            @Query("CentreID") String centreId,
            @Query("PanelID") String panelId,
            @Query("fromdate") String fromDate,
            @Query("todate") String toDate);

    /**
     * A successful login yields a list of procedures, not a user record.
     */
    @GET("Json.aspx?")
    Call<List<Procedure>> login(
            @Query("cmd") String cmd,
            @Query("logintype") String loginType,
            @Query("UserName") String userName,
            @Query("Pwd") String password);

    @GET("Json.aspx")
    Call<DueResponse> getDueAmount(
            @Query("cmd") String cmd,
            @Query("PanelID") String panelId);

    /**
     * Takes only the command, so the same doctor list comes back whatever centre or panel is
     * chosen.
     */
    @GET("Json.aspx")
    Call<List<Doctor>> getDoctors(
            @Query("cmd") String cmd);
}
