package com.draderix.chess.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draderix.chess.R;

/**
 * Shows a web page: the "url" extra under the "title" extra (the contact page from the mine tab).
 * The privacy and user-agreement pages give their own local page instead.
 */
public class WebDetailsActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tv_mine_title)).setText(pageTitle());
        findViewById(R.id.tv_mine_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.wv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (pageUrl() != null) {
            webView.loadUrl(pageUrl());
        }
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    protected String pageTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
