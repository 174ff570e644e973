package app.remote.model;

import c.b.b.b0.c_2;

public class DueResponse {
    @c_2("DueAmt")
    public String dueAmount;
}
