package app.ui.presenter;

import app.dialog.LoadingDialog;
import app.network.callback.BookingListener;

import com.pro.swasthik.view.ui.BookAppointmentActivity;

/**
 * Pairs the activity with the loading dialog opened before the centre request, so both reach
 * ApiClient.onCentresLoaded together.
 */
public class CentreRequestHolder implements BookingListener {

    public final BookAppointmentActivity activity;

    public final LoadingDialog progressDialog;

    public CentreRequestHolder(BookAppointmentActivity activity, LoadingDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
}
