package app.remote.model;

import c.b.b.b0.c_2;

public class Centre {
    @c_2("CentreName")
    public String centreName;
    @c_2("CentreID")
    public String centreId;
}
