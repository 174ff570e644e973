/*
 * Concrete binding for the amount submission layout. The public constructor asks mapBindings to
 * collect nine views at indexes 0 to 8, and the private one casts them into the parent's parameter
 * order. Index 0, the root RelativeLayout, has no id entry and is kept here as mboundView0.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R.id;

import com.pro.swasthik.R;

/**
 * Binding with no variables. The only dirty bit is the one set by init, and executeBindings()
 * simply clears it.
 */
public class AmountSubmissionBinding extends AbstractAmountSubmissionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to the index the private constructor casts. Index 0 is absent because the
        // root is collected without an id entry.
        sViewsWithIds.put(R.id.horizontalDivider, 1);
        sViewsWithIds.put(R.id.centreLayout, 2);
        sViewsWithIds.put(R.id.centreSpinner, 3);
        sViewsWithIds.put(R.id.panelLayout, 4);
        sViewsWithIds.put(R.id.panelSpinner, 5);
        sViewsWithIds.put(R.id.dueAmount, 6);
        sViewsWithIds.put(R.id.submitAmount, 7);
        sViewsWithIds.put(R.id.showReport, 8);
    }

    // dirty flag
    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout mboundView0;

    public AmountSubmissionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 covers indexes 0 to 8, matching the highest index above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
    }

    private AmountSubmissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, so nothing is observed and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (Spinner) bindings[3]
            , (EditText) bindings[6]
            , (View) bindings[1]
            , (LinearLayout) bindings[4]
            , (Spinner) bindings[5]
            , (Button) bindings[8]
            , (EditText) bindings[7]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on its root view under the id.dataBinding key, so the binding can be
        // looked up from that view.
        root.setTag(id.dataBinding, this);
        // init runs last because it requests a rebind, which must happen after every field above
        // is assigned.
        init();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings() call clears the init bit.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets and Invalidates dirty flags.
     */
    public void init() {
        synchronized(this) {
            // 1 replaces the -1 the field initializer left, so the binding starts with exactly one
            // pending bit.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, @Nullable Object variable, int fieldId) {
        return false;
    }
}
