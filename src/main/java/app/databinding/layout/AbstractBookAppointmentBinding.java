/*
 * Base for the booking screen binding: it stores fifteen view references plus a nullable
 * BookingViewModel slot, and leaves setViewModel to the subclass that wires two-way text updates.
 * Views arrive as constructor arguments in a fixed order and are copied into final fields. Two
 * arguments besides barcode are stored under different names, packageInvestigationTextView and
 * testInvestigationTextView.
 */
package app.databinding.layout;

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

import app.remote.model.BookingViewModel;

public abstract class AbstractBookAppointmentBinding extends ViewDataBinding {

    /**
     * The field is public and not final: the subclass's setViewModel assigns it, and its inverse
     * listeners read it on every text change. While it is null, text edits are not copied
     * anywhere.
     */
    @Nullable
    public BookingViewModel viewModel;
    @NonNull
    public final EditText barcodeField;
    @NonNull
    public final Spinner centreSpinner;
    @NonNull
    public final EditText daysField;
    @NonNull
    public final Spinner doctorSpinner;
    @NonNull
    public final Spinner genderSpinner;
    @NonNull
    public final RecyclerView investigationRecyclerView;
    @NonNull
    public final EditText mobileField;
    @NonNull
    public final EditText monthsField;
    @NonNull
    public final AutoCompleteTextView packageInvestigationField;
    @NonNull
    public final Spinner panelSpinner;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AutoCompleteTextView testInvestigationField;
    /**
     * The constructor is the only place this is assigned; no binding expression in
     * BookAppointmentBinding writes to it.
     */
    @NonNull
    public final TextView totalAmount;
    @NonNull
    public final EditText nameField;
    @NonNull
    public final EditText yearsField;

    /**
     * Parameters are matched by position, not by name: barcode becomes barcodeField. The layouts
     * are accepted but not kept, so the order must stay in step with the casts in
     * BookAppointmentBinding.
     */
    public AbstractBookAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText barcode
        , LinearLayout centreLayout
        , Spinner centreSpinner
        , EditText daysField
        , LinearLayout dobLayout
        , LinearLayout doctorLayout
        , Spinner doctorSpinner
        , Spinner genderSpinner
        , RecyclerView investigationRecyclerView
        , EditText mobileField
        , EditText monthsField
        , LinearLayout nameLayout
        , AutoCompleteTextView packageInvestigationTextView
        , LinearLayout panelLayout
        , Spinner panelSpinner
        , NestedScrollView scrollView
        , AutoCompleteTextView testInvestigationTextView
        , TextView totalAmount
        , EditText nameField
        , EditText yearsField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barcodeField = barcode;
        this.centreSpinner = centreSpinner;
        this.daysField = daysField;
        this.doctorSpinner = doctorSpinner;
        this.genderSpinner = genderSpinner;
        this.investigationRecyclerView = investigationRecyclerView;
        this.mobileField = mobileField;
        this.monthsField = monthsField;
        this.packageInvestigationField = packageInvestigationTextView;
        this.panelSpinner = panelSpinner;
        this.scrollView = scrollView;
        this.testInvestigationField = testInvestigationTextView;
        this.totalAmount = totalAmount;
        this.nameField = nameField;
        this.yearsField = yearsField;
    }

    /**
     * BookAppointmentBinding's version registers the model as observed field 0, stores it, sets
     * dirty bit 0x1 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable BookingViewModel viewModel);
}
