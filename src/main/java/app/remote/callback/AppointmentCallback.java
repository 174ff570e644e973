/*
 * Turns the reply of a status-returning call into an error flag and message for a ResultCallback.
 * On an HTTP success it passes on the flag and text the server put in the body. On an HTTP error
 * code or a transport failure it reports true with text built by ApiClient.
 */
package app.remote.callback;

import app.remote.model.StatusResponse;
import app.network.callback.ResultCallback;

import core.net.api.util.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Passes the status returned by the server on to the view
 */
public final class AppointmentCallback implements retrofit2.Callback<StatusResponse> {

    public final ResultCallback view;

    public AppointmentCallback(ResultCallback view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        if (response.isSuccessful()) {
            view.onResult(response.body().error, response.body().message);
        } else {
            view.onResult(true, ApiClient.getErrorMessage(response.code()));
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        view.onResult(true, ApiClient.getErrorMessage(t));
    }
}
