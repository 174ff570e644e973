/*
 * Screen for booking a lab appointment. It binds a BookingViewModel form and loads centres on
 * creation. Spinner choices then chain requests: a centre fetches a barcode and its panels, and a
 * panel fetches the investigations that become test and package suggestions. Chosen investigations
 * collect in EditInvestigationAdapter; their rates add up to the total and their typeIds form the
 * comma-separated testIds. Saving validates the form, derives a birth date from the entered age,
 * and posts the booking; on success every field is reset. The static forward methods pass to
 * instance methods for callers that hold an activity reference.
 */
package com.pro.swasthik.view.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.layout.AbstractBookAppointmentBinding;
import app.dialog.ConfirmDialog;
import app.dialog.DismissListener;
import app.dialog.LoadingDialog;
import app.network.callback.AppointmentCallback;
import app.network.callback.BookingListener;
import app.network.callback.CentreListCallback;
import app.network.callback.ResultCallback;
import app.remote.api.PanelApi;
import app.remote.callback.InvestigationCallback;
import app.remote.callback.PanelBarcodeCallback;
import app.remote.callback.StatusCallback;
import app.remote.model.BookingViewModel;
import app.remote.model.Centre;
import app.remote.model.Doctor;
import app.remote.model.Investigation;
import app.remote.model.Panel;
import app.ui.adapter.EditInvestigationAdapter;
import app.ui.adapter.MixedItemAdapter;
import app.ui.adapter.SearchableAdapter;
import app.ui.presenter.CentreRequestHolder;
import app.ui.presenter.PanelRequestHolder;
import core.net.api.util.ApiClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.pro.swasthik.R;
import com.pro.swasthik.SwasthikLab;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BookAppointmentActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public AbstractBookAppointmentBinding binding;

    /**
     * Form state that validate and the save request read; the spinner handlers and updateTotal
     * write it.
     */
    public BookingViewModel form;

    public Resources resources;

    /**
     * Keeps the chosen investigations in items and id strings in addedList. A reset clears both,
     * and confirmRemoveTest removes from both.
     */
    public EditInvestigationAdapter testsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_book_appointment);

        form = new BookingViewModel();
        binding.setViewModel(form);

        resources = getResources();

        // The asList view is fixed-size and backed by the array, so it is copied into an ArrayList
        // of Object for MixedItemAdapter.
        List<Object> genders = Arrays.asList(resources.getStringArray(R.array.genderArray));

        List<Object> gendersList = new ArrayList<>();
        gendersList.addAll(genders);

        ArrayAdapter genderAdapter =
                new MixedItemAdapter(this, android.R.layout.simple_list_item_1, gendersList);
        genderAdapter.setDropDownViewResource(R.layout.item_auto_complete);
        binding.genderSpinner.setAdapter(genderAdapter);
        binding.genderSpinner.setOnItemSelectedListener(this);

        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }

        RecyclerView recyclerView = binding.investigationRecyclerView;
        testsAdapter = new EditInvestigationAdapter();
        recyclerView.setAdapter(testsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A row's removal request passes its position to confirmRemoveTest, which asks before
        // removing.
        testsAdapter.listener = this::confirmRemoveTest;

        // This method keeps no reference to the dialog after the request, so closing it is left to
        // whatever receives the holder.
        LoadingDialog progressDialog = new LoadingDialog(this);
        progressDialog.progressDialog.show();

        // The holder is passed with the request result to ApiClient.onCentresLoaded.
        BookingListener listener = new CentreRequestHolder(this, progressDialog);

        CentreListCallback callback = (error, message, centres) -> ApiClient.onCentresLoaded(listener, error, message, centres);

        ApiClient.fetchCentres(callback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_appointment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save) {
            String validationResult = validate(); // Age and required fields

            // A non-empty result is the first error found; only that one is shown and nothing is
            // sent.
            if (!validationResult.isEmpty()) {
                showSnackbar(validationResult);
            } else {
                LoadingDialog progressDialog = new LoadingDialog(this);
                progressDialog.progressDialog.show();

                // On success every input is reset and the chosen tests cleared. updateTotal then
                // sets the total to 0 and testIds to "". The server message is shown in every
                // case.
                ResultCallback callback = (error, message) -> {
                    progressDialog.progressDialog.dismiss();
                    if (!error) {
                        // Moving the spinners to position 0 fires onItemSelected, which passes the
                        // prompt to the form setters and sends no request.
                        binding.centreSpinner.setSelection(0);
                        binding.panelSpinner.setSelection(0);
                        binding.doctorSpinner.setSelection(0);
                        binding.nameField.setText("");
                        binding.mobileField.setText("");
                        binding.barcodeField.setText("");
                        binding.genderSpinner.setSelection(0);
                        binding.yearsField.setText("");
                        binding.monthsField.setText("");
                        binding.daysField.setText("");
                        testsAdapter.items.clear();
                        testsAdapter.addedList.clear();
                        testsAdapter.notifyDataSetChanged();
                        updateTotal();
                    }
                    Snackbar.make(binding.scrollView, message, Snackbar.LENGTH_LONG).show();
                };

                PanelApi panelApi = ApiClient.getClient().create(PanelApi.class);
                String gender = form.getGender();
                String name = form.getName().toUpperCase();
                // A blank part counts as 0; for example years "", months "6" and days "" give 0, 6
                // and 0.
                int years = Integer.parseInt(form.getYears().trim().isEmpty() ? "0" : form.getYears());
                int months = Integer.parseInt(form.getMonths().trim().isEmpty() ? "0" : form.getMonths());
                int days = Integer.parseInt(form.getDays().trim().isEmpty() ? "0" : form.getDays());

                // Birth date derived from the entered age
                Calendar calendar = Calendar.getInstance();
                // Days are subtracted from now first, then months, then years; for 2 Y 3 M 10 D
                // the date moves back 10 days, then 3 months, then 2 years.
                calendar.add(Calendar.DATE, -days);
                calendar.add(Calendar.MONTH, -months);
                calendar.add(Calendar.YEAR, -years);
                Date time = calendar.getTime();
                String birthDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
                Timber.d("year " + years + " month " + months + " date " + days + " before " + calendar.getTime()
                        + " after date " + birthDate);

                // The age text keeps the raw strings the user typed: years "5", blank months and
                // days "12" give "5 Y 0 M 12 D " with a trailing space.
                String ageText = (form.getYears().trim().isEmpty() ? "0" : form.getYears()) + " Y "
                        + (form.getMonths().trim().isEmpty() ? "0" : form.getMonths()) + " M "
                        + (!form.getDays().trim().isEmpty() ? form.getDays() : "0") + " D ";
                String contactNumber = form.getMobile();
                String testIds = form.getTestIds();
                String centreId = form.getCentreId();
                String panelId = form.getPanelId();
                String userId = SwasthikLab.session.getUserId();
                String doctorId = form.doctorId;
                // A null doctorId is sent as an empty string. The last argument is today's date
                // from ApiClient.formatDate in yyyy-MM-dd form.
                panelApi.bookAppointment("bookappointment", gender, name, birthDate, ageText, contactNumber, testIds,
                        centreId, panelId, userId, doctorId == null ? "" : doctorId,
                        ApiClient.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")).enqueue(new StatusCallback(callback));
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves all four spinners and branches on the view id.
        switch (parent.getId()) {
            case R.id.centreSpinner:
                // The form records every selection, even the prompt at position 0; only a real
                // centre starts a request.
                form.setCentre(parent.getSelectedItem());
                if (position > 0) {
                    String centreId = ((Centre) parent.getSelectedItem()).centreId;
                    LoadingDialog progressDialog = new LoadingDialog(this);
                    progressDialog.progressDialog.show();

                    // On success the barcode field is filled and the panel spinner is rebuilt with
                    // a prompt at index 0, which resets any panel choice.
                    AppointmentCallback callback = (error, message, barcode, panels) -> {
                        progressDialog.progressDialog.dismiss();

                        Timber.d(" error " + error + " barcode " + barcode.barcodeNo + " ");

                        if (!error) {
                            binding.barcodeField.setText(barcode.barcodeNo);

                            List<Object> items = new ArrayList<>();
                            items.add("Select Panel");
                            items.addAll(panels);
                            MixedItemAdapter adapter = new MixedItemAdapter(this, android.R.layout.simple_list_item_1, items);
                            binding.panelSpinner.setAdapter(adapter);
                            binding.panelSpinner.setOnItemSelectedListener(this);
                        }
                    };

                    // PanelBarcodeCallback gets the centre id as well as the callback that
                    // receives the barcode and panels.
                    ApiClient.getClient().create(PanelApi.class)
                            .getPanels("ProCentrePanelReg", centreId)
                            .enqueue(new PanelBarcodeCallback(centreId, callback));
                }
                break;
            case R.id.genderSpinner:
                // Unlike the other spinners, position 0 is not skipped here; the chosen text is
                // stored whenever it differs from the current gender.
                String selectedGender = parent.getItemAtPosition(position).toString();
                if (!form.getGender().equals(selectedGender)) {
                    form.gender = selectedGender;
                }
                break;
            case R.id.panelSpinner:
                form.setPanel(parent.getSelectedItem());
                if (position > 0) {
                    String panelId = ((Panel) parent.getSelectedItem()).panelId;
                    LoadingDialog progressDialog = new LoadingDialog(this);
                    progressDialog.progressDialog.show();

                    // The dialog is not closed here; it goes with the activity in the holder to
                    // InvestigationCallback.
                    PanelRequestHolder holder = new PanelRequestHolder(this, progressDialog);

                    ApiClient.getClient().create(PanelApi.class).getInvestigations("investigation", panelId).enqueue(new InvestigationCallback(panelId, holder));
                }
                break;
            case R.id.doctorSpinner:
                // A doctor choice only updates the form; no request follows.
                form.setDoctor(parent.getSelectedItem());
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Returns the first error message, or an empty string when the booking may be sent.
     * Leading-zero age errors are found first but are reported only after the required-field
     * checks.
     */
    private String validate() {
        String years = form.getYears(), months = form.getMonths(), days = form.getDays(), errorMessage = ""; // Age

        // A part that starts with 0 and has more than one character fails: years "05" is rejected,
        // while "0" and "5" pass.
        if (years.startsWith("0") && years.length() > 1) {
            errorMessage = "Year Incorrect";
        } else if (months.startsWith("0") && months.length() > 1) {
            errorMessage = "Month Incorrect";
        } else if (days.startsWith("0") && days.length() > 1) {
            errorMessage = "Days Incorrect";
        }
        boolean ageIncorrect = !errorMessage.isEmpty();

        // Months and days are read again, with blank turned into "0", so the range checks and the
        // zero-age test can parse them.
        String monthsOrZero = form.getMonths(), daysOrZero = form.getDays(), rangeError = "";

        if (monthsOrZero.trim().isEmpty())
            monthsOrZero = "0";

        if (daysOrZero.trim().isEmpty())
            daysOrZero = "0";

        // Months above 12 or days above 31 fail: 12 months passes and 13 fails.
        if (Integer.parseInt(monthsOrZero) > 12) {
            rangeError = "Month must less than 12";
        } else if (Integer.parseInt(daysOrZero) > 31) {
            rangeError = "Day must less than 31";
        }
        // Errors are reported in this order: missing centre, panel, gender or name, then zero age,
        // then the leading-zero error, then the range error, then no tests chosen.
        boolean dateFormatError = !rangeError.isEmpty();

        // Zero age means each of the three parts is "0" or blank.
        if (form.getCentreId().isEmpty())
            errorMessage = "Select a centre";
        else if (form.getPanelId().isEmpty())
            errorMessage = "Select a panel";
        else if (form.getGender().isEmpty())
            errorMessage = "Select gender";
        else if (form.getName().isEmpty())
            errorMessage = "Name required";
        else if ((form.getYears().equals("0") || form.getYears().trim().isEmpty()) && monthsOrZero.equals("0") && daysOrZero.equals("0"))
            errorMessage = "Age should not be zero";
        else if (!ageIncorrect) // Age,month,days format checking
        {
            // Reached only when the required fields are filled, the age is non-zero and no part
            // has a leading zero.
            if (dateFormatError) // Age,month range checking
                errorMessage = rangeError;
            else if (form.getTestIds().isEmpty()) {

                errorMessage = "Select at least one test or package";

            }
        }
        return errorMessage;
    }

    /**
     * Each static forward method passes to an instance method or shows a snackbar on the given
     * activity.
     */
    public static void forwardCentres(BookAppointmentActivity activity, List<Centre> centres) {
        activity.setCentres(centres);
    }

    /**
     * No prompt is added, so position 0 is a real doctor, and onItemSelected passes it to
     * form.setDoctor.
     */
    public final void setDoctors(List<Doctor> items) {
        List<Object> docs = new ArrayList<>();
        docs.addAll(items);
        MixedItemAdapter doctorAdapter = new MixedItemAdapter(this, android.R.layout.simple_list_item_1, docs);
        binding.doctorSpinner.setAdapter(doctorAdapter);
        binding.doctorSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Index 0 holds the select_centre prompt. Setting the adapter resets the selection, and
     * onItemSelected sends no request for position 0.
     */
    public final void setCentres(List<Centre> centres) {
        List<Object> items = new ArrayList<>();
        items.add(resources.getString(R.string.select_centre));
        items.addAll(centres);
        MixedItemAdapter mixedItemAdapter = new MixedItemAdapter(this, android.R.layout.simple_list_item_1, items);
        binding.centreSpinner.setAdapter(mixedItemAdapter);
        binding.centreSpinner.setOnItemSelectedListener(this);
    }

    public static void forwardTestSuggestions(BookAppointmentActivity activity, List<Investigation> tests, List<Investigation> packages) {
        activity.setTestSuggestions(tests, packages);
    }

    public static void forwardError(BookAppointmentActivity activity, String message) {
        Snackbar.make(activity.binding.scrollView, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Tests and packages get separate autocomplete fields. The flag passed to addTest is true for
     * tests and false for packages, and it reaches isAlreadyAdded.
     */
    public final void setTestSuggestions(List<Investigation> tests, List<Investigation> packages) {
        SearchableAdapter testsAdapter = new SearchableAdapter(this, R.layout.item_auto_complete, tests);
        binding.testInvestigationField.setAdapter(testsAdapter);

        binding.testInvestigationField.setOnItemClickListener((adapterView, view, position, id) -> {
            addTest(true, (Investigation) adapterView.getItemAtPosition(position));
            // Clearing the field after a pick leaves it empty for the next search.
            binding.testInvestigationField.setText("");
        });

        SearchableAdapter packagesAdapter = new SearchableAdapter(this, R.layout.item_auto_complete, packages);
        binding.packageInvestigationField.setAdapter(packagesAdapter);

        binding.packageInvestigationField.setOnItemClickListener((adapterView, view, position, id) -> {
            addTest(false, (Investigation) adapterView.getItemAtPosition(position));
            binding.packageInvestigationField.setText("");
        });
    }

    public final void addTest(boolean isTest, Investigation investigation) {
        // A duplicate is refused with a snackbar. A new item is added at the end, and only that
        // row is reported as inserted.
        if (!testsAdapter.isAlreadyAdded(isTest, investigation.typeId, investigation.investigationId)) {
            testsAdapter.items.add(investigation);
            // After the add, size minus one is the new row's index; growing from 3 items to 4
            // reports position 3 with a count of 1.
            testsAdapter.notifyItemRangeInserted(testsAdapter.items.size() - 1, 1);

            updateTotal();
        } else
            Snackbar.make(binding.scrollView, "Test is already added in this appointment", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Recomputes from scratch on each call: it adds up the rates and joins the typeId values, each
     * followed by a comma. Rates 200 and 350 with typeIds 7 and 9 give 550 and "7,9,"; an empty
     * list gives 0 and "".
     */
    public final void updateTotal() {
        double amount = 0;
        StringBuilder investigationIndices = new StringBuilder();

        for (Investigation investigation : testsAdapter.items) {
            amount += investigation.rate;

            investigationIndices.append(investigation.typeId).append(",");
        }

        // The amount is formatted through the double_value string resource.
        binding.totalAmount.setText(resources.getString(R.string.double_value, amount));

        String ids = investigationIndices.toString(); // comma separated investigation ids
        if (!form.getTestIds().equals(ids)) {
            form.testIds = ids;
        }
    }

    public final void showSnackbar(String message) {
        Snackbar.make(binding.scrollView, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Nothing is removed until the positive button runs dialog.onConfirm. Cancel uses
     * DismissListener and leaves the list as it is. The listener is assigned after show(), and it
     * runs only on a later button press.
     */
    public final void confirmRemoveTest(int position) {
        ConfirmDialog dialog = new ConfirmDialog(this, resources.getString(R.string.title_remove_investigation),
                resources.getString(R.string.subtitle_remove_investigation), resources.getString(R.string.remove),
                resources.getString(R.string.cancel));
        AlertDialog.Builder builder = new AlertDialog.Builder(dialog.context);
        builder.setTitle(dialog.title);
        builder.setMessage(dialog.message);
        // The dialog cannot be cancelled by back or an outside touch, so the user must pick remove
        // or cancel.
        builder.setCancelable(false);
        builder.setPositiveButton(dialog.positiveLabel, dialog::onConfirm);
        builder.setNegativeButton(dialog.negativeLabel, DismissListener.INSTANCE);
        builder.create().show();
        dialog.listener = title -> {
            // The title passed to the listener is not used; the captured position is used instead.
            Investigation investigation = testsAdapter.items.get(position);
            testsAdapter.items.remove(position);
            testsAdapter.notifyItemRangeRemoved(position, 1);

            // For anything other than a single package, investigationId is split on commas and
            // each part is removed from addedList; "4,5" removes "4" and "5". A single package
            // removes its typeId instead.
            if (!testsAdapter.isSinglePackage(investigation)) {
                List<String> investigationIds = new ArrayList<>(Arrays.asList(investigation.investigationId.split(",")));
                testsAdapter.addedList.removeAll(investigationIds);
            } else
                testsAdapter.addedList.remove(investigation.typeId);

            updateTotal();
        };
    }
}
