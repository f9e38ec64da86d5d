/*
 * Shows a web page in a WebView, taking the address from the "url" argument and the title from the
 * "title" argument.
 */
package com.dorrivik.mapmark.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.dorrivik.mapmark.R;

/*网页：标题和地址来自 bundle*/
public class WebFra extends TitleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_web, container, false);
        WebView webView = rootView.findViewById(R.id.webView);
        // With a WebViewClient set, tapped links load in this WebView instead of being handed to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        // Requires arguments that include a url key; RegisterFra supplies both keys.
        webView.loadUrl(getArguments().getString("url"));
        return rootView;
    }

    @Override
    public String getTitleName() {
        return getArguments().getString("title");
    }
}
