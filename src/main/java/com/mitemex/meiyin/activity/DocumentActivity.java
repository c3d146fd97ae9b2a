/*
 * Shows a web page inside a WebView under a title bar, taking the title from the "extra_title"
 * intent extra and the address from "extra_url". The left title button closes the page through
 * DocumentCloseListener, and the right button is hidden. The back key steps back through the
 * WebView's history before it leaves the activity.
 */
package com.mitemex.meiyin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.androidquery.AQuery;
import com.meiyin100.meiyin.R;

public class DocumentActivity extends Activity {

    /**
     * Assigned in initViews, which onCreate calls, so onKeyDown can use it once the activity is
     * created.
     */
    private WebView webView;

    private void initViews() {
        AQuery viewFinder = new AQuery(this);
        viewFinder.id(R.id.right).gone();
        viewFinder.id(R.id.left).clicked(new DocumentCloseListener(this));

        Intent intent = getIntent();
        viewFinder.id(R.id.title).text(intent.getStringExtra("extra_title"));

        webView = viewFinder.id(R.id.webview).getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        // The custom client keeps links that are followed on the page inside this WebView.
        webView.setWebViewClient(new DocumentWebViewClient(this));
        webView.loadUrl(intent.getStringExtra("extra_url"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history to return to, back is consumed by the WebView; otherwise default handling
        // finishes the activity.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
