/*
 * Wraps a progress dialog with a fixed wait message that a back press cannot cancel; callers show
 * and dismiss it through progressDialog.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {

    public ProgressDialog progressDialog;

    public LoadingDialog(Context context) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
    }
}
