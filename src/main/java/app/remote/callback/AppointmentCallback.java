package app.remote.callback;

import app.remote.model.StatusResponse;
import app.network.callback.ResultCallback;

import core.net.api.util.ApiClient;

import f.b_2;
import f.x;

/**
 * Passes the status returned by the server on to the view
 */
public final class AppointmentCallback implements f.d_2<StatusResponse> {

    public final ResultCallback view;

    public AppointmentCallback(ResultCallback view) {
        this.view = view;
    }

    @Override
    public void a(b_2<StatusResponse> call, x<StatusResponse> response) {
        if (response.a()) {
            view.onResult(response.b.error, response.b.message);
        } else {
            view.onResult(true, ApiClient.getErrorMessage(response.a.d));
        }
    }

    @Override
    public void a(b_2<StatusResponse> call, Throwable t) {
        view.onResult(true, ApiClient.getErrorMessage(t));
    }
}
