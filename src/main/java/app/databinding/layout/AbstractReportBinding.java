/*
 * Base for the report screen binding, holding the date range fields, the two spinners, the title,
 * the result list and the progress bar as final fields assigned once by the constructor. How the
 * model is observed and pushed into these views is left to the subclass through setViewModel.
 */
package app.databinding.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.InvoiceViewModel;

/**
 * Exposes the report screen views and the bound InvoiceViewModel, which stays null until
 * setViewModel is called. The layouts, the divider and reportButton are accepted but not kept.
 */
public abstract class AbstractReportBinding extends ViewDataBinding {

    @Nullable
    public InvoiceViewModel viewModel;
    @NonNull
    public final Spinner centreSpinner;
    @NonNull
    public final TextView reportTitle;
    @NonNull
    public final EditText fromDateField;
    @NonNull
    public final RecyclerView reportList;
    @NonNull
    public final Spinner panelSpinner;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final EditText toDateField;

    /**
     * Parameters are matched by position, not by name. fromDateField is the fourth view argument
     * and reportList the fifth, so callers must pass views in exactly this order or the wrong
     * widgets are stored.
     */
    public AbstractReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout centreLayout
        , Spinner centreSpinner
        , TextView reportTitle
        , EditText fromDateField
        , RecyclerView reportList
        , View horizontalDivider
        , LinearLayout panelLayout
        , Spinner panelSpinner
        , ProgressBar progressBar
        , Button reportButton
        , EditText toDateField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centreSpinner = centreSpinner;
        this.reportTitle = reportTitle;
        this.fromDateField = fromDateField;
        this.reportList = reportList;
        this.panelSpinner = panelSpinner;
        this.progressBar = progressBar;
        this.toDateField = toDateField;
    }

    /**
     * This type only declares the slot and the setter; observing the model and refreshing views is
     * up to the implementation.
     */
    public abstract void setViewModel(@Nullable InvoiceViewModel viewModel);
}
