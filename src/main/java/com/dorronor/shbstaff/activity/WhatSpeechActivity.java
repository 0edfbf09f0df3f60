package com.dorronor.shbstaff.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;

/**
 * Shows the web page given as the "url" extra: the help page, the agreements and an order's log.
 * The bar shows the loading progress and the title is the page's own.
 */
public class WhatSpeechActivity extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    WebView webView;
    ProgressBar Progress;

    @Override
    public void initView() {
        setContentView(R.layout.activity_what_speech);
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Progress.setProgress(newProgress);
                Progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleName.setText(title);
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public void onClick() {
        finish();
    }
}
