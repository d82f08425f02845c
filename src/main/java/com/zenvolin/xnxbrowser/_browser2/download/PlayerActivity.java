/*
 * Builds a black full-screen layout with a centered video surface in onCreate, creates and starts
 * a player in onStart, and frees it in onStop. Because each onStart builds a new player from the
 * intent, returning to the screen restarts the file from the beginning.
 */
package com.zenvolin.xnxbrowser._browser2.download;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

/**
 * Plays a downloaded video or audio file. The file comes as the intent data, or as the "uri"
 * extra. A tap on the screen pauses or resumes; playback stops when the screen is left.
 */
public final class PlayerActivity extends AppCompatActivity {
    public ExoPlayer player;
    public SurfaceView surfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Flips play-when-ready instead of pausing and resuming; the null check covers taps before
        // onStart or after onStop.
        root.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        });
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Intent data wins; the extra is parsed only when data is null, so data null and extra set
        // plays Uri.parse(extra).
        Uri uri = getIntent().getData();
        String extra = getIntent().getStringExtra("uri");
        if (uri == null && extra != null) {
            uri = Uri.parse(extra);
        }
        if (uri == null) {
            // With neither source there is nothing to play, so the screen closes before any player
            // is built.
            finish();
            return;
        }
        player = new ExoPlayer.Builder(this).build();
        player.setVideoSurfaceView(surfaceView);
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onStop() {
        if (player != null) {
            // Releasing and clearing the field frees the player while hidden and lets onStart
            // build a fresh one; the playback position is not kept.
            player.release();
            player = null;
        }
        super.onStop();
    }
}
