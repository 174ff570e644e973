package app.viewmodel;

import android.view.View;

import app.remote.model.PatientReport;

import b.k.j;
import b.k.k;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Holds the invoice list and the visibility flags for the invoice screen. Observers are notified
 * whenever invoices are added.
 */
public class InvoiceViewModel extends Observable {

    public List<PatientReport> invoices = new ArrayList<>();

    public k loadingVisibility = new k(View.GONE);

    public k contentVisibility = new k(View.GONE);

    public k emptyVisibility = new k(View.VISIBLE);

    public j<String> message = new j<>();

    public int visibleValue = View.VISIBLE;

    public int goneValue = View.GONE;

    /**
     * This overrides the field initialisers, so all three flags start GONE, including
     * emptyVisibility, which was created VISIBLE.
     */
    public InvoiceViewModel() {
        int gone = goneValue;
        // Each flag is set and notified only when its value changes.
        if (gone != loadingVisibility.c) {
            loadingVisibility.c = gone;
            loadingVisibility.d();
        }
        if (gone != emptyVisibility.c) {
            emptyVisibility.c = gone;
            emptyVisibility.d();
        }
        if (gone != contentVisibility.c) {
            contentVisibility.c = gone;
            contentVisibility.d();
        }
    }

    /**
     * Appends rather than replaces, so repeated loads accumulate in invoices.
     */
    public static void addInvoices(InvoiceViewModel viewModel, List invoiceReports) {
        viewModel.invoices.addAll(invoiceReports);
        // setChanged must come first, otherwise Observable.notifyObservers does nothing.
        viewModel.setChanged();
        viewModel.notifyObservers();
    }
}
