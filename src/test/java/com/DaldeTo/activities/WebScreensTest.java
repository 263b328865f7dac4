/*
 * Tests the two web-based screens, each opened from the launcher with English selected. The
 * tutorial screen must load its raw HTML page with JavaScript on, and back must unload the page
 * and finish the screen. The other screen must load embed markup as data with JavaScript enabled.
 */
package com.DaldeTo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.DaldeTo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Every screen here is opened with English, since only the blessings screen reads the
     * language.
     */
    private static <T extends Activity> T open(Class<T> screen, int buttonId) {
        return Robolectric.buildActivity(screen,
                MainActivityTest.openFromLauncher(buttonId, "ENGLISH")).setup().get();
    }

    @Test
    public void tutorialShowsThePageAndBackUnloadsItAndCloses() {
        HowToActivity activity = open(HowToActivity.class, R.id.how_to_button);
        WebView webView = (WebView) activity.findViewById(R.id.how_to_web_view);
        assertEquals("file:///android_res/raw/phone_tutorial.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(new Scanner(activity.getResources().openRawResource(R.raw.phone_tutorial))
                .useDelimiter("\\A").next().contains("tefillin"));

        activity.onBackPressed();
        // Back loads a nonexistent asset page so the tutorial page is replaced, and only then
        // finishes the activity.
        assertEquals("file:///android_asset/nonexistent.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void formLoadsTheEmbedMarkupWithJavaScript() {
        GameActivity activity = open(GameActivity.class, R.id.game_button);
        WebView webView = (WebView) activity.findViewById(R.id.purchase_web_view);
        // The page is passed as data with a base URL instead of a URL, so the check looks inside
        // that data for the embed call.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("EmbedManager.embed("));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
