package com.pro.swasthik;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import labserver.LabServer;

import static org.junit.Assert.assertTrue;

/** Starts the lab server replacement around each test, and waits for the app's answers. */
public abstract class LabTestSupport {

    public LabServer server;

    @Before
    public void startServer() throws Exception {
        // Spinners tell their listener once, after layout, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = LabServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores the seed user (ravi, ProID 101) as the logged-in user, as a login does. */
    public static void signIn() {
        SwasthikLab.session.preferences.edit().putString("id", "101").putString("name", "Ravi Kumar").apply();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lets half a second of the main thread's time pass: layouts, animations and Snackbar turns. */
    public static void settle() {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The text of the newest Snackbar on the activity's screen, or null. */
    public static String snackbar(Activity activity) {
        settle();
        TextView found = find(activity.getWindow().getDecorView());
        return found == null ? null : found.getText().toString();
    }

    private static TextView find(View view) {
        TextView found = null;
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            found = (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView child = find(((ViewGroup) view).getChildAt(i));
                found = child != null ? child : found;
            }
        }
        return found;
    }

    /** Chooses a spinner entry and lets the spinner tell its listener. */
    public static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        settle();
    }

    /** The binding that the data binding runtime keeps on a bound layout's root. */
    @SuppressWarnings("unchecked")
    public static <T> T binding(View root) {
        return (T) root.getTag(androidx.databinding.library.R.id.dataBinding);
    }

    /** The binding of a list's row, scrolled into view first. */
    public static <T> T row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return binding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Waits until the newest Snackbar shows the message. */
    public static void waitForSnackbar(Activity activity, String message) throws InterruptedException {
        waitFor(() -> message.equals(snackbar(activity)));
    }
}
