/*
 * Saves the tab list as nested Bundles and reads it back from the parcel file. save flattens each
 * tab into an entry Bundle under a numbered key and hands the whole Bundle to a background task on
 * the disk scheduler. retrieve reads the file bytes into a Parcel, rebuilds the Bundle and walks
 * the numbered keys in order. The key names written by save are the ones retrieve looks for, so
 * changing either side stops earlier saves from being restored.
 */
package app.bundle;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import com.zenvolin.xnxbrowser.view.DeferredInitializer;
import com.zenvolin.xnxbrowser.view.TabInitializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.browser.util.BackgroundTask;
import app.tabs.BrowserTab;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.Functions;

/**
 * Keeps the open tabs from one run of the browser screen to the next: when the screen stops, each
 * tab's address and title go into SAVED_TABS.parcel in the app's files (written by BackgroundTask
 * kind 0 on the disk scheduler); when a new screen starts they come back as tabs that load when
 * first selected.
 */
public final class BundleStore {
    public static final String FILE_NAME = "SAVED_TABS.parcel";
    /**
     * Each key is TAB_ plus the tab's position, so retrieve finds the entries in order without a
     * stored count.
     */
    private static final String TAB_KEY = "TAB_";
    private static final String URL_KEY = "URL";
    private static final String TITLE_KEY = "TITLE";

    public final Application application;
    public final Scheduler diskScheduler;

    public BundleStore(Application application, Scheduler diskScheduler) {
        this.application = application;
        this.diskScheduler = diskScheduler;
    }

    /** Saves the tabs in their order, replacing what was saved before; a tab not yet loaded keeps its stored address. */
    public final void save(List<BrowserTab> tabs) {
        Bundle bundle = new Bundle();
        int index = 0;
        for (BrowserTab tab : tabs) {
            Bundle entry = new Bundle();
            DeferredInitializer deferred = tab.deferredInitializer;
            entry.putString(URL_KEY, deferred != null ? deferred.url : tab.getUrl());
            entry.putString(TITLE_KEY, tab.getTitle());
            // The increment runs after the key is built: three tabs give TAB_0, TAB_1 and TAB_2
            // with no gap, which the loop in retrieve depends on.
            bundle.putBundle(TAB_KEY + index++, entry);
        }
        // The write runs off the calling thread, so save returns before the file is written; an
        // error in the task goes to RxJava's missing-error handler and never reaches the caller.
        Completable.fromAction(new BackgroundTask(this.application, 0, bundle)::run)
                .subscribeOn(this.diskScheduler)
                .subscribe(Functions.EMPTY_ACTION, Functions.ON_ERROR_MISSING);
    }

    /**
     * The saved tabs in their order (none when nothing was saved): a web page as a tab that loads
     * when first selected, the home page (or a tab with no address) as homePage.
     */
    public final List<TabInitializer> retrieve(TabInitializer homePage) {
        ArrayList<TabInitializer> tabs = new ArrayList<>();
        File file = new File(this.application.getFilesDir(), FILE_NAME);
        // With no file the empty list is returned before a Parcel is obtained.
        if (!file.exists()) {
            return tabs;
        }
        // The Parcel comes from the platform pool, so every path after this reaches the finally
        // block that recycles it.
        Parcel parcel = Parcel.obtain();
        try (FileInputStream input = new FileInputStream(file)) {
            // The buffer is sized from the file length. One read may return fewer bytes, so reads
            // repeat until it is full; an early end of stream stops the loop, and only the bytes
            // read are unmarshalled.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int count = input.read(data, read, data.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            parcel.unmarshall(data, 0, read);
            // unmarshall leaves the position at the end of the data, so the position is reset to 0
            // for readBundle to start at the beginning.
            parcel.setDataPosition(0);
            Bundle bundle = parcel.readBundle(getClass().getClassLoader());
            // The walk stops at the first missing index, so a gap ends the list there. A null
            // bundle yields no tabs.
            for (int index = 0; bundle != null && bundle.containsKey(TAB_KEY + index); index++) {
                Bundle entry = bundle.getBundle(TAB_KEY + index);
                // Missing fields read as empty strings, so the length test below never sees null.
                // A missing entry Bundle throws here, and the catch then empties the list.
                String url = entry.getString(URL_KEY, "");
                String title = entry.getString(TITLE_KEY, "");
                // Example: an empty URL, or one containing /files/homepage.html, maps to the
                // shared homePage initializer. Any other URL becomes a DeferredInitializer that
                // carries its saved title.
                tabs.add(url.length() == 0 || url.contains("/files/homepage.html") ? homePage : new DeferredInitializer(url, title));
            }
        } catch (IOException | RuntimeException e) {
            // An unreadable file restores nothing; the screen opens as on a first start.
            tabs.clear();
        } finally {
            parcel.recycle();
        }
        return tabs;
    }
}
