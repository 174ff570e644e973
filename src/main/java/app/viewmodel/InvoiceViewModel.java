/*
 * Holds the invoice reports plus the visibility and message state bound to the invoice screen. The
 * constructor sets all three visibility fields to GONE, which overrides the VISIBLE start value of
 * emptyVisibility. addInvoices appends reports and then notifies java.util.Observable observers.
 */
package app.viewmodel;

import android.view.View;

import app.remote.model.PatientReport;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class InvoiceViewModel extends Observable {

    public List<PatientReport> invoices = new ArrayList<>();

    public ObservableInt loadingVisibility = new ObservableInt(View.GONE);

    public ObservableInt contentVisibility = new ObservableInt(View.GONE);

    public ObservableInt emptyVisibility = new ObservableInt(View.VISIBLE);

    public ObservableField<String> message = new ObservableField<>();

    public int visibleValue = View.VISIBLE;

    public int goneValue = View.GONE;

    public InvoiceViewModel() {
        int gone = goneValue;
        if (gone != loadingVisibility.get()) {
            loadingVisibility.set(gone);
        }
        if (gone != emptyVisibility.get()) {
            emptyVisibility.set(gone);
        }
        if (gone != contentVisibility.get()) {
            contentVisibility.set(gone);
        }
    }

    public static void addInvoices(InvoiceViewModel viewModel, List invoiceReports) {
        // The list is appended to, not replaced, so reports from repeated calls build up.
        viewModel.invoices.addAll(invoiceReports);
        // setChanged must come before notifyObservers, or Observable calls no observers.
        viewModel.setChanged();
        viewModel.notifyObservers();
    }
}
