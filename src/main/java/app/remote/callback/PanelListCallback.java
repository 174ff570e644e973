package app.remote.callback;

import app.remote.model.Panel;

import core.net.api.util.ApiClient;

import f.b_2;
import f.x;

import java.util.List;

/**
 * This is invoked when panel list loaded from server
 */
public final class PanelListCallback implements f.d_2<List<Panel>> {

    public final app.lab.mobile.ui.callback.PanelListCallback view;

    public PanelListCallback(app.lab.mobile.ui.callback.PanelListCallback view) {
        this.view = view;
    }

    @Override
    public void a(b_2<List<Panel>> call, x<List<Panel>> response) {
        if (response.a()) {
            view.onResult(false, "", response.b);
        } else {
            view.onResult(true, ApiClient.getErrorMessage(response.a.d), null);
        }
    }

    @Override
    public void a(b_2<List<Panel>> call, Throwable t) {
        view.onResult(true, ApiClient.getErrorMessage(t), null);
    }
}
