package app.remote.callback;

import app.remote.model.Investigation;
import app.network.callback.ActionListener;
import app.ui.presenter.PanelRequestHolder;

import com.pro.swasthik.view.ui.BookAppointmentActivity;

import core.net.api.util.ApiClient;

import f.b_2;
import f.x;

import java.util.List;

/**
 * This is invoked when package investigation list loaded from server
 */
public final class InvestigationListCallback implements f.d_2<List<Investigation>> {

    public final ActionListener view;
    public final List list;

    public InvestigationListCallback(ActionListener view, List list) {
        this.view = view;
        this.list = list;
    }

    @Override
    public void a(b_2<List<Investigation>> call, x<List<Investigation>> response) {
        if (response.a()) {
            PanelRequestHolder holder = (PanelRequestHolder) view;
            holder.progress.dialog.dismiss();
            BookAppointmentActivity.showInvestigations(holder.activity, list, response.b);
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
