/*
 * Callback that returns an error flag, a message and the centre list.
 */
package app.network.callback;

import app.remote.model.Centre;

import java.util.List;

public interface CentreListCallback {

    void onResult(boolean error, String message, List<Centre> centres);
}
