/*
 * Holds the fields of the booking form that are sent to bookAppointment. The three setters accept
 * any selected object and keep only its id. An object of the wrong type, or null, stores an empty
 * string, so a placeholder spinner entry clears the choice. The getters turn a null field into "".
 * The fields are public, though, so direct reads can still see null.
 */
package app.remote.model;

/**
 * Observable state of the appointment booking form;
 * the getters return an empty string instead of null
 */
public class BookingViewModel extends androidx.databinding.BaseObservable {
    public String days;
    public String centreId;
    public String months;
    public String years;
    public String panelId;
    public String testIds;
    public String doctorId;
    public String name;
    public String mobile;
    public String gender;

    public BookingViewModel() {
    }

    /**
     * For example, selecting a Centre with id "7" stores "7", while selecting a header string
     * stores "".
     */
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

    /**
     * No getter guards doctorId, so readers use the field directly and may see null before the
     * first selection.
     */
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

    public String getName() {
        return name == null ? "" : name;
    }

    public String getDays() {
        return days == null ? "" : days;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public String getPanelId() {
        return panelId == null ? "" : panelId;
    }

    public String getMonths() {
        return months == null ? "" : months;
    }

    public String getYears() {
        return years == null ? "" : years;
    }

    public String getTestIds() {
        return testIds == null ? "" : testIds;
    }
}
