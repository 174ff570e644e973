/*
 * Stops the test server before any request, so calls fail with a connection error. The tests check
 * that the message reaches the asking screen as a Snackbar and that the screen stays usable.
 */
package com.pro.swasthik;

import android.app.Dialog;
import android.view.View;

import com.pro.swasthik.view.ui.BookAppointmentActivity;
import com.pro.swasthik.view.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A failed connection reaches the screen that asked, as a message. */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorTest extends LabTestSupport {

    /**
     * Must match the text that ApiClient.getErrorMessage gives for an IOException.
     */
    public static final String UNREACHABLE = "Unable to reach server, check your internet connection";

    @Test
    public void loginSaysTheServerIsUnreachable() throws Exception {
        server.stop();
        LoginActivity login = LoginJobTest.loginAs("ravi", "ravi@123");
        waitForSnackbar(login, UNREACHABLE);
        // The login button is visible and the screen stays open, so the user can try again.
        assertEquals(View.VISIBLE, login.binding.loginButton.getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void bookingSaysTheServerIsUnreachable() throws Exception {
        server.stop();
        BookAppointmentActivity booking = Robolectric.buildActivity(BookAppointmentActivity.class).setup().get();
        // Right after setup, the newest dialog is the loading dialog shown while centres load; the
        // error path must dismiss it.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitForSnackbar(booking, UNREACHABLE);
        assertFalse(loading.isShowing());
        // No entries are added, not even the prompt.
        assertEquals(0, booking.binding.centreSpinner.getCount());
    }
}
