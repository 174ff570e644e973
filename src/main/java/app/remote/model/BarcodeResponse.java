/*
 * Gson model for the reply to the barcode request.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class BarcodeResponse {
    @SerializedName("BarcodeNo")
    public String barcodeNo;
}
