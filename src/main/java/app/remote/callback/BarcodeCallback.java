package app.remote.callback;

import app.remote.model.BarcodeResponse;
import app.lab.mobile.ui.callback.AppointmentCallback;

import core.net.api.util.ApiClient;

import f.b_2;
import f.x;

import java.util.List;

/**
 * This is invoked when barcode loaded from server;
 * it is delivered together with the earlier loaded list
 */
public final class BarcodeCallback implements f.d_2<BarcodeResponse> {

    public final AppointmentCallback view;
    public final List list;

    public BarcodeCallback(AppointmentCallback view, List list) {
        this.view = view;
        this.list = list;
    }

    @Override
    public void a(b_2<BarcodeResponse> call, x<BarcodeResponse> response) {
        if (response.a()) {
            view.onResult(false, "", response.b, list);
        } else {
            view.onResult(true, ApiClient.getErrorMessage(response.a.d), null, null);
        }
    }

    @Override
    public void a(b_2<BarcodeResponse> call, Throwable t) {
        view.onResult(true, ApiClient.getErrorMessage(t), null, null);
    }
}
