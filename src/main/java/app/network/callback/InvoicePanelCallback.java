/*
 * Callback that returns an error flag, a message and the due-amount response.
 */
package app.network.callback;

import app.remote.model.DueResponse;

public interface InvoicePanelCallback {

    void onResult(boolean error, String message, DueResponse due);
}
