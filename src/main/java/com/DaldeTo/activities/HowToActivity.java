/*
 * Shows a bundled HTML tutorial in a WebView with JavaScript on and a single-column layout.
 * Pressing back first runs the default handling, then points the WebView at another local asset
 * address and finishes the activity.
 */
package com.DaldeTo.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.DaldeTo.R;

/**
 * This class displays html/css file called phone_tutorial.html
 */
public class HowToActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);

        getActionBar().setCustomView(R.layout.custom_actionbar);
		setContentView(R.layout.activity_how_to);

        WebView myWebView = (WebView) this.findViewById(R.id.how_to_web_view);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The android_res scheme reads res/raw/phone_tutorial.html from the app package, so the
        // file name must match the raw resource.
        myWebView.loadUrl("file:///android_res/raw/phone_tutorial.html");
	}

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        WebView myWebView = (WebView) this.findViewById(R.id.how_to_web_view);
        myWebView.loadUrl("file:///android_asset/nonexistent.html");
        finish();
    }
}
