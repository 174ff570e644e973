/*
 * Adapts the due-amount reply for an InvoicePanelCallback. On success it sends false, an empty
 * message and the parsed body. On an error code or a failure it sends true, ApiClient's message
 * and null. The amount stays text, exactly as the server sent it.
 */
package app.remote.callback;

import app.remote.model.DueResponse;
import app.network.callback.InvoicePanelCallback;

import core.net.api.util.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This is invoked when due amount loaded from server
 */
public final class DueCallback implements retrofit2.Callback<DueResponse> {

    public final InvoicePanelCallback view;

    public DueCallback(InvoicePanelCallback view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<DueResponse> call, Response<DueResponse> response) {
        if (response.isSuccessful()) {
            view.onResult(false, "", response.body());
        } else {
            view.onResult(true, ApiClient.getErrorMessage(response.code()), null);
        }
    }

    @Override
    public void onFailure(Call<DueResponse> call, Throwable t) {
        view.onResult(true, ApiClient.getErrorMessage(t), null);
    }
}
