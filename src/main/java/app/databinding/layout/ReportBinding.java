/*
 * Keeps the report screen's loading indicator, list and empty message in step with an
 * InvoiceViewModel. setViewModel or an observed change sets dirty bits, and requestRebind
 * schedules executeBindings. That pass re-registers each observable and copies its value only when
 * its own bit, the model bit or the init bit is set. The parent class holds the view fields, which
 * the private constructor fills from the slots that mapBindings produced.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.R.id;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.InvoiceViewModel;

import com.pro.swasthik.R;

/**
 * One-way binding of InvoiceViewModel into the report screen: progressBar follows
 * loadingVisibility, reportList contentVisibility, and reportTitle shows message with
 * emptyVisibility. Local fields 0 to 3 observe those four values and set bits 0x1 to 0x8; 0x10 is
 * a new model and 0x20 the first pass from init.
 */
public class ReportBinding extends AbstractReportBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Every view is listed by id, so mapBindings fills slots 1 to 11 from this map; the
        // constructor's casts must match these indexes.
        sViewsWithIds.put(R.id.centreLayout, 1);
        sViewsWithIds.put(R.id.centreSpinner, 2);
        sViewsWithIds.put(R.id.reportTitle, 3);
        sViewsWithIds.put(R.id.reportText, 4);
        sViewsWithIds.put(R.id.reportList, 5);
        sViewsWithIds.put(R.id.horizontalDivider, 6);
        sViewsWithIds.put(R.id.panelLayout, 7);
        sViewsWithIds.put(R.id.panelSpinner, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.reportButton, 10);
        sViewsWithIds.put(R.id.remarksField, 11);
    }

    /**
     * Starts with all bits set, but init overwrites it with 0x20 before the first pass.
     */
    public long dirtyFlags = -1L;

    public ReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sViewsWithIds));
    }

    private ReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable fields that this binding can register, matching
        // registrations 0 to 3 in executeBindings.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[1]
            , (Spinner) bindings[2]
            , (TextView) bindings[3]
            , (EditText) bindings[4]
            , (RecyclerView) bindings[5]
            , (View) bindings[6]
            , (LinearLayout) bindings[7]
            , (Spinner) bindings[8]
            , (ProgressBar) bindings[9]
            , (Button) bindings[10]
            , (EditText) bindings[11]
        );
        root.setTag(id.dataBinding, this);
        // init runs last, so the views are already assigned when the first rebind is requested.
        init();
    }

    @Override
    public void setViewModel(@Nullable InvoiceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The model bit 0x10 is part of every mask in executeBindings, so a new model
            // refreshes all four values.
            dirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InvoiceViewModel viewModel = this.viewModel;
        // Without a model nothing is registered, and the flags are already cleared, so only a
        // later setViewModel brings the first real update.
        if (viewModel == null) {
            return;
        }
        // Mask 0x31 is loadingVisibility's own bit 0x1 plus the model and init bits. After init,
        // for example, 0x20 & 0x31 is non-zero, so the first pass sets every view.
        if ((dirtyFlags & 0x31L) != 0) {
            // updateRegistration points slot 0's listener at this model's field, so its changes
            // come back through onFieldChange with localFieldId 0.
            updateRegistration(0, viewModel.loadingVisibility);
            progressBar.setVisibility(viewModel.loadingVisibility.get());
        }
        if ((dirtyFlags & 0x32L) != 0) {
            updateRegistration(1, viewModel.contentVisibility);
            reportList.setVisibility(viewModel.contentVisibility.get());
        }
        if ((dirtyFlags & 0x34L) != 0) {
            updateRegistration(2, viewModel.emptyVisibility);
            // reportTitle takes both emptyVisibility and, below, message, so the empty state and
            // its text appear on the same view.
            reportTitle.setVisibility(viewModel.emptyVisibility.get());
        }
        if ((dirtyFlags & 0x38L) != 0) {
            updateRegistration(3, viewModel.message);
            TextViewBindingAdapter.setText(reportTitle, viewModel.message.get());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Sets and Invalidates dirty flags.
     */
    public void init() {
        synchronized(this) {
            // Plain assignment rather than |= drops the constructor's all-ones value and leaves
            // only the init bit.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Each local field id sets its own bit. A change in message (id 3) sets 1 << 3 = 0x8,
            // which only the 0x38 mask picks up, so only the title text is rewritten.
            dirtyFlags |= 1L << localFieldId;
        }
        // Returning true tells the runtime that a rebind is needed.
        return true;
    }
}
