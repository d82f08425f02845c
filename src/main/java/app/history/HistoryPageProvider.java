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

        // The title is resolved once at construction and does not follow later locale changes.
        String string = this.application.getString(R.string.action_history);
        this.actionTitle = string;
    }

    @Override
    public final Single buildPage() {
        HistoryRepository hRepository = this.historyRepository;
        // The repository must actually be a HistoryDatabase, or this cast throws when the page is
        // built.
        HistoryDatabase historyDatabase = (HistoryDatabase) hRepository;

        a3.h_2 helper = new a3.h_2(historyDatabase, 12);
        Single singleInstance = Single.fromCallable(helper);

        // The same provider is passed with different selectors, 0 and 1, to two separate mapping
        // stages.
        a_2 historyMapper = new a_2(this, 0);
        com.google.android.material.button.a_2 identity = new com.google.android.material.button.a_2(historyMapper, 9);
        Single singleSubscription = singleInstance.map(identity);

        a_2 source3Switcher = new a_2(this, 1);
        com.google.android.material.button.a_2 multiplier = new com.google.android.material.button.a_2(source3Switcher, 10);
        Single EXX = singleSubscription.map(multiplier);

        DbAction actionSubscribe = new DbAction(16);
        ActionConsumer consumerExtra = new ActionConsumer(actionSubscribe, 20);
        Single exending = EXX.doOnSuccess(consumerExtra);

        DbAction action_6 = new DbAction(17);
        com.google.android.material.button.a_2 mapper_4 = new com.google.android.material.button.a_2(action_6, 11);
        Single finalPlayer = exending.map(mapper_4);
        return finalPlayer;

    }
}
