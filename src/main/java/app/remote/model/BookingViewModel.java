package app.remote.model;

/**
 * Observable state of the appointment booking form;
 * the getters return an empty string instead of null
 */
public class BookingViewModel extends androidx.databinding.BaseObservable {
    public String procedureId;
    public String centreId;
    public String invoice;
    public String mobile;
    public String panelId;
    public String appDate;
    public String doctorId;
    public String title;
    public String name;
    public String age;

    public BookingViewModel() {
    }

    public void setCentre(Object object) {
        if (object instanceof Centre) {
            this.centreId = ((Centre) object).centreId;
        } else {
            this.centreId = "";
        }
    }

    public void setPanel(Object object) {
        if (object instanceof Panel) {
            this.panelId = ((Panel) object).panelId;
        } else {
            this.panelId = "";
        }
    }

    public void setDoctor(Object object) {
        if (object instanceof Doctor) {
            this.doctorId = ((Doctor) object).doctorId;
        } else {
            this.doctorId = "";
        }
    }

    public String getCentreId() {
        return centreId == null ? "" : centreId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getProcedureId() {
        return procedureId == null ? "" : procedureId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getAge() {
        return age == null ? "" : age;
    }

    public String getPanelId() {
        return panelId == null ? "" : panelId;
    }

    public String getInvoice() {
        return invoice == null ? "" : invoice;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getAppDate() {
        return appDate == null ? "" : appDate;
    }
}
