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

import f.b_2;
import f.c0.d_2;
import f.c0.p;

import java.util.List;

public interface PanelApi {

    @d_2("Json.aspx")
    b_2<List<Panel>> getPanels(
            @p("cmd") String cmd,
            @p("CentreID") String centreId);

    @d_2("Json.aspx")
    b_2<List<Centre>> getCentresByProcedure(
            @p("cmd") String cmd,
            @p("ProID") String procedureId);

    @d_2("Json.aspx")
    b_2<StatusResponse> submitPayment(
            @p("cmd") String cmd,
            @p("PanelID") String panelId,
            @p("Amt") String amount,
            @p("EntryById") String entryById,
            @p("EntryByName") String entryByName);

    @d_2("Json.aspx")
    b_2<BarcodeResponse> getBarcode(
            @p("cmd") String cmd,
            @p("CentreID") String centreId);

    @d_2("json.aspx")
    b_2<StatusResponse> bookAppointment(
            @p("cmd") String cmd,
            @p("title") String title,
            @p("name") String name,
            @p("dob") String dob,
            @p("Age") String age,
            @p("mobile") String mobile,
            @p("inv") String invoice,
            @p("CentreID") String centreId,
            @p("PanelID") String panelId,
            @p("ProID") String procedureId,
            @p("doctorid") String doctorId,
            @p("app_date") String appDate);

    @d_2("json.aspx")
    b_2<List<Investigation>> getInvestigations(
            @p("cmd") String cmd,
            @p("PanelID") String panelId);

    @d_2("Json.aspx")
    b_2<List<PatientReport>> getReports(
            @p("cmd") String cmd,
            @p("CentreID") String centreId,
            @p("PanelID") String panelId,
            @p("fromdate") String fromDate,
            @p("todate") String toDate);

    @d_2("Json.aspx?")
    b_2<List<Procedure>> login(
            @p("cmd") String cmd,
            @p("logintype") String loginType,
            @p("UserName") String userName,
            @p("Pwd") String password);

    @d_2("Json.aspx")
    b_2<DueResponse> getDueAmount(
            @p("cmd") String cmd,
            @p("PanelID") String panelId);

    @d_2("Json.aspx")
    b_2<List<Doctor>> getDoctors(
            @p("cmd") String cmd);
}
