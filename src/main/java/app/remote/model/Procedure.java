package app.remote.model;

import c.b.b.b0.c_2;

public class Procedure {
    @c_2("ProID")
    public String proId;
    @c_2("ProName")
    public String proName;
}
