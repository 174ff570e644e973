/*
 * Shows the report URL passed in the url extra inside a WebView, wrapped in the embedded Google
 * Drive viewer. ReportWebViewClient drives the progress bar: it is shown when a page starts and
 * hidden on errors. On finish it is hidden and the WebView itself is made visible.
 */
package com.pro.swasthik.view.ui;

import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.layout.ViewReportBinding;

import com.pro.swasthik.R;

import timber.log.Timber;

public class ViewReportActivity extends AppCompatActivity {

    public ViewReportBinding binding;

    public class ReportWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            binding.progressBar.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            binding.progressBar.setVisibility(View.VISIBLE);
            Timber.d("page start: %s", url);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            binding.progressBar.setVisibility(View.GONE);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String url) {
            super.onReceivedError(view, errorCode, description, url);

            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_report);

        String url = getIntent().getStringExtra("url");
        // The report URL is encoded so its own ?, & and = characters stay inside the viewer's url
        // parameter instead of splitting the outer query.
        url = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is turned on only for debuggable builds; the method
            // exists from API 19.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // JavaScript is enabled for every page this WebView loads, including the viewer.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new ReportWebViewClient());

        binding.webView.setWebChromeClient(new WebChromeClient());

        binding.webView.loadUrl(url);
    }
}
