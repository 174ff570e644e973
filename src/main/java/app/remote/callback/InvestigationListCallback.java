/*
 * Second stage after InvestigationCallback. It closes the PanelRequestHolder's progress dialog in
 * every branch, so the dialog never outlives the chain. On success it passes the earlier
 * investigation list first and the package list second to forwardTestSuggestions. On failure the
 * earlier list is dropped and only an error message reaches the activity.
 */
package app.remote.callback;

import app.remote.model.Investigation;
import app.network.callback.ActionListener;
import app.ui.presenter.PanelRequestHolder;

import com.pro.swasthik.view.ui.BookAppointmentActivity;

import core.net.api.util.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

/**
 * This is invoked when package investigation list loaded from server
 */
public final class InvestigationListCallback implements retrofit2.Callback<List<Investigation>> {

    public final ActionListener view;
    public final List list;

    public InvestigationListCallback(ActionListener view, List list) {
        this.view = view;
        this.list = list;
    }

    @Override
    public void onResponse(Call<List<Investigation>> call, Response<List<Investigation>> response) {
        if (response.isSuccessful()) {
            PanelRequestHolder holder = (PanelRequestHolder) view;
            holder.progressDialog.progressDialog.dismiss();
            BookAppointmentActivity.forwardTestSuggestions(holder.activity, list, response.body());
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
