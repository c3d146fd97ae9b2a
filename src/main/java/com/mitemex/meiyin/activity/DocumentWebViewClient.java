/*
 * WebViewClient for the document page that keeps link navigation inside the same WebView.
 */
package com.mitemex.meiyin.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DocumentWebViewClient extends WebViewClient {

    final DocumentActivity owner;

    DocumentWebViewClient(DocumentActivity activity) {
        this.owner = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the host handled the URL, after loading it here.
        view.loadUrl(url);
        return true;
    }

}
