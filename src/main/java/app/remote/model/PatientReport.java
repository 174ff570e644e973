package app.remote.model;

import c.b.b.b0.c_2;

public class PatientReport {

    @c_2("Barcodeno")
    public String barcodeNo;
    @c_2("ReportStatus")
    public String reportStatus;
    @c_2("Investigation")
    public String investigation;
    @c_2("test_id")
    public String testId;
    @c_2("PanelName")
    public String panelName;
    @c_2("NAME")
    public String name;
    @c_2("Age")
    public String age;
    @c_2("Gender")
    public String gender;
    @c_2("Entry_date")
    public String entryDate;
}
