/*
 * Reads the news map from the "newsinfo" extra, shows its title and loads into a WebView the page
 * built from the app name, the news_page string and News_ID. The progress dialog is shown before
 * loading. It is kept in a field so that DetailWebViewClient, which is given this activity, can
 * reach it.
 */
package com.velbetix.image;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.galneza.ty.R;
import com.galneza.ty.common.util.CommonUtils;
import com.galneza.ty.view.more.MoreBaseActivity;

import java.util.Map;

/**
 * A news item ("newsinfo", one of the home reply's News) as a web page from the server.
 */
public class DetailWebActivity extends MoreBaseActivity {

    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        // The extra must be present, since news is read on the next line without a null check.
        Map news = (Map) getIntent().getSerializableExtra("newsinfo");
        ((TextView) findViewById(R.id.title)).setText(String.valueOf(news.get("News_Title")));
        WebView web = (WebView) findViewById(R.id.news);
        web.setWebViewClient(new DetailWebViewClient(this));
        progressDialog = CommonUtils.createProgressDialog(this);
        progressDialog.show();
        web.loadUrl(CommonUtils.getAppName(this) + getString(R.string.news_page) + news.get("News_ID"));
    }
}
