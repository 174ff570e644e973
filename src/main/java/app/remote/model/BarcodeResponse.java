package app.remote.model;

import c.b.b.b0.c_2;

public class BarcodeResponse {
    @c_2("BarcodeNo")
    public String barcodeNo;
}
