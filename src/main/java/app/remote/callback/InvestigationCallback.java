/*
 * First of two chained requests for a panel's tests. When the investigation list arrives, it asks
 * for the "package" investigations of the same panelId. It hands the first list to
 * InvestigationListCallback, which shows both lists and closes the progress dialog. The view must
 * be a PanelRequestHolder. This class dismisses the dialog only on failure, so the dialog stays up
 * across both requests.
 */
package app.remote.callback;

import app.remote.api.PanelApi;
import app.remote.model.Investigation;
import app.network.callback.ActionListener;
import app.ui.presenter.PanelRequestHolder;

import com.pro.swasthik.view.ui.BookAppointmentActivity;

import core.net.api.util.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

/**
 * This is invoked when investigation list loaded from server
 * followed by request to get the package items
 */
public final class InvestigationCallback implements retrofit2.Callback<List<Investigation>> {

    public final String panelId;
    public final ActionListener view;

    public InvestigationCallback(String panelId, ActionListener view) {
        this.panelId = panelId;
        this.view = view;
    }

    @Override
    public void onResponse(Call<List<Investigation>> call, Response<List<Investigation>> response) {
        if (response.isSuccessful()) {
            // The second request starts only after the first one succeeds; the first list rides
            // along in the next callback instead of being shown now.
            ApiClient.getClient()
                    .create(PanelApi.class)
                    .getInvestigations("package", panelId)
                    .enqueue(new InvestigationListCallback(view, response.body()));
        } else {
            String message = ApiClient.getErrorMessage(response.code());
            PanelRequestHolder holder = (PanelRequestHolder) view;
            holder.progressDialog.progressDialog.dismiss();
            BookAppointmentActivity.forwardError(holder.activity, message);
        }
    }

    @Override
    public void onFailure(Call<List<Investigation>> call, Throwable t) {
        String message = ApiClient.getErrorMessage(t);
        PanelRequestHolder holder = (PanelRequestHolder) view;
        holder.progressDialog.progressDialog.dismiss();
        BookAppointmentActivity.forwardError(holder.activity, message);
    }
}
