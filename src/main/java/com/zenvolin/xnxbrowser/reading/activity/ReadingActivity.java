/*
 * Keeps the reading screen's text size state; getTextSize maps a bar position to a size in sp
 * through a fixed table of six steps, 4 sp apart.
 */
package com.zenvolin.xnxbrowser.reading.activity;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.value.UserPreferences;

/**
 * The reading mode screen. No job of the app opens it yet: it holds only what its text size bar
 * (app.ui.actions.DialogClickListener kind 4) uses.
 */
public class ReadingActivity extends AppCompatActivity {
    private static final float[] TEXT_SIZES = {10f, 14f, 18f, 22f, 26f, 30f};

    /** The text size bar's progress, 0 to 5. */
    public int textSize;
    public Binding binding;
    public UserPreferences userPreferences;

    /** The text size in sp for a text size bar progress. */
    public static float getTextSize(int size) {
        // Input out of range is clamped: -3 gives 10 sp, 9 gives 30 sp, and 2 gives 18 sp.
        return TEXT_SIZES[Math.max(0, Math.min(size, TEXT_SIZES.length - 1))];
    }

    /** The screen's views. */
    public static final class Binding {
        public TextView content;
    }
}
