/*
 * First stage of the panel-then-barcode chain for an AppointmentCallback. After the centre's
 * panels load, it requests "GetBarcodeNo" for the stored centreId and passes the panel list on to
 * BarcodeCallback. The view gets exactly one onResult per chain: from here when the panel request
 * fails, otherwise from BarcodeCallback.
 */
package app.remote.callback;

import app.remote.api.PanelApi;
import app.remote.model.Panel;
import app.network.callback.AppointmentCallback;

import core.net.api.util.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

/**
 * This is invoked when panel list loaded from server
 * followed by request to get barcode number
 */
public final class PanelBarcodeCallback implements retrofit2.Callback<List<Panel>> {

    public final String centreId;
    public final AppointmentCallback view;

    public PanelBarcodeCallback(String centreId, AppointmentCallback view) {
        this.centreId = centreId;
        this.view = view;
    }

    @Override
    public void onResponse(Call<List<Panel>> call, Response<List<Panel>> response) {
        if (response.isSuccessful()) {
            ApiClient.getClient()
                    .create(PanelApi.class)
                    .getBarcode("GetBarcodeNo", centreId)
                    .enqueue(new BarcodeCallback(view, response.body()));
        } else {
            view.onResult(true, ApiClient.getErrorMessage(response.code()), null, null);
        }
    }

    @Override
    public void onFailure(Call<List<Panel>> call, Throwable t) {
        view.onResult(true, ApiClient.getErrorMessage(t), null, null);
    }
}
