/*
 * Shows up to the 100 most recent browsing-history entries in a list and can return an entry's URL
 * to the caller. onCreate binds the layout's views by hand, starts HistoryInitializer, sets up the
 * toolbar and the adapter, then calls loadHistory. loadHistory queries HistoryDatabase through the
 * dbHelper field, and its items are handed to the adapter. The adapter gets this activity as its
 * host. openHistoryItem finishes with RESULT_OK and the entry's URL in an Intent.
 */
package com.zenvolin.xnxbrowser._browser2.history;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.t_2;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewHistory;
import com.zenvolin.xnxbrowser.browser.activity.ThemableBrowserActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.common.ActivityHistoryBinding;

import app.gallery.MultiTypeListAdapter;

import app.history2.HistoryInitializer;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import app.history.HistoryDatabase;

import kotlin.collections.CollectionsKt;

import androidx.appcompat.app.ActionBar;

import app.history.HistoryItem;

public final class HistoryActivity extends ThemableBrowserActivity {

    /**
     * Created in onCreate with an empty item list. Its items are replaced only when loadHistory
     * returns a non-empty list.
     */
    public MultiTypeListAdapter historyAdapter;
    public ActivityHistoryBinding binding;
    /**
     * Stays null until HistoryInitializer sets it. While it is null, loadHistory returns null.
     */
    public HistoryDatabase dbHelper;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated with no parent. Each required view is then looked up in turn
        // while missingId holds the ID being checked, so the first failed lookup falls through to
        // the exception at the end. For example, if the toolbar is absent, missingId is
        // R.id.toolbar and the message ends with that view's resource name.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_history, null, false);
        int missingId = R.id.nativeAd;
        if (((NativeAdViewHistory) rootView.findViewById(R.id.nativeAd)) != null) {
            missingId = R.id.progressbar;
            ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) rootView.findViewById(R.id.progressbar);
            if (contentLoadingProgressBar != null) {
                missingId = R.id.recyclerHistory;
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerHistory);
                if (recyclerView != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
                    if (toolbar != null) {
                        this.binding = new ActivityHistoryBinding((RelativeLayout) rootView, contentLoadingProgressBar, recyclerView, toolbar);

                        // HistoryInitializer runs on the IO dispatcher in this activity's
                        // lifecycle scope, so it is cancelled when the activity is destroyed.
                        // It starts undispatched (it never suspends), so dbHelper is set before
                        // the list is loaded below.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.UNDISPATCHED, new HistoryInitializer(this, null));

                        // The rotation is queried but its value is not used.
                        getWindowManager().getDefaultDisplay().getRotation();

                        setContentView(this.binding.root);

                        setSupportActionBar(this.binding.toolbar);

                        // The title is uppercased with Locale.ROOT so the result does not depend
                        // on the device locale's case rules.
                        if (getSupportActionBar() != null) {
                            ActionBar actionBar = getSupportActionBar();
                            if (actionBar != null) {
                                actionBar.setTitle(getString(R.string.action_history).toUpperCase(Locale.ROOT));
                            }
                            ActionBar actionBar2 = getSupportActionBar();
                            if (actionBar2 != null) {
                                actionBar2.setDisplayHomeAsUpEnabled(true);
                            }
                            ActionBar actionBar3 = getSupportActionBar();
                            if (actionBar3 != null) {
                                actionBar3.show();
                            }
                        }

                        // host gives the adapter a reference back to this activity.
                        MultiTypeListAdapter multiTypeListAdapter = new MultiTypeListAdapter(1);
                        multiTypeListAdapter.items = CollectionsKt.emptyList();
                        this.historyAdapter = multiTypeListAdapter;
                        multiTypeListAdapter.host = this;
                        this.binding.recyclerHistory.setAdapter(multiTypeListAdapter);

                        // If loadHistory returns null or an empty list, items stays empty and no
                        // refresh is issued. Otherwise the list replaces items and
                        // notifyDataSetChanged redraws the RecyclerView.
                        MultiTypeListAdapter multiTypeListAdapter2 = this.historyAdapter;
                        ArrayList<HistoryItem> history = this.loadHistory();
                        multiTypeListAdapter2.items = CollectionsKt.emptyList();
                        if (history != null && (!history.isEmpty())) {
                            multiTypeListAdapter2.items = history;
                            multiTypeListAdapter2.notifyDataSetChanged();
                        }
                        return;
                    }
                }
            }
        }
        // The resource name of the view that was missing is appended to the fixed prefix. An empty
        // name leaves just the prefix.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ");
        String valueOf = String.valueOf(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(valueOf.length() != 0 ? ((Object) nullPointerException.getMessage()) + valueOf : new String(nullPointerException.getMessage()));
    }

    /**
     * The Up arrow finishes the activity, and the event is still passed to the superclass, whose
     * return value is returned.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final ArrayList<HistoryItem> loadHistory() {
        // Shows the progress bar and hides the list, then posts a task to the main looper to run
        // after 1000 ms.
        this.binding.progressbar.setVisibility(View.VISIBLE);
        this.binding.recyclerHistory.setVisibility(View.GONE);
        new Handler(Looper.getMainLooper()).postDelayed(new t_2(this, 27), 1000L);

        if (dbHelper != null) {
            // Keeps only rows whose url is neither null nor empty, newest time first, with at most
            // 100 rows.
            String WHERE_CLAUSE = "url IS NOT NULL AND url != \"\"";
            String ORDER_BY = "time DESC";
            String LIMIT = "100";
            Cursor cursor = dbHelper.getDatabase().query(HistoryDatabase.TABLE_HISTORY, null, WHERE_CLAUSE, null, null, null, ORDER_BY, LIMIT);
            try {
                ArrayList<HistoryItem> list = new ArrayList<>();
                // Each row is converted by HistoryDatabase.fromCursor. A query with no rows gives
                // an empty list, not null.
                while (cursor.moveToNext()) {
                    list.add(HistoryDatabase.fromCursor(cursor));
                }
                cursor.close();
                return list;
            } catch (Throwable exception) {
                // Close the cursor before rethrowing, keeping any close failure as suppressed.
                try {
                    cursor.close();
                } catch (Throwable closeException) {
                    exception.addSuppressed(closeException);
                }
                throw exception;
            }
        }
        return null;
    }

    /**
     * historyItem must be non-null because its url is read directly. The result reaches an
     * activity only if it started this one for a result.
     */
    public final void openHistoryItem(HistoryItem historyItem) {
        Intent intent = new Intent();
        intent.putExtra("history", historyItem.url);
        // The URL goes in the "history" extra.
        setResult(RESULT_OK, intent);
        finish();
    }
}
