/*
 * Gson model for one report row returned by getReports. Every field stays a string, age and entry
 * date included, so any parsing or formatting happens in the code that displays the row.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class PatientReport {

    @SerializedName("Barcodeno")
    public String barcodeNo;
    @SerializedName("ReportStatus")
    public String reportStatus;
    @SerializedName("Investigation")
    public String investigation;
    @SerializedName("test_id")
    public String testId;
    @SerializedName("PanelName")
    public String panelName;
    @SerializedName("NAME")
    public String name;
    @SerializedName("Age")
    public String age;
    @SerializedName("Gender")
    public String gender;
    @SerializedName("Entry_date")
    public String entryDate;
}
