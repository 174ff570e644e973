/*
 * Bundles the booking activity with the open loading dialog, so InvestigationCallback receives
 * both when the investigation request for a panel completes.
 */
package app.ui.presenter;

import app.dialog.LoadingDialog;
import app.network.callback.ActionListener;

import com.pro.swasthik.view.ui.BookAppointmentActivity;

public class PanelRequestHolder implements ActionListener {

    public final BookAppointmentActivity activity;

    public final LoadingDialog progressDialog;

    public PanelRequestHolder(BookAppointmentActivity activity, LoadingDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
}
