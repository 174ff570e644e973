/*
 * Gson model for one doctor entry from getDoctors.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class Doctor {
    @SerializedName("docname")
    public String doctorName;
    @SerializedName("doctor_id")
    public String doctorId;
}
