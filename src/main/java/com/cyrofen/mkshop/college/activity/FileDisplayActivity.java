/*
 * Opens a file or page address in a WebView created in code, with the given name as the title;
 * callers start it through show, which puts both values in the intent.
 */
package com.cyrofen.mkshop.college.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.cyrofen.mkshop.base.BaseBarActivity;

/**
 * 文件预览：标题栏显示文件名，页面里打开文件地址
 */
public class FileDisplayActivity extends BaseBarActivity {

    public static void show(Context context, String url, String title) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // No layout file is used; the WebView is the whole content below the ActionBar.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
