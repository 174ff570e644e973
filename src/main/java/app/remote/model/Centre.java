/*
 * Gson model for one centre returned by getCentresByProcedure.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class Centre {
    @SerializedName("CentreName")
    public String centreName;
    @SerializedName("CentreID")
    public String centreId;
}
