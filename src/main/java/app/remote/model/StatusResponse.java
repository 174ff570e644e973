/*
 * Gson model for a status reply; an absent error field leaves false.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {
@SerializedName("error")
    public boolean error;
    @SerializedName("message")
    public String message;
}
