package app.remote.model;

import c.b.b.b0.c_2;

public class Panel {
    @c_2("PanelName")
    public String panelName;
    @c_2("Panel_ID")
    public String panelId;

    public Panel(String panelName, String panelId) {
        this.panelName = panelName;
        this.panelId = panelId;
    }
}
