/*
 * Runs appointment booking end to end against the test lab server. The centre, panel and doctor
 * spinners are filled from server calls, and tests and packages are added through their
 * autocomplete fields into the investigations list. The helpers act as a user would: they choose
 * spinner entries, pick a suggestion, tap Save in the menu and confirm a row's removal. After
 * booking, the test reads the reports back through PanelApi and downloads the report file to check
 * the stored patient details.
 */
package com.pro.swasthik;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.layout.AbstractBookAppointmentBinding;
import app.databinding.layout.EditInvestigationItemBinding;
import app.remote.api.PanelApi;
import app.remote.model.PatientReport;

import com.pro.swasthik.view.ui.BookAppointmentActivity;

import core.net.api.util.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookAppointmentJobTest extends LabTestSupport {

    public BookAppointmentActivity screen;
    public AbstractBookAppointmentBinding form;

    @Before
    public void openScreen() throws Exception {
        signIn();
        screen = Robolectric.buildActivity(BookAppointmentActivity.class).setup().get();
        form = screen.binding;
        // The centre and doctor lists come from separate requests, so setup waits for both counts
        // before any test acts.
        waitFor(() -> form.centreSpinner.getCount() == 3 && form.doctorSpinner.getCount() == 2);
    }

    public void chooseCentre() throws InterruptedException {
        choose(form.centreSpinner, 1);
        // A centre choice starts the panel request; a count of three means the prompt and the
        // panels have arrived.
        waitFor(() -> form.panelSpinner.getCount() == 3);
    }

    public void chooseCentreAndPanel() throws InterruptedException {
        chooseCentre();
        choose(form.panelSpinner, 1);
        // The package suggestions are set only after a panel is chosen, so a non-null adapter
        // signals that they are ready.
        waitFor(() -> form.packageInvestigationField.getAdapter() != null);
    }

    /** Picks the suggestion the way a tap on the field's drop-down does. */
    public static void pick(AutoCompleteTextView field, int position) {
        // A throwaway ListView carries the field's adapter, so the listener can look up the item
        // at the given position as if the tap came from the real drop-down.
        ListView dropDown = new ListView(field.getContext());
        dropDown.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(dropDown, null, position, position);
        // Lets the list and total updates that the pick causes run before the caller checks them.
        settle();
    }

    public String save() {
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // Returns the Snackbar text after the tap; for a failed check, that text is the validation
        // message.
        return snackbar(screen);
    }

    public void removeRow(int position) throws InterruptedException {
        EditInvestigationItemBinding row = row(form.investigationRecyclerView, position);
        row.clickTarget.performClick();
        // Removal asks for confirmation; the positive button must read the remove string before it
        // is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.remove), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void bookingRecordsThePatientsTests() throws Exception {
        chooseCentreAndPanel();
        // The barcode is already in the form once the panel's data has loaded.
        assertEquals("50010", form.barcodeField.getText().toString());
        form.testInvestigationField.setText("cb");
        // Typing "cb" narrows the test suggestions to one; the count is polled because the filter
        // results arrive later.
        waitFor(() -> form.testInvestigationField.getAdapter().getCount() == 1);
        pick(form.testInvestigationField, 0);
        // 300.00 is the chosen test's rate; the total always shows two decimals.
        assertEquals("300.00", form.totalAmount.getText().toString());
        pick(form.packageInvestigationField, 0);
        // Package 0 overlaps the test already added, so it is refused with this message.
        assertEquals("Test is already added in this appointment", snackbar(screen));
        pick(form.packageInvestigationField, 1);
        // Package 1 adds 950: 300 + 950 = 1250.00.
        assertEquals("1250.00", form.totalAmount.getText().toString());
        waitFor(() -> form.investigationRecyclerView.getChildCount() == 2);
        EditInvestigationItemBinding second = row(form.investigationRecyclerView, 1);
        assertEquals("Heart and Thyroid Package", second.itemText.getText().toString());
        assertEquals("950", second.rateText.getText().toString());

        // Removing row 0, the test, leaves 950.00. Clearing the field and picking suggestion 0
        // adds a 300 test again, which brings the total back to 1250.00.
        removeRow(0);
        assertEquals("950.00", form.totalAmount.getText().toString());
        form.testInvestigationField.setText("");
        pick(form.testInvestigationField, 0);
        assertEquals("1250.00", form.totalAmount.getText().toString());

        form.nameField.setText("Meena Joshi");
        form.mobileField.setText("9876543210");
        form.yearsField.setText("30");
        form.monthsField.setText("2");
        // The form model is updated from the fields' text, so the test waits until the last field
        // has reached it.
        waitFor(() -> screen.form.getMonths().equals("2"));
        shadowOf(screen).clickMenuItem(R.id.action_save);
        waitForSnackbar(screen, "Appointment booked, barcode 50010");
        // A successful booking clears the form: name, investigation list, total and stored test
        // ids.
        assertEquals("", form.nameField.getText().toString());
        assertEquals(0, form.investigationRecyclerView.getAdapter().getItemCount());
        assertEquals("0.00", form.totalAmount.getText().toString());
        assertEquals("", screen.form.getTestIds());

        String today = ApiClient.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        List<PatientReport> reports = ApiClient.getClient().create(PanelApi.class)
                .getReports("Pro", "11", "21", today, today).execute().body();
        assertEquals(2, reports.size());
        PatientReport booked = reports.get(0);
        // The server stores the name in capitals and builds the age text from the 30 years and 2
        // months entered, with blank days as 0.
        assertEquals("MEENA JOSHI", booked.name);
        assertEquals("30 Y 2 M 0 D ", booked.age);
        // Gender is never changed in this test, so "Male" is the form's preset value.
        assertEquals("Male", booked.gender);
        assertEquals("Pending", booked.reportStatus);
        assertEquals("Heart and Thyroid Package", booked.investigation);
        // The expected date of birth is today minus 2 months and 30 years, the age entered; the
        // downloaded report must show it as yyyy-MM-dd.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.MONTH, -2);
        born.add(Calendar.YEAR, -30);
        try (InputStream in = new URL(ApiClient.BASE_URL + "labreportnew.aspx?TestID=" + booked.testId + "&Phead=0").openStream()) {
            // ISO-8859-1 maps each byte to one char, so the file's plain-text parts can be
            // searched as a string.
            String pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(pdf.contains("dob: " + ApiClient.formatDate(born.getTimeInMillis(), "yyyy-MM-dd")));
            assertTrue(pdf.contains("mobile: 9876543210"));
        }
    }

    @Test
    public void saveChecksTheFormInOrder() throws Exception {
        // Each save reports only the first failing check, so the form is filled one step at a
        // time, in the order the checks run.
        assertEquals("Select a centre", save());
        chooseCentre();
        assertEquals("Select a panel", save());
        choose(form.panelSpinner, 1);
        String gender = screen.form.getGender();
        // Gender starts preset, so it is blanked directly on the form model to reach this check,
        // then restored.
        screen.form.gender = "";
        assertEquals("Select gender", save());
        screen.form.gender = gender;
        assertEquals("Name required", save());
        form.nameField.setText("Meena Joshi");
        // Waits for the typed name to reach the form model before saving.
        waitFor(() -> !screen.form.getName().isEmpty());
        assertEquals("Age should not be zero", save());
        // Each row gives years, months, days and the expected message. Leading zeros ("05", "03",
        // "007"), a month of 13 and a day of 32 are refused, while 5 years, 12 months and 31 days
        // passes every age check and reaches the investigation check.
        String[][] cases = {
            {"0", "0", "0", "Age should not be zero"},
            {"05", "", "", "Year Incorrect"},
            {"5", "03", "", "Month Incorrect"},
            {"5", "", "007", "Days Incorrect"},
            {"5", "13", "", "Month must less than 12"},
            {"5", "12", "32", "Day must less than 31"},
            {"5", "12", "31", "Select at least one test or package"},
        };
        for (String[] c : cases) {
            form.yearsField.setText(c[0]);
            form.monthsField.setText(c[1]);
            form.daysField.setText(c[2]);
            // Waits on days, the last field set, before saving.
            waitFor(() -> screen.form.getDays().equals(c[2]));
            assertEquals(c[3], save());
        }
    }

    @Test
    public void removingAPackageLetsItsTestsBeAddedAgain() throws Exception {
        chooseCentreAndPanel();
        // A one-element array lets the anonymous observer record the insert position.
        int[] inserted = {-1};
        form.investigationRecyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
            }
        });
        pick(form.packageInvestigationField, 1);
        // The package went in at position 0 of the empty list.
        assertEquals(0, inserted[0]);
        form.testInvestigationField.setText("tsh");
        waitFor(() -> form.testInvestigationField.getAdapter().getCount() == 1);
        pick(form.testInvestigationField, 0);
        // "tsh" is already covered by package 1, so it is refused and the total stays 950.00.
        assertEquals("Test is already added in this appointment", snackbar(screen));
        assertEquals("950.00", form.totalAmount.getText().toString());

        removeRow(0);
        // With the package removed, its tests are free again, and the same test now adds 400.00.
        assertEquals("0.00", form.totalAmount.getText().toString());
        form.testInvestigationField.setText("tsh");
        waitFor(() -> form.testInvestigationField.getAdapter().getCount() == 1);
        pick(form.testInvestigationField, 0);
        assertEquals("400.00", form.totalAmount.getText().toString());
        // No dialog is left showing after the removal and the add.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
