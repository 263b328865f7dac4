/*
 * Shows a blessing in one of two forms chosen by the launching Intent. When its "Language" extra
 * equals "HEBREW", the text view is hidden and a layout of four images is shown. Otherwise the
 * text view shows the "Blessing" extra string in a light font and scrolls. Each call of onCreate
 * chooses the branch again from the current Intent.
 */
package com.DaldeTo.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DaldeTo.R;

/**
 * This Activity displays the blessings: as images when the "Language" extra is
 * HEBREW, otherwise as text taken from the "Blessing" extra.
 */
public class BelssingsActivity extends Activity {

    private TextView blessingTextView;
    private LinearLayout blessingLinear;

    private ImageView blessingImageView1;
    private ImageView blessingImageView2;
    private ImageView blessingImageView3;
    private ImageView blessingImageView4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blessings);

        getActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);

        getActionBar().setCustomView(R.layout.custom_actionbar);

        Intent intent = getIntent();


        // Loaded from the app assets on each creation, but only the text branch applies it.
        Typeface tf = Typeface.createFromAsset(getApplicationContext()
                .getAssets(), "fonts/Roboto-Light.ttf");

        // The Intent must carry extras with a "Language" string. The comparison is exact and
        // case-sensitive, so "hebrew" takes the text branch.
        if (intent.getExtras().getString("Language").equals("HEBREW")) {

            blessingTextView = (TextView) findViewById(R.id.blessing_textview);
            blessingTextView.setVisibility(View.GONE);

            blessingLinear = (LinearLayout) findViewById(R.id.blessings_linear);
            blessingLinear.setVisibility(View.VISIBLE);

            // All four image views are made visible together. Their content comes from the layout,
            // since no image is set here.
            blessingImageView1 = (ImageView) findViewById(R.id.blessings_image_view_1);
            blessingImageView1.setVisibility(View.VISIBLE);
            blessingImageView2 = (ImageView) findViewById(R.id.blessings_image_view_2);
            blessingImageView2.setVisibility(View.VISIBLE);
            blessingImageView3 = (ImageView) findViewById(R.id.blessings_image_view_3);
            blessingImageView3.setVisibility(View.VISIBLE);
            blessingImageView4 = (ImageView) findViewById(R.id.blessings_image_view_4);
            blessingImageView4.setVisibility(View.VISIBLE);

        }else{

        blessingTextView = (TextView) findViewById(R.id.blessing_textview);
        blessingTextView.setText(intent.getExtras().getString("Blessing"));
        System.out.println(intent.getExtras().getString("Blessing"));
        blessingTextView.setTypeface(tf);
        // Lets the text view scroll its own content when the blessing is longer than the view.
        blessingTextView.setMovementMethod(new ScrollingMovementMethod());
        }
    }

}
