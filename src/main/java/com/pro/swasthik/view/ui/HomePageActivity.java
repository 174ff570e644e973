/*
 * Home screen whose layout is bound to a UserPrefs view model and whose button handlers open the
 * amount, report and appointment screens with a right-to-left slide, or end the session. Logout
 * clears the shared preferences held by SwasthikLab.session and returns to login.
 */
package com.pro.swasthik.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding.layout.AbstractHomePageBinding;
import app.prefs.UserPrefs;

import com.pro.swasthik.R;
import com.pro.swasthik.SwasthikLab;

public class HomePageActivity extends Activity {

    /**
     * Starts target first and then overrides the transition, so the slide animation applies to the
     * launch just made.
     */
    public final void navigateTo(Class target) {
        startActivity(new Intent(this, target));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AbstractHomePageBinding pageBinding = DataBindingUtil.setContentView(this, R.layout.activity_home_page);

        pageBinding.setViewModel(new UserPrefs(this));
    }

    public void onAmountSubmission(View view){
        navigateTo(AmountSubmissionActivity.class);
    }

    public void onLogout(View view){
        // Clear the stored session
        UserPrefs prefs = SwasthikLab.session;
        prefs.editor = prefs.preferences.edit();
        prefs.editor.clear();
        prefs.editor.apply();

        // Redirect to login screen
        startActivity(new Intent(this, LoginActivity.class));
        // Closes this activity and every activity beneath it in the task, so Back from the login
        // screen cannot return to a logged-in page.
        finishAffinity();
    }

    public void onReport(View view){
        navigateTo(ReportActivity.class);
    }

    public void onBookAppointment(View view){
        navigateTo(BookAppointmentActivity.class);
    }
}
