/*
 * Adapts a centre-list reply to the network-layer callback of the same simple name, which is why
 * that type is written out in full. On success it passes false, an empty message and the parsed
 * list. On failure it passes true, ApiClient's message and null.
 */
package app.remote.callback;

import app.remote.model.Centre;

import core.net.api.util.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

/**
 * This is invoked when centre list loaded from server
 */
public final class CentreListCallback implements retrofit2.Callback<List<Centre>> {

    public final app.network.callback.CentreListCallback view;

    public CentreListCallback(app.network.callback.CentreListCallback view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<List<Centre>> call, Response<List<Centre>> response) {
        if (response.isSuccessful()) {
            view.onResult(false, "", response.body());
        } else {
            view.onResult(true, ApiClient.getErrorMessage(response.code()), null);
        }
    }

    @Override
    public void onFailure(Call<List<Centre>> call, Throwable t) {
        view.onResult(true, ApiClient.getErrorMessage(t), null);
    }
}
