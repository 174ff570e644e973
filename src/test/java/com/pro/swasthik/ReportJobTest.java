/*
 * Robolectric tests of the report screen. They cover filtering reports by date range, centre and
 * panel, downloading a complete report and opening it, the in-app report viewer, and the error
 * states. Two shadows stand in for platform classes: one gives downloads the media type the server
 * sends, and one records the WebView debugging switch in a static field. Before each test the user
 * is signed in, and a ReportActivity is open with its centre list loaded. The tests then work
 * through the shared screen field.
 */
package com.pro.swasthik;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import app.databinding.layout.AppointmentHistoryItemBinding;
import app.viewmodel.InvoiceListCallback;

import com.pro.swasthik.view.ui.ReportActivity;
import com.pro.swasthik.view.ui.ViewReportActivity;

import core.net.api.util.ApiClient;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import retrofit2.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * These shadows replace DownloadManager and WebView for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReportJobTest.ServedDownloads.class, ReportJobTest.DebugSwitch.class})
public class ReportJobTest extends LabTestSupport {

    /** Robolectric's downloads keep no media type: this one takes it from the server, as the device's does. */
    @Implements(DownloadManager.class)
    public static class ServedDownloads extends ShadowDownloadManager {
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) throws Exception {
            // Makes a real request to the download's URL on each call and returns its Content-Type
            // header. For a report the lab server finds, that is application/pdf. If the server is
            // down, this throws.
            return new URL(shadowOf(getRequest(id)).getUri().toString()).openConnection().getContentType();
        }
    }

    /** Keeps what the app last told WebView about remote debugging of its pages. */
    @Implements(WebView.class)
    public static class DebugSwitch extends ShadowWebView {
        /**
         * A Boolean rather than a boolean, so that null means the app never made the call. It is
         * static, so it is shared by all WebViews until a test resets it.
         */
        public static Boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean on) {
            enabled = on;
        }
    }

    public ReportActivity screen;

    @Before
    public void openScreen() throws Exception {
        signIn();
        screen = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // Three entries: the "Select Centre" prompt at position 0 plus the centres the server
        // returned.
        waitFor(() -> screen.binding.centreSpinner.getCount() == 3);
    }

    /** Picks a date in the field's date picker, as a user does; the picker's lower bound is returned. */
    public long pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The lower bound is read before a date is chosen, so it reflects the limit the picker
        // opened with.
        long minDate = dialog.getDatePicker().getMinDate();
        // Months are zero-based here, as in DatePickerDialog. For example, (2026, 11, 1) selects
        // December and shows as 2026-12-01.
        dialog.updateDate(year, month, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        return minDate;
    }

    public void showReports(String from, String to) throws InterruptedException {
        screen.binding.fromDateField.setText(from);
        screen.binding.toDateField.setText(to);
        screen.onShowReport(null);
        // Loading turns visible as soon as the request is sent; the answer comes back
        // asynchronously.
        assertEquals(View.VISIBLE, screen.reportData.loadingVisibility.get());
        waitFor(() -> screen.reportData.loadingVisibility.get() == View.GONE);
        settle();
        // The bound progress bar follows loadingVisibility only when the binding runs. That rebind
        // is posted to the main looper, so the view lags behind the observable until settle() has
        // run.
        assertEquals(View.GONE, screen.binding.progressBar.getVisibility());
    }

    public AppointmentHistoryItemBinding row(int position) throws InterruptedException {
        return row(screen.binding.reportList, position);
    }

    @Test
    public void reportsOfACentreAndPanelInADateRange() throws Exception {
        assertEquals("Select Centre", screen.binding.centreSpinner.getItemAtPosition(0));
        // Validation runs in order: from date, to date, then centre. Each call stops at the first
        // one missing.
        screen.onShowReport(null);
        assertEquals("From date required", snackbar(screen));
        pickDate(screen.binding.fromDateField, 2026, 11, 1);
        assertEquals("2026-12-01", screen.binding.fromDateField.getText().toString());
        screen.onShowReport(null);
        assertEquals("To date required", snackbar(screen));
        // The to-date picker opens with the chosen from date as its lower bound, so an end date
        // earlier than the start cannot be picked.
        long minDate = pickDate(screen.binding.toDateField, 2026, 11, 5);
        assertEquals("2026-12-01", ApiClient.formatDate(minDate, "yyyy-MM-dd"));
        screen.onShowReport(null);
        assertEquals("Select a centre", snackbar(screen));

        choose(screen.binding.centreSpinner, 1);
        // Choosing a centre loads that centre's panels into the panel spinner.
        waitFor(() -> screen.binding.panelSpinner.getCount() == 3);
        // The panel spinner is left at position 0 here, and three reports come back for the centre
        // in this range.
        showReports("2026-12-01", "2026-12-05");
        assertEquals(View.VISIBLE, screen.binding.reportList.getVisibility());
        assertEquals(View.GONE, screen.binding.reportTitle.getVisibility());
        assertEquals(3, screen.adapter.getItemCount());
        AppointmentHistoryItemBinding first = row(0);
        // The row's seven text fields are, in order: name, age with gender, barcode,
        // investigation, panel, date and status.
        String[] shown = new String[7];
        for (int i = 0; i < 7; i++) {
            shown[i] = first.fields[i].getText().toString();
        }
        assertArrayEquals(new String[] {"ASHA PATIL", "34 Y 0 M 0 D  / Female", "50001", "Complete Blood Count",
                "Cash Panel", "2026-12-01", "Complete"}, shown);

        choose(screen.binding.panelSpinner, 1);
        // Choosing panel 1 and moving the start date to 2026-12-02 leaves only the report with
        // test id 7003.
        showReports("2026-12-02", "2026-12-05");
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals("7003", screen.adapter.items.get(0).testId);

        // November holds no report, so the list is hidden and the title shows the empty-state
        // text.
        showReports("2026-11-01", "2026-11-30");
        assertEquals(View.VISIBLE, screen.binding.reportTitle.getVisibility());
        assertEquals(View.GONE, screen.binding.reportList.getVisibility());
        assertEquals("Data not found", screen.binding.reportTitle.getText().toString());
    }

    @Test
    public void completeReportIsDownloadedAndOpened() throws Exception {
        choose(screen.binding.centreSpinner, 1);
        waitFor(() -> screen.binding.panelSpinner.getCount() == 3);
        showReports("2026-12-01", "2026-12-05");
        // Row 1 is not complete, so clicking it only shows a message. Row 0 is complete and starts
        // the permission request.
        row(1).clickTarget.performClick();
        assertEquals("Report not ready", snackbar(screen));

        row(0).clickTarget.performClick();
        // The first click asks for screen.permissions. The test grants them and then delivers the
        // result with request code 1, as the system would.
        assertArrayEquals(screen.permissions, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        shadowOf(screen.getApplication()).grantPermissions(screen.permissions);
        screen.onRequestPermissionsResult(1, screen.permissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Report Downloading...", snackbar(screen));

        DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        DownloadManager.Request request = downloads.getRequest(screen.downloadId);
        // The request is stored under screen.downloadId. Its URL carries row 0's test id, 7001,
        // with Phead=0.
        String url = ApiClient.BASE_URL + "labreportnew.aspx?TestID=7001&Phead=0";
        assertEquals(url, shadowOf(request).getUri().toString());
        // Fetches the same URL directly to confirm the server sends PDF bytes: the first four must
        // be "%PDF".
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("%PDF", new String(Arrays.copyOf(in.readAllBytes(), 4)));
        }

        // The test marks the request successful itself and sends the completion broadcast the
        // system would send.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        settle();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The report opens with ACTION_VIEW on the manager's file URI. Its type comes from
        // ServedDownloads, which asks the server.
        assertEquals(manager.getUriForDownloadedFile(screen.downloadId), opened.getData());
        assertEquals("application/pdf", opened.getType());

        File storage = new File(Environment.getExternalStorageDirectory(), "storage");
        assertTrue(storage.createNewFile());
        ShadowEnvironment.setExternalStorageDirectory(new File(storage, "emulated").toPath()); // no folder can be made there, as on Android 10
        // startDownload is called directly, because the permissions were already granted above.
        // The failed status plus the broadcast must produce the download error message.
        screen.startDownload();
        shadowOf(downloads.getRequest(screen.downloadId)).setStatus(DownloadManager.STATUS_FAILED);
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        assertEquals(screen.getString(R.string.download_file_error), snackbar(screen));
    }

    @Test
    public void viewerShowsProgressUntilThePageLoads() {
        String report = ApiClient.BASE_URL + "labreportnew.aspx?TestID=7001&Phead=0";
        // Reset to null so the later check proves it was this viewer that switched debugging off.
        DebugSwitch.enabled = null;
        Intent intent = new Intent(screen, ViewReportActivity.class).putExtra("url", report);
        ViewReportActivity viewer = Robolectric.buildActivity(ViewReportActivity.class, intent).setup().get();
        WebView web = viewer.binding.webView;
        // The viewer does not load the report URL itself. It loads an https page that carries the
        // report URL in its url query parameter.
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("https", loaded.getScheme());
        assertEquals(report, loaded.getQueryParameter("url"));
        assertEquals(Boolean.FALSE, DebugSwitch.enabled);
        // The page callbacks are called directly on the client the viewer installed. The progress
        // bar shows while loading; when the page finishes, it hides and the WebView is shown.
        shadowOf(web).getWebViewClient().onPageStarted(web, "report.pdf", null);
        assertEquals(View.VISIBLE, viewer.binding.progressBar.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "report.pdf");
        assertEquals(View.GONE, viewer.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void serverErrorsShowInTheEmptyState() throws Exception {
        // Feeds a 500 response straight to the callback, with no call and no network. The empty
        // state must then show the text ApiClient gives for that code.
        new InvoiceListCallback(screen.reportData).onResponse(null,
                Response.error(500, ResponseBody.create(MediaType.get("text/plain"), "down")));
        settle();
        assertEquals(ApiClient.getErrorMessage(500), screen.binding.reportTitle.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.reportTitle.getVisibility());

        choose(screen.binding.centreSpinner, 1);
        waitFor(() -> screen.binding.panelSpinner.getCount() == 3);
        // With the server stopped, the next request cannot connect. The dates are typed into the
        // fields rather than picked.
        server.stop();
        screen.binding.fromDateField.setText("2026-12-01");
        screen.binding.toDateField.setText("2026-12-05");
        screen.onShowReport(null);
        // The connection failure reaches the screen as a message starting with "Unable", and the
        // list and progress bar stay hidden.
        waitFor(() -> screen.reportData.message.get().startsWith("Unable"));
        settle();
        assertEquals("Unable to reach server, check your internet connection", screen.binding.reportTitle.getText().toString());
        assertEquals(View.GONE, screen.binding.progressBar.getVisibility());
        assertEquals(View.GONE, screen.binding.reportList.getVisibility());
    }
}
