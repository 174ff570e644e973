package app.remote.callback;

import app.remote.model.Centre;

import core.net.api.util.ApiClient;

import f.b_2;
import f.x;

import java.util.List;

/**
 * This is invoked when centre list loaded from server
 */
public final class CentreListCallback implements f.d_2<List<Centre>> {

    public final app.lab.mobile.ui.callback.CentreListCallback view;

    public CentreListCallback(app.lab.mobile.ui.callback.CentreListCallback view) {
        this.view = view;
    }

    @Override
    public void a(b_2<List<Centre>> call, x<List<Centre>> response) {
        if (response.a()) {
            view.onResult(false, "", response.b);
        } else {
            view.onResult(true, ApiClient.getErrorMessage(response.a.d), null);
        }
    }

    @Override
    public void a(b_2<List<Centre>> call, Throwable t) {
        view.onResult(true, ApiClient.getErrorMessage(t), null);
    }
}
