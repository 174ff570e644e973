package app.remote.callback;

import app.remote.api.PanelApi;
import app.remote.model.Panel;
import app.lab.mobile.ui.callback.AppointmentCallback;

import core.net.api.util.ApiClient;

import f.b_2;
import f.x;

import java.util.List;

/**
 * This is invoked when panel list loaded from server
 * followed by request to get barcode number
 */
public final class PanelBarcodeCallback implements f.d_2<List<Panel>> {

    public final String centreId;
    public final AppointmentCallback view;

    public PanelBarcodeCallback(String centreId, AppointmentCallback view) {
        this.centreId = centreId;
        this.view = view;
    }

    @Override
    public void a(b_2<List<Panel>> call, x<List<Panel>> response) {
        if (response.a()) {
            ApiClient.getClient()
                    .a(PanelApi.class)
                    .getBarcode("GetBarcodeNo", centreId)
                    .a(new BarcodeCallback(view, response.b));
        } else {
            view.onResult(true, ApiClient.getErrorMessage(response.a.d), null, null);
        }
    }

    @Override
    public void a(b_2<List<Panel>> call, Throwable t) {
        view.onResult(true, ApiClient.getErrorMessage(t), null, null);
    }
}
