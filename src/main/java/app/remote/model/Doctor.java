package app.remote.model;

import c.b.b.b0.c_2;

public class Doctor {
    @c_2("docname")
    public String doctorName;
    @c_2("doctor_id")
    public String doctorId;
}
