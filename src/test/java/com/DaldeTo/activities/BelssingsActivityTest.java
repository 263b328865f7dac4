/*
 * Tests the blessings screen in each language, opening it with the exact intent the launcher sends
 * for that spinner choice. English is checked for its text and font, and Hebrew for its images in
 * place of the text.
 */
package com.DaldeTo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.DaldeTo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BelssingsActivityTest {

    /**
     * Builds the screen from the launcher's real intent, so the Language and Blessing extras come
     * from the same arrays the app uses.
     */
    private BelssingsActivity open(String language) {
        return Robolectric.buildActivity(BelssingsActivity.class,
                MainActivityTest.openFromLauncher(R.id.blessings_button, language)).setup().get();
    }

    @Test
    public void englishShowsTheTextInRobotoLight() {
        BelssingsActivity activity = open("ENGLISH");
        TextView text = (TextView) activity.findViewById(R.id.blessing_textview);
        assertTrue(text.getText().toString().contains("commanded us to put on tefillin"));
        // The shadow typeface records the asset path it was created from, which confirms the font
        // file loaded for English text.
        assertEquals("fonts/Roboto-Light.ttf",
                shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
        // In English the image row must be hidden, so only the text shows.
        assertEquals(View.GONE, activity.findViewById(R.id.blessings_linear).getVisibility());
    }

    @Test
    public void hebrewShowsTheFourImages() {
        BelssingsActivity activity = open("HEBREW");
        assertEquals(View.GONE, activity.findViewById(R.id.blessing_textview).getVisibility());
        // isShown also requires every ancestor to be visible, so this checks the image row itself
        // is showing in Hebrew.
        assertTrue(activity.findViewById(R.id.blessings_image_view_1).isShown());
        assertTrue(activity.findViewById(R.id.blessings_image_view_4).isShown());
    }
}
