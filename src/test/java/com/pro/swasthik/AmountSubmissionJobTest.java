/*
 * Drives the amount submission screen against the test lab server that LabTestSupport starts. Each
 * test signs in, opens the screen, waits for the centre list and then works through centre and
 * panel choices. One test checks that a submitted amount lowers the panel's due amount on the next
 * lookup and resets the form. The other walks through the submit checks in the order they fire,
 * then checks up navigation.
 */
package com.pro.swasthik;

import app.remote.model.Centre;
import app.remote.model.Panel;

import com.pro.swasthik.view.ui.AmountSubmissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AmountSubmissionJobTest extends LabTestSupport {

    public AmountSubmissionActivity screen;

    @Before
    public void openScreen() throws Exception {
        signIn();
        screen = Robolectric.buildActivity(AmountSubmissionActivity.class).setup().get();
        // Three entries means the "Select Centre" prompt plus the server's centres; polling the
        // count is how the test knows the centre request returned.
        waitFor(() -> screen.binding.centreSpinner.getCount() == 3);
    }

    public void choosePanel() throws InterruptedException {
        // A centre choice starts the panel request; the prompt sits at 0, so position 1 is the
        // first real panel.
        choose(screen.binding.centreSpinner, 1);
        waitFor(() -> screen.binding.panelSpinner.getCount() == 3);
        choose(screen.binding.panelSpinner, 1);
    }

    @Test
    public void submittedAmountLowersThePanelsDue() throws Exception {
        assertEquals("Select Centre", screen.binding.centreSpinner.getItemAtPosition(0));
        assertEquals("Andheri Collection Centre", ((Centre) screen.binding.centreSpinner.getItemAtPosition(1)).centreName);
        choosePanel();
        assertEquals("Select Panel", screen.binding.panelSpinner.getItemAtPosition(0));
        assertEquals("Cash Panel", ((Panel) screen.binding.panelSpinner.getSelectedItem()).panelName);
        // The due amount is fetched after the panel choice, so its text is polled rather than read
        // at once.
        waitFor(() -> screen.binding.dueAmount.getText().toString().equals("5000.00"));

        screen.binding.submitAmount.setText("250");
        screen.findViewById(R.id.showReport).performClick();
        waitForSnackbar(screen, "Amount 250.00 submitted successfully");
        // After a successful submit the panel resets to its prompt while the centre stays chosen,
        // and both amount fields are emptied.
        assertEquals(0, screen.binding.panelSpinner.getSelectedItemPosition());
        assertEquals(1, screen.binding.centreSpinner.getSelectedItemPosition());
        assertEquals("", screen.binding.dueAmount.getText().toString());
        assertEquals("", screen.binding.submitAmount.getText().toString());

        choose(screen.binding.panelSpinner, 1);
        // 5000.00 minus the 250 submitted gives 4750.00, which shows the server recorded the
        // submission against this panel.
        waitFor(() -> screen.binding.dueAmount.getText().toString().equals("4750.00"));
    }

    @Test
    public void submitChecksPanelAndAmount() throws Exception {
        screen.onSubmit(null);
        assertEquals("Select a centre", snackbar(screen));
        choose(screen.binding.centreSpinner, 1);
        waitFor(() -> screen.binding.panelSpinner.getCount() == 3);
        screen.onSubmit(null);
        assertEquals("Select a panel", snackbar(screen));
        choose(screen.binding.panelSpinner, 1);
        screen.onSubmit(null);
        assertEquals("Submit amount required", snackbar(screen));
        screen.binding.submitAmount.setText("0");
        screen.onSubmit(null);
        assertEquals("Submit amount should not be zero", snackbar(screen));
        // A lone "." counts as zero, just as "0" does.
        screen.binding.submitAmount.setText(".");
        screen.onSubmit(null);
        assertEquals("Submit amount should not be zero", snackbar(screen));

        // Up navigation finishes the screen.
        screen.onSupportNavigateUp();
        assertTrue(screen.isFinishing());
    }
}
