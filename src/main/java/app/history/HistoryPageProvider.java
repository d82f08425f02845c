package app.history;

import android.app.Application;

import app.historydata.HistoryDatabase;
import app.historydata.HistoryRepository;
import app.inject.DbAction;
import app.listpage.ListPageReader;
import app.pages.PageFactory;
import app.tabs.ActionConsumer;

import com.zenvolin.xnxbrowser.R;

import if_.g_2;

import app.rx.d_2;
import app.rx.e_2;

import ye.n_2;

public final class HistoryPageProvider implements PageFactory {

    public final Application application;
    public final String actionTitle;

    public final ListPageReader listPageReader;
    public final HistoryRepository historyRepository;

    public HistoryPageProvider(ListPageReader listPageReader, Application application, HistoryRepository historyRepository) {
        this.listPageReader = listPageReader;
        this.application = application;
        this.historyRepository = historyRepository;

        // The title is resolved once at construction and does not follow later locale changes.
        String string = this.application.getString(R.string.action_history);
        this.actionTitle = string;
    }

    @Override
    public final n_2 buildPage() {
        HistoryRepository hRepository = this.historyRepository;
        // The repository must actually be a HistoryDatabase, or this cast throws when the page is
        // built.
        HistoryDatabase historyDatabase = (HistoryDatabase) hRepository;

        a3.h_2 helper = new a3.h_2(historyDatabase, 12);
        d_2 singleInstance = new d_2(helper, 1);

        // The same provider is passed with different selectors, 0 and 1, to two separate mapping
        // stages.
        a_2 historyMapper = new a_2(this, 0);
        jb.a_2 identity = new jb.a_2(historyMapper, 9);
        e_2 singleSubscription = new e_2(singleInstance, identity, 1);

        a_2 source3Switcher = new a_2(this, 1);
        jb.a_2 multiplier = new jb.a_2(source3Switcher, 10);
        e_2 EXX = new e_2(singleSubscription, multiplier, 1);

        DbAction actionSubscribe = new DbAction(16);
        ActionConsumer consumerExtra = new ActionConsumer(actionSubscribe, 20);
        g_2 exending = new g_2(EXX, 5, consumerExtra);

        DbAction action_6 = new DbAction(17);
        jb.a_2 mapper_4 = new jb.a_2(action_6, 11);
        e_2 finalPlayer = new e_2(exending, mapper_4, 1);
        return finalPlayer;

    }
}
