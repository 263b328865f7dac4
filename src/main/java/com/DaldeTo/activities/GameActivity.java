/*
 * Shows a web form inside the screen's WebView by loading a short HTML snippet held in a string.
 * The snippet's script is fetched from an external form host and builds the form at full width.
 */
package com.DaldeTo.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.DaldeTo.R;

/**
 * GameActivity shows an embedded web form in a WebView.
 */
public class GameActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase);

        getActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);

        getActionBar().setCustomView(R.layout.custom_actionbar);

        //embedded html code string
        String javaScript = "<a name=\"form355149464\" id=\"formAnchor355149464\"> </a>" +
                "<script type=\"text/javascript\" src=\"https://fs22.formsite.com/include/form/embedManager.js?355149464\"></script>" +
                "<script type=\"text/javascript\">" +
                "EmbedManager.embed(" +
                "{" +
                "key: \"https://fs22.formsite.com/res/showFormEmbed?EParam=m%2FOmK8apOTD5QArwPCohbZi3aa5MNbjAFzpUCZwnDno%3D&355149464\"," +
                "width: \"100%\"" +
                "});" +
                "</script>";

        //Sets up webview to display website
        WebView myWebView = (WebView) this.findViewById(R.id.purchase_web_view);

        // Fits the page content into one column the width of the view, which avoids sideways
        // scrolling.
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Must be on before the load, or the embed script would not run and only the empty anchor
        // would render.
        myWebView.getSettings().setJavaScriptEnabled(true);
        // Empty base and history URLs are passed, so the page comes only from the string, and its
        // script tag gives an absolute address.
        myWebView.loadDataWithBaseURL("", javaScript, "text/html", "UTF-8", "");
    }
}
