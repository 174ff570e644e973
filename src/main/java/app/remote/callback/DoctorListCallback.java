package app.remote.callback;

import app.remote.model.Doctor;
import app.network.callback.BookingListener;
import app.ui.presenter.CentreRequestHolder;

import com.pro.swasthik.view.ui.BookAppointmentActivity;

import core.net.api.util.ApiClient;

import f.b_2;
import f.x;

import java.util.List;

/**
 * This is invoked when doctor list loaded from server
 */
public final class DoctorListCallback implements f.d_2<List<Doctor>> {

    public final BookingListener view;
    public final List list;

    public DoctorListCallback(BookingListener view, List list) {
        this.view = view;
        this.list = list;
    }

    @Override
    public void a(b_2<List<Doctor>> call, x<List<Doctor>> response) {
        if (response.a()) {
            List<Doctor> doctors = response.b;
            CentreRequestHolder holder = (CentreRequestHolder) view;
            holder.progress.dialog.dismiss();
            BookAppointmentActivity.showList(holder.activity, list);
            holder.activity.showDoctors(doctors);
        } else {
            String message = ApiClient.getErrorMessage(response.a.d);
            CentreRequestHolder holder = (CentreRequestHolder) view;
            holder.progress.dialog.dismiss();
            BookAppointmentActivity.showError(holder.activity, message);
        }
    }

    @Override
    public void a(b_2<List<Doctor>> call, Throwable t) {
        String message = ApiClient.getErrorMessage(t);
        CentreRequestHolder holder = (CentreRequestHolder) view;
        holder.progress.dialog.dismiss();
        BookAppointmentActivity.showError(holder.activity, message);
    }
}
