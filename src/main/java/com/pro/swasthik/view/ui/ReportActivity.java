/*
 * Report search screen: the user picks a from and to date, a centre and a panel, and onShowReport
 * queries PanelApi for patient reports. The response is handed to an InvoiceListCallback bound to
 * the InvoiceViewModel, and when that model notifies, update copies its invoices into the
 * RecyclerView adapter. Centres load once in onCreate, and choosing a centre loads that centre's
 * panels into the second spinner. Tapping a completed report stores its testId, checks storage
 * permissions and starts a DownloadManager download of the PDF; a broadcast receiver registered
 * for that download opens the finished file in another app.
 */
package com.pro.swasthik.view.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import core.net.api.util.ApiClient;

import app.databinding.layout.AbstractReportBinding;
import app.dialog.DatePickerListener;
import app.dialog.LoadingDialog;
import app.remote.api.PanelApi;
import app.remote.model.Centre;
import app.remote.model.PatientReport;
import app.remote.model.Panel;
import app.ui.adapter.AppointmentHistoryAdapter;
import app.ui.adapter.MixedItemAdapter;
import app.viewmodel.InvoiceListCallback;
import app.viewmodel.InvoiceViewModel;

import com.google.android.material.snackbar.Snackbar;
import com.pro.swasthik.R;

import retrofit2.Call;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

public class ReportActivity extends AppCompatActivity implements Observer, AdapterView.OnItemSelectedListener {

    public AbstractReportBinding binding;
    public InvoiceViewModel reportData;

    public AppointmentHistoryAdapter adapter;

    /**
     * Both storage permissions must be granted before a download starts, whether it is triggered
     * by the click listener or by onRequestPermissionsResult.
     */
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Id returned by DownloadManager.enqueue; the completion receiver queries only this id, so a
     * newer download replaces the one it waits for.
     */
    public long downloadId;
    public int permissionRequestCode = 1;
    /**
     * Set by the list click listener and read by startDownload, which may run later from the
     * permission callback, so the value must outlive the click.
     */
    public String testId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_report);

        reportData = new InvoiceViewModel();
        binding.setViewModel(reportData);

        // The from date may not be after today and the to date starts no earlier than today;
        // DateTextWatcher later sets a new to-date minimum from the chosen from date.
        DatePickerListener fromDatePicker = new DatePickerListener(binding.fromDateField, this);
        fromDatePicker.maxDate = System.currentTimeMillis();

        DatePickerListener toDatePicker = new DatePickerListener(binding.toDateField, this);
        toDatePicker.setMinDate(System.currentTimeMillis());

        binding.fromDateField.addTextChangedListener(new DateTextWatcher());

        // Set back button as action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Registering before any search lets update see every notification from reportData.
        observeReport(reportData);

        RecyclerView recyclerView = binding.reportList;
        adapter = new AppointmentHistoryAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Only reports whose status equals Complete, ignoring case, can be downloaded; before API
        // 23 permissions are granted at install, so the runtime check is skipped there.
        adapter.listener = (reportItem, position) -> {
            if (reportItem.reportStatus.equalsIgnoreCase("Complete")) {
                testId = reportItem.testId;

                boolean permissionsGranted = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            permissionsGranted = false;
                            break;
                        }
                    }
                }

                if (permissionsGranted) {
                    startDownload();
                } else {
                    // The download then resumes in onRequestPermissionsResult if every permission
                    // is granted.
                    ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
                }
            } else {
                showMessage("Report not ready");
            }
        };

        // The dialog is dismissed in the callback whatever the outcome; on error the centre
        // spinner is left without an adapter or a selection listener.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.progressDialog.show();

        ApiClient.fetchCentres((isError, message, centres) -> {
            loadingDialog.progressDialog.dismiss();
            if (!isError) {
                // The first entry is a plain hint string, followed by the centres
                List list = new ArrayList<>();
                list.add("Select Centre");

                // Centre objects follow the hint, so spinner position n maps to centres index n-1,
                // e.g. position 1 is the first centre.
                list.addAll(centres);

                // Create mixed adapter
                MixedItemAdapter mixedAdapter = new MixedItemAdapter(this,
                        android.R.layout.simple_list_item_1,
                        list);

                binding.centreSpinner.setAdapter(mixedAdapter);
                binding.centreSpinner.setOnItemSelectedListener(this);
            }
        });
    }

    public void observeReport(Observable obj) {
        obj.addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Refreshes the whole list from reportData.invoices whenever the view model notifies.
        if (o instanceof InvoiceViewModel) {
            adapter.items = reportData.invoices;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the hint string, which cannot be cast to Centre, so panel loading starts
        // from position 1.
        if (position > 0) {

            Centre centre = (Centre) binding.centreSpinner.getSelectedItem();

            String centreId = centre.centreId;

            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.progressDialog.show();

            ApiClient.fetchPanels(centreId,(isError, message, panels) -> {
                loadingDialog.progressDialog.dismiss();
                if (!isError) {
                    List list = new ArrayList<>();
                    // Unlike the centre list, the first panel entry is a real Panel with id "0",
                    // so selecting All passes the panel check in onShowReport and sends "0" as
                    // panelId.
                    list.add(new Panel(
                            "All",
                            "0"));

                    list.addAll(panels);

                    // Create mixed adapter
                    MixedItemAdapter mixedAdapter = new MixedItemAdapter(this,
                            android.R.layout.simple_list_item_1,
                            list);

                    binding.panelSpinner.setAdapter(mixedAdapter);
                }
            });
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Downloads only if the request code matches and all results are grants; the first denial
        // stops the loop and nothing starts, and an empty result array, as after an interrupted
        // request, is ignored.
        if (requestCode == permissionRequestCode && (grantResults.length > 0)) {
            boolean flag = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    flag = true;
                else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    flag = false;
                    break;
                }
            }

            if (flag) {
                startDownload();
            }
        }
    }

    public void onShowReport(View v) {

        // Checks run in order and only the first missing value is reported; a hint string still
        // selected in the centre spinner leaves centreId empty because it is not a Centre.
        String fromDate = binding.fromDateField.getText().toString();
        String toDate = binding.toDateField.getText().toString();

        String centreId = "";
        if (binding.centreSpinner.getSelectedItem() instanceof  Centre) {
            Centre centre = (Centre) binding.centreSpinner.getSelectedItem();
            centreId = centre.centreId;
        }

        String panelId = "";
        if (binding.panelSpinner.getSelectedItem() instanceof  Panel) {
            Panel panel = (Panel) binding.panelSpinner.getSelectedItem();
            panelId = panel.panelId;
        }

        String message = "";

        if (fromDate.isEmpty()){
            message = "From date required";
        }
        else if (toDate.isEmpty()){
            message = "To date required";
        }
        else if (centreId.isEmpty()) {
            message = "Select a centre";
        }
        else if (panelId.isEmpty()) {
            message = "Select a panel";
        }

        if(!message.isEmpty()) {
            showMessage(message);
        }

        if(message.isEmpty()) {

            // Shows the loading indicator and empties the current list before the call; the
            // response goes to an InvoiceListCallback bound to the same view model.
            reportData.loadingVisibility.set(reportData.visibleValue);
            reportData.invoices.clear();

            PanelApi api = ApiClient.getClient().create(PanelApi.class);

            Call<List<PatientReport>> call = api.getReports("Pro",
                    centreId,
                    panelId,
                    fromDate,
                    toDate);

            call.enqueue(new InvoiceListCallback(reportData));
        }
    }

    /**
     * Handles completion broadcasts for any download but inspects only downloadId; it unregisters
     * itself once the query finds that download, whether it succeeded or failed, and otherwise
     * stays registered until onDestroy.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(downloadId);

                Cursor c = mgr.query(q);
                // An empty cursor leaves the receiver registered, and the cursor is still closed
                // below.
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {

                        openDownloadedFile(mgr, downloadId);
                    } else {
                        showMessage(getResources().getString(R.string.download_file_error));
                    }
                    context.unregisterReceiver(this);
                }

                c.close();
            }
        }
    };

    // Open file in another app
    public final void openDownloadedFile(DownloadManager mgr, long downloadId) {

        // A null URI, when DownloadManager has no finished file for the id, means no viewer is
        // launched. The grant flag lets the receiving app read the content URI, and NEW_TASK is
        // set for the launch.
        Uri downloadUri = mgr.getUriForDownloadedFile(downloadId);
        if (downloadUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setDataAndType(downloadUri, mgr.getMimeTypeForDownloadedFile(downloadId));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);

        }
    }

    public final void startDownload() {
        // Registers the completion receiver before enqueueing so the broadcast cannot arrive while
        // nothing is listening.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // Builds the report URL from BASE_URL and testId, e.g. testId 42 gives BASE_URL +
        // "labreportnew.aspx?TestID=42&Phead=0"; testId is appended without encoding.
        String url = ApiClient.BASE_URL;
        url += "labreportnew.aspx?TestID=";
        url += testId;
        url += "&Phead=0";

        Uri uri;
        DownloadManager downloadManager = null;

        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        // The name is Report_ plus the current time in milliseconds plus .pdf, so successive
        // downloads get distinct names.
        String fileName = "Report_";
        fileName += System.currentTimeMillis();
        fileName += ".pdf";

        String destination = null;
        File folder = new File(extStorageDirectory, "Download Report");

        if (folder.exists() || folder.mkdirs()) {
            destination = folder.getPath() + "/";
        }

        File file = new File(Environment.DIRECTORY_DOWNLOADS);

        uri = Uri.parse(url);
        // The file is saved under the public Downloads directory with the generated name, over
        // mobile or Wi-Fi including roaming, and the notification stays visible after completion.
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(fileName)
                .setDescription("Downloading")
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(file.getPath(), fileName)
                .setAllowedOverRoaming(true);

        //Enqueue a new download and save the referenceId
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // downloadId is only updated when the service is available; otherwise the receiver keeps
        // waiting for the previous id.
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);

            showMessage("Report Downloading...");
        }

    }

    public final void showMessage(String message){

        View rootView = findViewById(android.R.id.content);

        Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // as after it removed itself or when no download was started, so that case is swallowed.
        try {
            // The receiver is still registered when the download has not completed yet.
            unregisterReceiver(downloadReceiver);
        } catch (IllegalArgumentException alreadyUnregistered) {
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action bar up arrow behave like the Back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    // Limits the "to" date picker to dates from the chosen "from" date
    public class DateTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each non-empty change parses the text as yyyy-MM-dd at UTC midnight and gives a new
            // DatePickerListener on the to field that minimum; unparseable text sets the minimum
            // to 0, the epoch.
            if (!s.toString().isEmpty()) {

                DatePickerListener toDatePicker = new DatePickerListener(binding.toDateField, ReportActivity.this);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                long timeInMillis;
                try {
                    Date date = sdf.parse(s.toString());
                    timeInMillis = date.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    timeInMillis = 0L;
                }

                toDatePicker.minDate = timeInMillis;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
