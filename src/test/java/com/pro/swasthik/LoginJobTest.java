/*
 * Robolectric tests that drive the login and home screens through their bound views, as a user
 * would. They check what lands in the shared SwasthikLab.session preferences and which activity
 * each screen starts next. loginAs builds a resumed LoginActivity, fills both fields and clicks
 * login. It returns without waiting, so each test waits for the outcome it expects. The home test
 * writes the session itself, so it does not depend on a login having run.
 */
package com.pro.swasthik;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.databinding.layout.AbstractHomePageBinding;

import com.pro.swasthik.view.ui.AmountSubmissionActivity;
import com.pro.swasthik.view.ui.BookAppointmentActivity;
import com.pro.swasthik.view.ui.HomePageActivity;
import com.pro.swasthik.view.ui.LoginActivity;
import com.pro.swasthik.view.ui.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends LabTestSupport {

    /**
     * setup() takes the activity through create, start and resume, so the bound fields exist and
     * accept clicks. The login outcome comes later, so the caller decides what to wait on.
     */
    public static LoginActivity loginAs(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.usernameField.setText(username);
        login.binding.passwordField.setText(password);
        login.binding.loginButton.performClick();
        return login;
    }

    @Test
    public void logInOpensHomeWithTheUsersName() throws Exception {
        LoginActivity login = loginAs("ravi", "ravi@123");
        // The login answer arrives asynchronously, and a successful one finishes the activity.
        // Reading the session before then would see it still empty.
        waitFor(login::isFinishing);

        assertEquals("Ravi Kumar", SwasthikLab.session.preferences.getString("name", ""));
        assertEquals("101", SwasthikLab.session.getUserId());
        assertTrue(SwasthikLab.session.preferences.getBoolean("is_login", false));
        // getNextStartedActivity removes the intent it returns. Building HomePageActivity from
        // that same intent checks the home screen against what login actually passed on.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        // Child 0 of the content frame is the inflated layout root, from which the test takes the
        // home page binding.
        View root = ((android.view.ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        AbstractHomePageBinding binding = binding(root);
        assertEquals("Ravi Kumar", binding.nameText.getText().toString());
    }

    @Test
    public void loginChecksItsFieldsAndRefusesAWrongPassword() throws Exception {
        // The checks run in order: a username first, then a password, and only then the server. So
        // the password "x" here is never used.
        LoginActivity login = loginAs("", "x");
        assertEquals("Username required", snackbar(login));
        login.binding.usernameField.setText("ravi");
        login.binding.passwordField.setText("");
        login.binding.loginButton.performClick();
        assertEquals("Password required", snackbar(login));

        login.binding.passwordField.setText("wrong");
        login.binding.loginButton.performClick();
        // The button is hidden while the request is in flight. After the refusal it returns and
        // the progress bar goes away again.
        assertEquals(View.GONE, login.binding.loginButton.getVisibility());
        waitForSnackbar(login, "Username or password is wrong");
        assertEquals(View.VISIBLE, login.binding.loginButton.getVisibility());
        assertEquals(View.GONE, login.binding.progressBar.getVisibility());
        assertFalse(login.isFinishing());
        // A refused login leaves the session id empty and keeps the login screen open.
        assertEquals("", SwasthikLab.session.getUserId());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndLogOutReturnsToLogin() throws Exception {
        // Marks the session as logged in directly, so home opens without a login round trip.
        SwasthikLab.session.preferences.edit().putString("id", "101").putString("name", "Ravi Kumar")
                .putBoolean("is_login", true).apply();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        // The expected order is the order of the Button children directly under the root layout.
        // Other children are skipped, and a button nested deeper is not clicked at all.
        Class<?>[] opened = {AmountSubmissionActivity.class, ReportActivity.class, BookAppointmentActivity.class, LoginActivity.class};
        int next = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button) {
                root.getChildAt(i).performClick();
                // Each click's intent is taken off the queue here, so the next click is checked
                // against its own intent.
                assertEquals(opened[next++].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // Exactly four top-level buttons are expected. The last one logs out: it finishes home and
        // removes the stored name and the login flag.
        assertEquals(4, next);
        assertTrue(home.isFinishing());
        assertNull(SwasthikLab.session.preferences.getString("name", null));
        assertFalse(SwasthikLab.session.preferences.getBoolean("is_login", false));
    }
}
