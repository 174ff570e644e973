/*
 * Screen for recording an amount paid against a panel. On creation it loads the centres into the
 * centre spinner. Picking a centre loads that centre's panels, and picking a panel fetches its due
 * amount. onSubmit validates the form and posts the payment with the stored user's id and name.
 * Each request opens its own LoadingDialog, which the matching callback dismisses. Both spinners
 * hold a prompt at index 0, so real items start at position 1.
 */
package com.pro.swasthik.view.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.databinding.layout.AbstractAmountSubmissionBinding;
import app.dialog.LoadingDialog;
import app.network.callback.CentreListCallback;
import app.network.callback.InvoicePanelCallback;
import app.network.callback.PanelListCallback;
import app.network.callback.ResultCallback;
import app.prefs.UserPrefs;
import app.remote.api.PanelApi;
import app.remote.callback.DueCallback;
import app.remote.callback.StatusCallback;
import app.remote.model.Centre;
import app.remote.model.Panel;
import app.ui.adapter.MixedItemAdapter;
import core.net.api.util.ApiClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.pro.swasthik.R;
import com.pro.swasthik.SwasthikLab;

import java.util.ArrayList;
import java.util.List;

public class AmountSubmissionActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public AbstractAmountSubmissionBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_amount_submission);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The dialog is shown before the request and closed in the callback whether or not the
        // request failed.
        LoadingDialog progressDialog = new LoadingDialog(this);
        progressDialog.progressDialog.show();
        CentreListCallback callback = (error, message, centres) -> {
            progressDialog.progressDialog.dismiss();
            // On error the centre spinner gets no adapter and no selection listener, so no panel
            // request can follow.
            if (!error) {
                List<Object> items = new ArrayList<>();
                // The prompt at index 0 moves every centre up by one; onItemSelected ignores
                // position 0.
                items.add(getResources().getString(R.string.select_centre));
                items.addAll(centres);
                MixedItemAdapter adapter = new MixedItemAdapter(AmountSubmissionActivity.this, android.R.layout.simple_list_item_1, items);
                binding.centreSpinner.setAdapter(adapter);
                binding.centreSpinner.setOnItemSelectedListener(this);
            }
        };
        ApiClient.fetchCentres(callback);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners share this listener: any view other than the centre spinner is handled as
        // the panel spinner.
        switch (parent.getId()) {
            case R.id.centreSpinner:
                // Position 0 is the prompt, so choosing it sends no request.
                if (position > 0) {
                    String centreId = ((Centre) binding.centreSpinner.getSelectedItem()).centreId;

                    LoadingDialog progressDialog = new LoadingDialog(this);
                    progressDialog.progressDialog.show();
                    PanelListCallback callback = (error, message, panels) -> {
                        progressDialog.progressDialog.dismiss();
                        if (!error) {
                            List<Object> items = new ArrayList<>();
                            items.add("Select Panel");
                            items.addAll(panels);
                            MixedItemAdapter adapter = new MixedItemAdapter(AmountSubmissionActivity.this, android.R.layout.simple_list_item_1, items);
                            // Setting a new adapter resets the panel spinner's selection, so a
                            // centre change needs a new panel choice.
                            binding.panelSpinner.setAdapter(adapter);
                            binding.panelSpinner.setOnItemSelectedListener(this);
                        }
                    };

                    ApiClient.fetchPanels(centreId, callback);
                }
                break;
            default:
                if (position > 0) {
                    String panelId = String.valueOf(((Panel) binding.panelSpinner.getSelectedItem()).panelId);

                    LoadingDialog progressDialog = new LoadingDialog(this);
                    progressDialog.progressDialog.show();
                    InvoicePanelCallback callback = (error, message, due) -> {
                        progressDialog.progressDialog.dismiss();
                        binding.dueAmount.setText(due.dueAmount);
                    };

                    // DueCallback wraps the lambda so the Retrofit response reaches it as an error
                    // flag, a message and a due value.
                    ApiClient.getClient().create(PanelApi.class)
                            .getDueAmount("InvoicePanelDueAmt", panelId)
                            .enqueue(new DueCallback(callback));
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void onSubmit(View view) {
        // An empty message means every check passed; the else-if chain keeps only the first
        // failing check.
        String errorMessage = "";
        // Blank input, or text that is no number such as a lone ".", counts as 0. This parse runs
        // before validation.
        double submitAmount = 0;
        try {
            submitAmount = binding.submitAmount.getText().toString().trim().isEmpty() ?
                0 : Double.parseDouble(binding.submitAmount.getText().toString().trim());
        } catch (NumberFormatException notANumber) {
        }
        // Example: with a centre and a panel chosen, the text "0.0" passes the required check but
        // parses to 0 and is rejected as zero. The text "." is non-empty but fails to parse, so it
        // is also reported as zero. Only an exact 0 is rejected; any other parsed value passes,
        // including a negative one.
        if (binding.centreSpinner.getSelectedItemPosition() < 1) {
            errorMessage = "Select a centre";
        } else if (binding.panelSpinner.getSelectedItemPosition() < 1) { // position 0 holds the "Select Panel" hint
            errorMessage = "Select a panel";
        } else if (binding.submitAmount.getText().toString().trim().length() < 1) {
            errorMessage = "Submit amount required";
        } else if (submitAmount == 0) {
            errorMessage = "Submit amount should not be zero";
        }

        if (!errorMessage.isEmpty()) {
            Snackbar.make(findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_LONG).show();
            return;
        }

        // The panel position is at least 1 here, so the selected item is a Panel and not the
        // prompt string.
        String panelId = ((Panel) binding.panelSpinner.getSelectedItem()).panelId;

        LoadingDialog progressDialog = new LoadingDialog(this);
        progressDialog.progressDialog.show();

        // On success the panel spinner returns to its prompt and both amount fields are cleared,
        // while the centre stays chosen. The server message is shown in every case.
        ResultCallback callback = (error, message) -> {
            progressDialog.progressDialog.dismiss();
            if (!error) {
                // Selecting position 0 fires onItemSelected with position 0, which sends no
                // due-amount request.
                binding.panelSpinner.setSelection(0);
                binding.dueAmount.setText("");
                binding.submitAmount.setText("");
            }

            Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        };

        // The amount goes out in Double's string form, so input "250" is sent as "250.0". The name
        // comes from the "name" preference, or an empty string if it is unset.
        UserPrefs prefs = SwasthikLab.session;
        ApiClient.getClient().create(PanelApi.class)
                .submitPayment("InvoiceAmtSubmission", panelId, String.valueOf(submitAmount), prefs.getUserId(),
                        prefs.preferences.getString("name", ""))
                .enqueue(new StatusCallback(callback));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
