/*
 * Shared, stateless button handler that only dismisses its dialog; the private constructor keeps
 * INSTANCE the only object.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // prevent outside construction
    private DismissListener() {
    }
}
