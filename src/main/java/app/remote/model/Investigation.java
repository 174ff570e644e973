package app.remote.model;

import c.b.b.b0.c_2;

/**
 * Investigation item info model
 */
public class Investigation {

    @c_2("ShortName")
    public String shortName;
    @c_2("investigationID")
    public String investigationId;
    @c_2("Item")
    public String item;
    @c_2("typeid")
    public String typeId;
    @c_2("Rate")
    public int rate;
}
