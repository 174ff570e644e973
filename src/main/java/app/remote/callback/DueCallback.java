package app.remote.callback;

import app.remote.model.DueResponse;
import app.network.callback.InvoicePanelCallback;

import core.net.api.util.ApiClient;

import f.b_2;
import f.x;

/**
 * This is invoked when due amount loaded from server
 */
public final class DueCallback implements f.d_2<DueResponse> {

    public final InvoicePanelCallback view;

    public DueCallback(InvoicePanelCallback view) {
        this.view = view;
    }

    @Override
    public void a(b_2<DueResponse> call, x<DueResponse> response) {
        if (response.a()) {
            view.onResult(false, "", response.b);
        } else {
            view.onResult(true, ApiClient.getErrorMessage(response.a.d), null);
        }
    }

    @Override
    public void a(b_2<DueResponse> call, Throwable t) {
        view.onResult(true, ApiClient.getErrorMessage(t), null);
    }
}
