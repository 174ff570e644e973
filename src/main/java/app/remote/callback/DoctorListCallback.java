/*
 * Handles the final reply of the booking screen's loading chain. The view must really be a
 * CentreRequestHolder, because each branch casts it and then dismisses its progress dialog first.
 * On success the centre list captured at construction goes to the activity before the doctors are
 * set. On an HTTP error code or a transport failure it forwards only an error message.
 */
package app.remote.callback;

import app.remote.model.Doctor;
import app.network.callback.BookingListener;
import app.ui.presenter.CentreRequestHolder;

import com.pro.swasthik.view.ui.BookAppointmentActivity;

import core.net.api.util.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

/**
 * This is invoked when doctor list loaded from server
 */
public final class DoctorListCallback implements retrofit2.Callback<List<Doctor>> {

    public final BookingListener view;
    public final List list;

    public DoctorListCallback(BookingListener view, List list) {
        this.view = view;
        this.list = list;
    }

    @Override
    public void onResponse(Call<List<Doctor>> call, Response<List<Doctor>> response) {
        if (response.isSuccessful()) {
            List<Doctor> doctors = response.body();
            CentreRequestHolder holder = (CentreRequestHolder) view;
            holder.progressDialog.progressDialog.dismiss();
            // Centres are forwarded before doctors, so the activity receives both lists in this
            // order.
            BookAppointmentActivity.forwardCentres(holder.activity, list);
            holder.activity.setDoctors(doctors);
        } else {
            String message = ApiClient.getErrorMessage(response.code());
            CentreRequestHolder holder = (CentreRequestHolder) view;
            holder.progressDialog.progressDialog.dismiss();
            BookAppointmentActivity.forwardError(holder.activity, message);
        }
    }

    @Override
    public void onFailure(Call<List<Doctor>> call, Throwable t) {
        String message = ApiClient.getErrorMessage(t);
        CentreRequestHolder holder = (CentreRequestHolder) view;
        holder.progressDialog.progressDialog.dismiss();
        BookAppointmentActivity.forwardError(holder.activity, message);
    }
}
