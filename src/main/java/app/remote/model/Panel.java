/*
 * Gson model for one panel. Its constructor also lets the app build a panel directly from a name
 * and an id.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class Panel {
    @SerializedName("PanelName")
    public String panelName;
    @SerializedName("Panel_ID")
    public String panelId;

    public Panel(String panelName, String panelId) {
        this.panelName = panelName;
        this.panelId = panelId;
    }
}
