/*
 * Connects five EditTexts on the booking layout to string properties of BookingViewModel in both
 * directions. setViewModel registers the model as observed field 0, so its property notifications
 * arrive in onFieldChange, which onChangeViewModel turns into dirty bits. executeBindings() later
 * snapshots and clears those bits and pushes only the affected strings into the fields. Typing in
 * a field fires the matching InverseBindingListener, which copies the text into the model and
 * notifies that property id, marking the same field dirty.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R.id;

import app.remote.model.BookingViewModel;

import com.pro.swasthik.R;

/**
 * Two-way binding between five text fields and BookingViewModel properties. Dirty bits: 0x1 is the
 * model itself, 0x2 name, 0x4 mobile, 0x8 years, 0x10 months and 0x20 days. 0x40 is
 * the first pass, set by init.
 */
public class BookAppointmentBinding extends AbstractBookAppointmentBinding {

    /**
     * Maps view ids to binding indexes 6 to 19. Indexes 0 to 5 (the scroll view, name, mobile,
     * years, months and days) have no entry here, and the constructor clears their tags after
     * mapping.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener daysListener = new androidx.databinding.InverseBindingListener() {
        // This runs from the text watcher attached to daysField in the first pass. When a model is
        // bound and its days value differs, it writes the field directly and notifies id 9, which
        // onChangeViewModel maps to 0x20, so only daysField falls under mask 0x61 on the next
        // pass.
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(daysField);
            BookingViewModel viewModel = BookAppointmentBinding.this.viewModel;
            // The equals check stops an unchanged value from being written back and re-notified. A
            // rebind that sets the same text therefore does not start another round.
            if (viewModel != null && !viewModel.getDays().equals(callbackArg_0)) {
                viewModel.days = callbackArg_0;
                viewModel.notifyPropertyChanged(9);
            }
        }
    };
    /**
     * This follows the same pattern as daysListener for mobileField. It notifies id 5, which sets
     * 0x4 and thus matches only the mobile mask 0x45.
     */
    public androidx.databinding.InverseBindingListener mobileListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mobileField);
            BookingViewModel viewModel = BookAppointmentBinding.this.viewModel;
            if (viewModel != null && !viewModel.getMobile().equals(callbackArg_0)) {
                viewModel.mobile = callbackArg_0;
                viewModel.notifyPropertyChanged(5);
            }
        }
    };
    /**
     * This follows the same pattern for monthsField. It notifies id 3, which sets 0x10 and matches
     * only the months mask 0x51.
     */
    public androidx.databinding.InverseBindingListener monthsListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(monthsField);
            BookingViewModel viewModel = BookAppointmentBinding.this.viewModel;
            if (viewModel != null && !viewModel.getMonths().equals(callbackArg_0)) {
                viewModel.months = callbackArg_0;
                viewModel.notifyPropertyChanged(3);
            }
        }
    };
    /**
     * This follows the same pattern for nameField. It notifies id 7, which sets 0x2 and matches
     * only the name mask 0x43.
     */
    public androidx.databinding.InverseBindingListener nameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameField);
            BookingViewModel viewModel = BookAppointmentBinding.this.viewModel;
            if (viewModel != null && !viewModel.getName().equals(callbackArg_0)) {
                viewModel.name = callbackArg_0;
                viewModel.notifyPropertyChanged(7);
            }
        }
    };
    /**
     * It notifies id 4, which sets 0x8 and matches only the years mask 0x49.
     */
    public androidx.databinding.InverseBindingListener yearsListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads yearsField into years. executeBindings() fills yearsField from getYears, so both
            // directions use the same pair.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(yearsField);
            BookingViewModel viewModel = BookAppointmentBinding.this.viewModel;
            if (viewModel != null && !viewModel.getYears().equals(callbackArg_0)) {
                viewModel.years = callbackArg_0;
                viewModel.notifyPropertyChanged(4);
            }
        }
    };

    /**
     * Starts with every bit set, but init replaces it with 64 (0x40) before the first pass.
     * Because 0x40 is in every field mask and in the watcher check, that first pass fills all five
     * fields and attaches the watchers.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.centreLayout, 6);
        sViewsWithIds.put(R.id.centreSpinner, 7);
        sViewsWithIds.put(R.id.barcode, 8);
        sViewsWithIds.put(R.id.panelLayout, 9);
        sViewsWithIds.put(R.id.panelSpinner, 10);
        sViewsWithIds.put(R.id.nameLayout, 11);
        sViewsWithIds.put(R.id.genderSpinner, 12);
        sViewsWithIds.put(R.id.dobLayout, 13);
        sViewsWithIds.put(R.id.doctorLayout, 14);
        sViewsWithIds.put(R.id.doctorSpinner, 15);
        sViewsWithIds.put(R.id.testInvestigation, 16);
        sViewsWithIds.put(R.id.packageInvestigation, 17);
        sViewsWithIds.put(R.id.investigationRecyclerView, 18);
        sViewsWithIds.put(R.id.total_amount, 19);
    }

    public BookAppointmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 covers binding indexes 0 through 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sViewsWithIds));
    }

    private BookAppointmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1 because the view model is observed as local field 0, the only id
        // onFieldChange forwards.
        super(bindingComponent, root, 1
            , (EditText) bindings[8]
            , (LinearLayout) bindings[6]
            , (Spinner) bindings[7]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (Spinner) bindings[15]
            , (Spinner) bindings[12]
            , (RecyclerView) bindings[18]
            , (EditText) bindings[2]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[11]
            , (AutoCompleteTextView) bindings[17]
            , (LinearLayout) bindings[9]
            , (Spinner) bindings[10]
            , (NestedScrollView) bindings[0]
            , (AutoCompleteTextView) bindings[16]
            , (TextView) bindings[19]
            , (EditText) bindings[1]
            , (EditText) bindings[3]
        );
        // Clears the tags on the six views that sViewsWithIds does not list, indexes 0 to 5.
        this.daysField.setTag(null);
        this.mobileField.setTag(null);
        this.monthsField.setTag(null);
        this.scrollView.setTag(null);
        this.nameField.setTag(null);
        this.yearsField.setTag(null);
        // Stores this binding on the root view under the id.dataBinding key.
        root.setTag(id.dataBinding, this);
        // init runs after all fields are assigned, since the rebind it requests reads them.
        init();
    }

    @Override
    public void setViewModel(@Nullable BookingViewModel viewModel) {
        // Moves the observation at local field 0 to the new model, so notifications from a
        // replaced model stop reaching onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is part of every refresh mask in executeBindings(), so a new model rebinds all five
            // fields.
            dirtyFlags |= 0x1L;
        }
        // Id 11 is the binding's own variable, distinct from the model property ids 3, 4, 5, 7 and
        // 9 handled in onChangeViewModel.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    // Marks the bindings that depend on the changed view model property as dirty
    public final boolean onChangeViewModel(int fieldId) {
        // Returning true tells the caller a rebind is needed. Id 0 stands for all properties of
        // the model, so it sets 0x1, which every field mask includes, and all five fields are
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 5) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 4) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 3) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 9) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other id leaves the flags unchanged and returns false, so no rebind follows.
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock. A notification arriving while the views
        // are being updated therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading the field once means all five getters in this pass use the same model.
        BookingViewModel viewModel = this.viewModel;
        // Each string stays null when its bit is not dirty or no model is bound, so with a null
        // model every field this pass covers is given null text.
        String viewModelDays = null;
        String viewModelMobile = null;
        String viewModelMonths = null;
        String viewModelName = null;
        String viewModelYears = null;

        // 0x7f covers every bit. For example, fieldId 5 sets 0x4, which matches only the mask
        // 0x45, so only mobileField is read and rebound.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {
                    viewModelDays = viewModel.getDays();
            }
            if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                    viewModelMobile = viewModel.getMobile();
            }
            if ((dirtyFlags & 0x43L) != 0 && viewModel != null) {
                    viewModelName = viewModel.getName();
            }
            if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {
                    viewModelMonths = viewModel.getMonths();
            }
            if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
                    viewModelYears = viewModel.getYears();
            }
        }
        // setText runs only for dirty fields. For example, after setViewModel only 0x1 is set, so
        // all five setText calls run but the watchers are not added again.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(daysField, viewModelDays);
        }
        // Only the first pass, which carries init's 0x40, attaches the five watchers; later passes
        // leave them in place.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(daysField, null, null, null, daysListener);
            TextViewBindingAdapter.setTextWatcher(mobileField, null, null, null, mobileListener);
            TextViewBindingAdapter.setTextWatcher(monthsField, null, null, null, monthsListener);
            TextViewBindingAdapter.setTextWatcher(nameField, null, null, null, nameListener);
            TextViewBindingAdapter.setTextWatcher(yearsField, null, null, null, yearsListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(mobileField, viewModelMobile);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(monthsField, viewModelMonths);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(nameField, viewModelName);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(yearsField, viewModelYears);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first executeBindings(), and again after any
            // handled notification or setViewModel until the next pass.
            if (dirtyFlags != 0) {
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
            // Assigned rather than OR-ed, which replaces the -1 from the field initializer with
            // only the first-pass bit.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setViewModel, is observed; notifications for
        // any other local field return false.
        if (localFieldId != 0) {
            return false;
        }
        BookingViewModel viewModel = (BookingViewModel) object;
        return onChangeViewModel(fieldId);
    }
}
