/*
 * Adapts a panel-list reply to the network-layer callback of the same simple name. On success it
 * passes false, an empty message and the list. On an HTTP error code or a failure it passes true,
 * the message from ApiClient and null instead of a list.
 */
package app.remote.callback;

import app.remote.model.Panel;

import core.net.api.util.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

/**
 * This is invoked when panel list loaded from server
 */
public final class PanelListCallback implements retrofit2.Callback<List<Panel>> {

    public final app.network.callback.PanelListCallback view;

    public PanelListCallback(app.network.callback.PanelListCallback view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<List<Panel>> call, Response<List<Panel>> response) {
        if (response.isSuccessful()) {
            view.onResult(false, "", response.body());
        } else {
            view.onResult(true, ApiClient.getErrorMessage(response.code()), null);
        }
    }

    @Override
    public void onFailure(Call<List<Panel>> call, Throwable t) {
        view.onResult(true, ApiClient.getErrorMessage(t), null);
    }
}
