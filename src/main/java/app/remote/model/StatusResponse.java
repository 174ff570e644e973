package app.remote.model;

import c.b.b.b0.c_2;

public class StatusResponse {
@c_2("error")
    public boolean error;
    @c_2("message")
    public String message;
}
