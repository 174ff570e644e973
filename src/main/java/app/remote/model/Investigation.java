/*
 * Gson model for one investigation or package item in a panel's list.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Investigation item info model
 */
public class Investigation {

    @SerializedName("ShortName")
    public String shortName;
    @SerializedName("investigationID")
    public String investigationId;
    @SerializedName("Item")
    public String item;
    @SerializedName("typeid")
    public String typeId;
    /**
     * A primitive int, so a missing or null rate in the JSON stays 0.
     */
    @SerializedName("Rate")
    public int rate;
}
