/*
 * Gson model holding a panel's due amount as text.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class DueResponse {
    @SerializedName("DueAmt")
    public String dueAmount;
}
