/*
 * A Runnable holding a page address and a tab; when run, it stores the address on the tab's
 * BrowserActivity and reveals that activity's secondary floating button.
 */
package androidx.appcompat.app;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;

import app.tabs.BrowserTab;

/**
 * The app's main-thread steps about a page address; kind selects the step:
 * 4 a page script found a page whose media the media service can fetch (a supported site, or a
 * video page address it built): the address waits as the browser's pending URL and the second
 * download button shows; tapping it opens the media sheet for it.
 */
public final class PendingMediaUrlTask implements Runnable {
    public final String url;
    public final int kind;
    public final BrowserTab tab;

    public PendingMediaUrlTask(String url, int kind, BrowserTab tab) {
        this.url = url;
        this.kind = kind;
        this.tab = tab;
    }

    @Override
    public final void run() {
        // The activity is cast to BrowserActivity, so the tab must belong to one; the step touches
        // views, so it has to run on the main thread.
        BrowserActivity activity = (BrowserActivity) this.tab.getActivity();
        // Set before the button appears, so a tap always finds the address in place.
        activity.pendingUrl = this.url;
        activity.binding.fabSecondary.show();
    }
}
