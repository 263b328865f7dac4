/*
 * Tests the launcher and provides openFromLauncher, which the other screen tests use to get their
 * starting intent. Each call builds a new launcher, sets the spinner to the language's index in
 * R.array.languages, clicks one control, and returns the intent Robolectric recorded.
 */
package com.DaldeTo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.DaldeTo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Opens the launcher screen, picks the blessings language, clicks a control and returns the screen it starts. */
    static Intent openFromLauncher(int buttonId, String language) {
        // A fresh launcher per call means no intent from an earlier click is left in the queue.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] languages = launcher.getResources().getStringArray(R.array.languages);
        ((Spinner) launcher.findViewById(R.id.blessings_spinner))
                .setSelection(Arrays.asList(languages).indexOf(language));
        launcher.findViewById(buttonId).performClick();
        // Returns the intent of the first activity started by the click, or null if the click
        // started none.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void eachControlOpensItsScreen() {
        // The component class name shows which screen each button targets.
        assertEquals(CompassActivity.class.getName(),
                openFromLauncher(R.id.compass_button, "ENGLISH").getComponent().getClassName());
        assertEquals(NotifyActivity.class.getName(),
                openFromLauncher(R.id.reminder_button, "ENGLISH").getComponent().getClassName());
        assertEquals(HowToActivity.class.getName(),
                openFromLauncher(R.id.how_to_button, "ENGLISH").getComponent().getClassName());
        assertEquals(GameActivity.class.getName(),
                openFromLauncher(R.id.game_button, "ENGLISH").getComponent().getClassName());
    }

    @Test
    public void blessingsGetTheChosenLanguageAndItsText() {
        Intent intent = openFromLauncher(R.id.blessings_button, "HEBREW");
        assertEquals(BelssingsActivity.class.getName(), intent.getComponent().getClassName());
        // The Language extra carries the spinner's text itself, not its position.
        assertEquals("HEBREW", intent.getStringExtra("Language"));

        String english = openFromLauncher(R.id.blessings_button, "ENGLISH").getStringExtra("Blessing");
        // The Blessing extra comes from R.array.blessings at the same position as the chosen
        // language.
        assertTrue(english.startsWith("On the hand tefillin"));
    }
}
