/*
 * Turns the Retrofit result of an invoice-list request into visibility flags and a message on an
 * InvoiceViewModel. Every outcome first hides the loading indicator. A successful non-empty body
 * shows the content and appends the reports through InvoiceViewModel.addInvoices. An empty or
 * missing body, an HTTP error, or a transport failure shows the empty state with a message.
 */
package app.viewmodel;

import app.remote.model.PatientReport;
import core.net.api.util.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class InvoiceListCallback implements Callback<List<PatientReport>> {

    public final InvoiceViewModel viewModel;

    public InvoiceListCallback(InvoiceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<PatientReport>> call, Response<List<PatientReport>> response) {
        viewModel.loadingVisibility.set(viewModel.goneValue);

        // A successful response whose body is null or an empty list fails this test and falls to
        // the next branch, where it counts as "Data not found" rather than content.
        if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
            viewModel.emptyVisibility.set(viewModel.goneValue);
            viewModel.contentVisibility.set(viewModel.visibleValue);

            InvoiceViewModel.addInvoices(viewModel, response.body());

            return;
        }

        // Success here means an HTTP 2xx with no usable list, so the empty state is shown with a
        // fixed message.
        if (response.isSuccessful()) {
            viewModel.emptyVisibility.set(viewModel.visibleValue);
            viewModel.contentVisibility.set(viewModel.goneValue);

            String errorMessage = "Data not found";

            if (errorMessage != viewModel.message.get()) {
                viewModel.message.set(errorMessage);
            }

        } else {
            viewModel.emptyVisibility.set(viewModel.visibleValue);
            viewModel.contentVisibility.set(viewModel.goneValue);

            // The response was not successful, so the message is derived by ApiClient from the
            // error response.
            String errorMessage = ApiClient.getErrorMessage(response.code());

            if (errorMessage != viewModel.message.get()) {
                viewModel.message.set(errorMessage);
            }
        }
    }

    @Override
    public void onFailure(Call<List<PatientReport>> call, Throwable throwable) {
        // Retrofit calls onFailure when no usable HTTP response arrived, for example on a network
        // error. ApiClient maps the throwable to the text shown.
        viewModel.loadingVisibility.set(viewModel.goneValue);
        viewModel.emptyVisibility.set(viewModel.visibleValue);
        viewModel.contentVisibility.set(viewModel.goneValue);

        String errorMessage = ApiClient.getErrorMessage(throwable);

        if (errorMessage != viewModel.message.get()) {
            viewModel.message.set(errorMessage);
        }
    }
}
