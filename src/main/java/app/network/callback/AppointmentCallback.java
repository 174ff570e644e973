/*
 * Callback that returns an error flag, a message, a barcode response and panels in one call.
 */
package app.network.callback;

import app.remote.model.BarcodeResponse;
import app.remote.model.Panel;

import java.util.List;

public interface AppointmentCallback {

    void onResult(boolean error, String message, BarcodeResponse barcode, List<Panel> panels);
}
