/*
 * Gson model for each procedure returned by a successful login.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class Procedure {
    @SerializedName("ProID")
    public String proId;
    @SerializedName("ProName")
    public String proName;
}
