package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog {

    public Context context;
    public String title;
    public String message;
    public ConfirmListener listener;
    public String positiveLabel;
    public String negativeLabel;

    public interface ConfirmListener {

        void onResult(String title);
    }

    public ConfirmDialog(Context context, String title, String message, String positiveLabel, String negativeLabel) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
    }

    /**
     * Dismisses first, then hands back the title given at construction; with no listener set, the
     * tap only closes the dialog.
     */
    public void onConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (listener != null) {
            listener.onResult(title);
        }
    }

}
