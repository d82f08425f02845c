package com.zenvolin.xnxbrowser.tos;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.ads.h6_2;

/**
 * Terms of service screen. LambdaDispatcher kind 0 (its back callback) closes it once the
 * TOS_AGREEMENT preference is true; BrowserWebViewClient kind 0 swaps binding.d (the
 * ContentLoadingProgressBar) and binding.f (the WebView) while a page loads. Nothing starts it
 * yet, and its layout is not written, so binding stays null here.
 */
public class TosActivity extends AppCompatActivity {
    public h6_2 binding;
}
