/*
 * Builds the history page as an RxJava Single that does nothing until it is subscribed. The
 * recent-history callable runs first. Its result then goes through two HistoryPageStep mappings on
 * this provider, with modes 0 and 1. A doOnSuccess consumer runs as a side effect and passes the
 * value on unchanged. A final mapping produces the value the caller receives. Any step that throws
 * turns the whole Single into an error.
 */
package app.history;

import android.app.Application;

import app.history.HistoryDatabase;
import app.history.HistoryRepository;
import app.inject.DbAction;
import app.listpage.ListPageReader;
import app.pages.PageFactory;
import app.tabs.ActionConsumer;

import com.zenvolin.xnxbrowser.R;

import io.reactivex.Single;



public final class HistoryPageProvider implements PageFactory {

    public final Application application;
    public final String actionTitle;

    public final ListPageReader listPageReader;
    public final HistoryRepository historyRepository;

    public HistoryPageProvider(ListPageReader listPageReader, Application application, HistoryRepository historyRepository) {
        this.listPageReader = listPageReader;
        this.application = application;
        this.historyRepository = historyRepository;

        // The title is read from resources once, at construction, so the application must already
        // be non-null here.
        this.actionTitle = this.application.getString(R.string.action_history);
    }

    @Override
    public final Single buildPage() {
        // The repository must really be a HistoryDatabase. Otherwise this cast throws when
        // buildPage is called, before any Single exists.
        HistoryDatabase historyDatabase = (HistoryDatabase) this.historyRepository;

        a3.RecentHistoryQuery helper = new a3.RecentHistoryQuery(historyDatabase, 12);
        Single historySingle = Single.fromCallable(helper);

        HistoryPageStep renderStep = new HistoryPageStep(this, 0);
        com.google.android.material.button.FunctionMapper renderMapper = new com.google.android.material.button.FunctionMapper(renderStep, 9);
        Single htmlSingle = historySingle.map(renderMapper);

        HistoryPageStep fileStep = new HistoryPageStep(this, 1);
        com.google.android.material.button.FunctionMapper fileMapper = new com.google.android.material.button.FunctionMapper(fileStep, 10);
        Single fileSingle = htmlSingle.map(fileMapper);

        DbAction writeAction = new DbAction(16);
        ActionConsumer writeConsumer = new ActionConsumer(writeAction, 20);
        // doOnSuccess leaves the emitted value as it is; an exception from the consumer makes the
        // Single fail instead.
        Single writtenSingle = fileSingle.doOnSuccess(writeConsumer);

        DbAction urlAction = new DbAction(17);
        com.google.android.material.button.FunctionMapper urlMapper = new com.google.android.material.button.FunctionMapper(urlAction, 11);
        return writtenSingle.map(urlMapper);
    }
}
