package app.viewmodel;

import app.remote.model.PatientReport;
import app.util.ApiUtils;

import f.b_2;
import f.d_2;
import f.x;

import java.util.List;

/**
 * Handles the invoice list response. Loading is hidden first, then either the content or the empty
 * state with a message is shown.
 */
public class InvoiceListCallback implements d_2<List<PatientReport>> {

    public final InvoiceViewModel viewModel;

    public InvoiceListCallback(InvoiceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(b_2<List<PatientReport>> call, x<List<PatientReport>> response) {
        viewModel.loadingVisibility.b(viewModel.goneValue);

        // Content is shown only for a successful, non-null, non-empty body. A successful but empty
        // list goes to the "Data not found" branch.
        if (response.a() && response.b != null && !response.b.isEmpty()) {
            viewModel.emptyVisibility.b(viewModel.goneValue);
            viewModel.contentVisibility.b(viewModel.visibleValue);

            InvoiceViewModel.addInvoices(viewModel, response.b);

            return;
        }

        if (response.a()) {
            viewModel.emptyVisibility.b(viewModel.visibleValue);
            viewModel.contentVisibility.b(viewModel.goneValue);

            String errorMessage = "Data not found";

            // This compares references, not text, so an equal but distinct string still resets the
            // message and notifies.
            if (errorMessage != viewModel.message.c) {
                viewModel.message.c = errorMessage;
                viewModel.message.d();
            }

        } else {
            viewModel.emptyVisibility.b(viewModel.visibleValue);
            viewModel.contentVisibility.b(viewModel.goneValue);

            // The response was not successful, so the message is derived by ApiUtils from the
            // error response.
            String errorMessage = ApiUtils.getErrorMessage(response.a.d);

            if (errorMessage != viewModel.message.c) {
                viewModel.message.c = errorMessage;
                viewModel.message.d();
            }
        }
    }

    /**
     * The call failed without any response. The empty state is shown with a message taken from the
     * throwable.
     */
    @Override
    public void a(b_2<List<PatientReport>> call, Throwable throwable) {
        viewModel.emptyVisibility.b(viewModel.visibleValue);
        viewModel.contentVisibility.b(viewModel.goneValue);

        String errorMessage = ApiUtils.getErrorMessage(throwable);

        if (errorMessage != viewModel.message.c) {
            viewModel.message.c = errorMessage;
            viewModel.message.d();
        }
    }
}
