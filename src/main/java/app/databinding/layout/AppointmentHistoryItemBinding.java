/*
 * Binds one PatientReport to a history row: setItem stores the report, sets the dirty bit under
 * the binding's lock and requests a rebind, and executeBindings later copies seven report values
 * into the text slots in order. hasPendingBindings reports whether that bit is still set. Nothing
 * inside the report is observed, so a change to its fields only shows after another setItem.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.R.id;

import app.remote.model.PatientReport;

import com.pro.swasthik.R;

/**
 * One report row of item_appointment_history: slots 1 to 7 show the patient's name, age and
 * gender, barcode, investigation, panel, entry date and report status; clickTarget takes the taps.
 */
public class AppointmentHistoryItemBinding extends ViewDataBinding {

    /**
     * clickTarget has no binding expression, so it is found through this id map and lands in slot
     * 8 of the array that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clickTarget, 8);
    }

    @Nullable
    public PatientReport item;
    @NonNull
    public final View clickTarget;
    /**
     * Slot i + 1 of the bindings array; the order must match the values array built in
     * executeBindings, or texts land in the wrong views.
     */
    public final TextView[] fields = new TextView[7];

    /**
     * All bits are set at the start, so hasPendingBindings reports a pending pass until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public AppointmentHistoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has nine slots, of which indexes 1 to 8 are read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
    }

    private AppointmentHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clickTarget = (View) bindings[8];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = (TextView) bindings[i + 1];
            // Clears the marker tag that mapBindings used to find the view; it has already been
            // read by this point.
            fields[i].setTag(null);
        }
        // Storing the binding under id.dataBinding lets anyone holding only the row view fetch
        // this binding from its root.
        root.setTag(id.dataBinding, this);
        // Schedules the first executeBindings; with no item yet, that pass only clears the flags.
        requestRebind();
    }

    public void setItem(@Nullable PatientReport item) {
        this.item = item;
        // Flag changes take this object's lock, the same lock that executeBindings and
        // hasPendingBindings use.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        PatientReport item = this.item;
        // A null item leaves the texts of the previous report in place; only the flags are
        // cleared.
        if (item == null) {
            return;
        }
        // Age and gender share one slot: age "30" and gender "Male" show as "30 / Male".
        String[] values = {item.name, item.age + " / " + item.gender, item.barcodeNo, item.investigation,
                item.panelName, item.entryDate, item.reportStatus};
        for (int i = 0; i < fields.length; i++) {
            TextViewBindingAdapter.setText(fields[i], values[i]);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
