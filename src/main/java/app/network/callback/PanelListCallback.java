/*
 * Callback that returns an error flag, a message and a list of panels.
 */
package app.network.callback;

import app.remote.model.Panel;

import java.util.List;

public interface PanelListCallback {

    void onResult(boolean error, String message, List<Panel> panels);
}
