/*
 * The work splits into one background load and many lookups. load runs once, scheduled from the
 * constructor, and publishes a BloomFilter through a volatile field that isAd reads once per call.
 * Until load succeeds, isAd answers false for every URL. The filter is only a quick first test,
 * and the hosts table confirms each match.
 */
package app.ads;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import app.adblock.AdBlocker;
import app.browser.util.BackgroundTask;
import app.common.TypedHolder;
import app.media.hash.ItemHasher;
import bloom.BloomFilter;
import bloom.StoreFileSource;
import hostfilter.HostEntry;
import hostfilter.HostFilterDatabase;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import logging.ActivityLogger;
import work.ActionDispatcher;

/**
 * The ad blocker. On creation it loads, on the given scheduler, the hosts of the block list the
 * splash screen saves (block.txt in the app's documents folder): the list is parsed
 * (TypedHolder.parseHostsFile), its hosts replace the rows of the hosts table (HostFilterDatabase,
 * written by work.ActionDispatcher's Completable) and fill a bloom filter, which is kept in the
 * bloom filter store (TypedHolder.getBloomFilterStore). A list no newer than the stored filter is
 * not parsed again: the stored filter and the table are used. A request is an ad when the filter
 * may hold its host and the table does. Failures go to its logger (BackgroundTask kind 1).
 */
public final class BloomFilterLoader implements AdBlocker {
    public final Logger logger;
    public final HostFilterDatabase hostsDatabase;
    private final Application application;
    private final ActivityLogger activityLogger;
    private final StoreFileSource store;
    /** Null until the hosts are loaded: nothing is blocked before. */
    private volatile BloomFilter bloomFilter;

    public BloomFilterLoader(Application application, ActivityLogger activityLogger, Scheduler scheduler) {
        // The default logger writes to Logcat at error level.
        this.logger = (tag, message, throwable) -> Log.e(tag, message, throwable);
        this.application = application;
        this.activityLogger = activityLogger;
        this.hostsDatabase = new HostFilterDatabase(application);
        this.store = new TypedHolder(application, new ItemHasher(1));
        // Scheduled last, after every field that load reads has been set.
        scheduler.scheduleDirect(this::load);
    }

    private void load() {
        try {
            File list = new File(application.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "block.txt");
            File storeFile = store.getBloomFilterStore();
            // With no list, bloomFilter stays null, so this instance blocks nothing.
            if (!list.exists()) {
                return;
            }
            // File times decide staleness, so a store written at or after the list's last change
            // is reused. Example: list modified at 1000 and store at 1200, so the stored filter is
            // read, parsing is skipped and the hosts table is taken as already matching.
            if (storeFile.exists() && storeFile.lastModified() >= list.lastModified()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(storeFile))) {
                    bloomFilter = (BloomFilter) in.readObject();
                }
                return;
            }
            ArrayList<String> hosts = new TypedHolder(activityLogger).parseHostsFile(new InputStreamReader(new FileInputStream(list)));
            ArrayList<HostEntry> entries = new ArrayList<>(hosts.size());
            // Sized by the host count, but at least 1, so an empty list still yields a usable
            // filter.
            BloomFilter filter = new BloomFilter(Math.max(hosts.size(), 1), new ItemHasher(1));
            for (String host : hosts) {
                entries.add(new HostEntry(host));
                filter.put(host);
            }
            // Old rows are deleted first so the table holds only this list's hosts; blockingAwait
            // makes load wait until the insert has finished.
            hostsDatabase.getDatabase().delete("hosts", null, null);
            Completable.create(new ActionDispatcher(hostsDatabase, 0, entries)).blockingAwait();
            // The filter is saved only after the table is written, so a store newer than the list
            // means the table was filled from it.
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(storeFile))) {
                out.writeObject(filter);
            }
            // Published last, so isAd never sees a filter whose hosts are not yet in the table.
            bloomFilter = filter;
        } catch (Exception e) {
            // Any failure, including an unreadable store file, ends here and leaves bloomFilter as
            // it was.
            new BackgroundTask(this, 1, new HostsLoadFailure(e)).run();
        }
    }

    @Override
    public boolean isAd(String url) {
        // Read once into a local so the null check and the lookup use the same filter.
        BloomFilter filter = bloomFilter;
        String host = Uri.parse(url).getHost();
        // A URL without a host is never an ad, and the short-circuit order keeps the database
        // query for hosts the filter may contain.
        return filter != null && host != null && filter.mightContain(host) && hostsDatabase.containsHost(host);
    }

    /** Where the loader reports errors. */
    public interface Logger {
        void error(String tag, String message, Throwable throwable);
    }
}
