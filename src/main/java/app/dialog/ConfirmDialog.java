package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog {

    public Context context;
    public String value;
    public String title;
    public ConfirmListener listener;
    public String positiveLabel;
    public String negativeLabel;

    public interface ConfirmListener {

        void onResult(String value);
    }

    public ConfirmDialog(Context context, String value, String title, String positiveLabel, String negativeLabel) {
        this.context = context;
        this.value = value;
        this.title = title;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
    }

    /**
     * Dismisses first, then hands back the value given at construction; with no listener set, the
     * tap only closes the dialog.
     */
    public void onConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (listener != null) {
            listener.onResult(value);
        }
    }

}
