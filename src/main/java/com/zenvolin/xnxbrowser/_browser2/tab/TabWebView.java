/*
 * WebView for a browser tab that carries an ImageBlocker and a MediaJsBridge, which other code
 * reads and replaces through the getters and setters. Every constructor creates a fresh
 * MediaJsBridge. The three shorter constructors also create an ImageBlocker and load its block
 * list from the context. The two longest leave blocker null, so anything calling getBlocker must
 * handle null.
 */
package com.zenvolin.xnxbrowser._browser2.tab;

import app.inject.MediaJsBridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.browser.ImageBlocker;

import kotlin.jvm.internal.Intrinsics;

public final class TabWebView extends WebView {
    /**
     * Null when the view is built by the two longest constructors, or after setBlocker(null).
     * Otherwise it is assigned before loadBlockList runs, so a failed load still leaves the
     * instance in place.
     */
    public ImageBlocker blocker;
    /**
     * Never null after construction, because setMediaBridge rejects null.
     */
    public MediaJsBridge mediaBridge;

    public TabWebView(Context context) {
        super(context);
        this.mediaBridge = new MediaJsBridge();
        Intrinsics.checkNotNullParameter(context, "context");
        // Any exception from creating the blocker or loading its list is swallowed, so the view is
        // still built. If the ImageBlocker constructor itself throws, blocker stays null.
        try {
            ImageBlocker imageBlocker = new ImageBlocker();
            this.blocker = imageBlocker;
            imageBlocker.loadBlockList(context);
        } catch (Exception unused) {
        }
    }

    public final ImageBlocker getBlocker() {
        return this.blocker;
    }

    public final MediaJsBridge getMediaBridge() {
        return this.mediaBridge;
    }

    /**
     * Accepts null, unlike setMediaBridge, which rejects it.
     */
    public final void setBlocker(ImageBlocker imageBlocker) {
        this.blocker = imageBlocker;
    }

    public final void setMediaBridge(MediaJsBridge mediaJsBridge) {
        Intrinsics.checkNotNullParameter(mediaJsBridge, "<set-?>");
        this.mediaBridge = mediaJsBridge;
    }

    public TabWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mediaBridge = new MediaJsBridge();
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            ImageBlocker imageBlocker = new ImageBlocker();
            this.blocker = imageBlocker;
            imageBlocker.loadBlockList(context);
        } catch (Exception unused) {
        }
    }

    public TabWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mediaBridge = new MediaJsBridge();
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            ImageBlocker imageBlocker = new ImageBlocker();
            this.blocker = imageBlocker;
            imageBlocker.loadBlockList(context);
        } catch (Exception unused) {
        }
    }

    public TabWebView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.mediaBridge = new MediaJsBridge();
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public TabWebView(Context context, AttributeSet attributeSet, int defStyleAttr, boolean privateBrowsing) {
        super(context, attributeSet, defStyleAttr, privateBrowsing);
        this.mediaBridge = new MediaJsBridge();
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
