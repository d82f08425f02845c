package app.history2;

import app.history.HistoryRepository;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Scheduler;

import android.webkit.URLUtil;

import app.tabs.BrowserTab;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public final class HistoryDependencies {

    public final HistoryRepository historyRepository;

    public final Scheduler databaseScheduler;

    public HistoryDependencies(HistoryRepository historyRepository,
                               Scheduler databaseScheduler) {
        // Both collaborators are required: a null argument fails here at construction, not at
        // first database use.
        Intrinsics.checkNotNullParameter(historyRepository, "historyRepository");
        Intrinsics.checkNotNullParameter(databaseScheduler, "databaseScheduler");
        this.historyRepository = historyRepository;
        this.databaseScheduler = databaseScheduler;
    }

    /**
     * Records each page of the tab when its title arrives (url, title and time). Only web pages
     * are kept: the browser's own file pages (home, bookmarks, history) and blank pages are not.
     * The URL is read on the tab's thread; the row is written on the database scheduler.
     */
    @SuppressWarnings("unchecked")
    public final Disposable recordVisits(BrowserTab tab) {
        Observable<Object> titles = tab.webChromeClient.titleSubject.hide();
        return titles
                .map(title -> new String[]{tab.getUrl(), (String) title})
                .filter(visit -> URLUtil.isNetworkUrl(visit[0]))
                .observeOn(this.databaseScheduler)
                .subscribe(visit -> this.historyRepository.visitHistoryEntry(visit[0], visit[1]), Functions.ON_ERROR_MISSING);
    }
}
