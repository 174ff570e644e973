package app.remote.callback;

import app.remote.api.PanelApi;
import app.remote.model.Investigation;
import app.network.callback.ActionListener;
import app.ui.presenter.PanelRequestHolder;

import com.pro.swasthik.view.ui.BookAppointmentActivity;

import core.net.api.util.ApiClient;

import f.b_2;
import f.x;

import java.util.List;

/**
 * This is invoked when investigation list loaded from server
 * followed by request to get the package items
 */
public final class InvestigationCallback implements f.d_2<List<Investigation>> {

    public final String packageId;
    public final ActionListener view;

    public InvestigationCallback(String packageId, ActionListener view) {
        this.packageId = packageId;
        this.view = view;
    }

    @Override
    public void a(b_2<List<Investigation>> call, x<List<Investigation>> response) {
        if (response.a()) {
            ApiClient.getClient()
                    .a(PanelApi.class)
                    .getInvestigations("package", packageId)
                    .a(new InvestigationListCallback(view, response.b));
        } else {
            String message = ApiClient.getErrorMessage(response.a.d);
            PanelRequestHolder holder = (PanelRequestHolder) view;
            holder.progress.dialog.dismiss();
            BookAppointmentActivity.showError(holder.activity, message);
        }
    }

    @Override
    public void a(b_2<List<Investigation>> call, Throwable t) {
        String message = ApiClient.getErrorMessage(t);
        PanelRequestHolder holder = (PanelRequestHolder) view;
        holder.progress.dialog.dismiss();
        BookAppointmentActivity.showError(holder.activity, message);
    }
}
