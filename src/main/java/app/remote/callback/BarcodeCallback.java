/*
 * Second stage of the chain that PanelBarcodeCallback starts. It delivers the barcode together
 * with the panel list captured at construction to the network-layer AppointmentCallback. On an
 * HTTP error or a failed transport it reports true, a message, and null for both payloads, so the
 * receiver never gets a barcode without its panel list.
 */
package app.remote.callback;

import app.remote.model.BarcodeResponse;
import app.network.callback.AppointmentCallback;

import core.net.api.util.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

/**
 * This is invoked when barcode loaded from server;
 * it is delivered together with the earlier loaded list
 */
public final class BarcodeCallback implements retrofit2.Callback<BarcodeResponse> {

    public final AppointmentCallback view;
    public final List list;

    public BarcodeCallback(AppointmentCallback view, List list) {
        this.view = view;
        this.list = list;
    }

    @Override
    public void onResponse(Call<BarcodeResponse> call, Response<BarcodeResponse> response) {
        if (response.isSuccessful()) {
            view.onResult(false, "", response.body(), list);
        } else {
            view.onResult(true, ApiClient.getErrorMessage(response.code()), null, null);
        }
    }

    @Override
    public void onFailure(Call<BarcodeResponse> call, Throwable t) {
        view.onResult(true, ApiClient.getErrorMessage(t), null, null);
    }
}
