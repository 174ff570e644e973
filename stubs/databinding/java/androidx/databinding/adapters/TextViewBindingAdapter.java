// Stand-in for the androidx data binding runtime, which no registry here serves.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

/**
 * Text binding for TextViews: sets text only when it differs, and reports typed changes.
 */
public class TextViewBindingAdapter {

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }

    /** Leaves equal text alone, so the cursor and a running inverse binding are not disturbed. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (text == null ? current.length() == 0 : text.toString().contentEquals(current)) {
            return;
        }
        view.setText(text);
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    public static void setTextWatcher(TextView view, final BeforeTextChanged before, final OnTextChanged on,
                                      final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        // Each call adds one more watcher and removes none, even when all four arguments are null.
        // The androidx adapter swaps out the watcher it set before, and adds none when all four
        // are null.
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                if (before != null) {
                    before.beforeTextChanged(s, start, count, afterCount);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                if (on != null) {
                    on.onTextChanged(s, start, beforeCount, count);
                }
                if (textAttrChanged != null) {
                    textAttrChanged.onChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (after != null) {
                    after.afterTextChanged(s);
                }
            }
        });
    }
}
