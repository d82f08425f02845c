/*
 * Packs many unrelated one-argument callbacks into a single Function1, picking the behaviour by a
 * kind code and casting the stored target and the argument to match. The branches cover several
 * jobs: the back-press gate on the terms screen, dialog and list actions, Room database hooks,
 * republishing tab state, loading the bundled default bookmarks, collecting blocked image hosts,
 * assembling host and bookmark/history pipelines, download logging, a gallery popup item, and
 * forwarding clicks. Branches with only side effects return Unit, and the others return the value
 * they build. Any throwable, checked ones included, escapes invoke unchanged through rethrow.
 */
package app.callbacks;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.activity.OnBackPressedCallback;

import app.ui.actions.ActionHolder;

import app.browser.ImageBlocker;

import app.bookmarks.BookmarkModel;

import clients.HostClientTask;

import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser.tos.TosActivity;

import d2.d0_2;
import d2.l0_2;
import d2.z_2;

import app.media.ui.DownloadDependencies;

import events.ClickEvent;

import functions.FunctionAdapter;

import app.gallery.GalleryFragment;

import history.BookmarksAndHistory;

import host.BrowserHost;
import host.HostListMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Callable;

import com.ketch.DownloadModel;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder;

import kotlin.jvm.functions.Function1;

import app.bookmarks.model.BookmarkEntry;

import kotlin.jvm.internal.Intrinsics;

import operators.MappingOperator;

import org.json.JSONException;
import org.json.JSONObject;

import providers.ProviderCreator;
import providers.ProviderFactory;

import okhttp3.OkHttpClient;

import reactive.MappedSource;
import io.reactivex.Completable;

import selection.SelectionTracker;

import sources.CombinedBookmarks;
import sources.HistoryStore;
import sources.ObservableMapper;

import app.tabs.BrowserTab;
import app.tabs.TabController;

import app.browser.util.BackgroundTask;

import utils.IoUtils;

import kotlin.Unit;

public final class LambdaDispatcher implements Function1 {

    /**
     * Kinds 0 to 17 have explicit branches. Any other value takes the default branch, which needs
     * an AbstractCollection target.
     */
    public final int kind;
    public final Object target;

    public LambdaDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * downloadItem is not stored, because kind 14 only needs the fragment.
     */
    public LambdaDispatcher(GalleryFragment galleryFragment, DownloadModel downloadItem) {
        this.kind = 14;
        this.target = galleryFragment;
    }

    /**
     * Kind 17 runs this function whenever a click event arrives.
     */
    public LambdaDispatcher(kotlin.jvm.functions.Function0 function) {
        this.kind = 17;
        this.target = function;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            Object obj2 = this.target;
            switch (this.kind) {
                case 0:
                    OnBackPressedCallback callback = (OnBackPressedCallback) obj;
                    Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                    // The activity closes only once TOS_AGREEMENT is true in the default shared
                    // preferences. Until then, pressing back just shows a toast.
                    boolean agreed = PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
                            .getBoolean("TOS_AGREEMENT", false);
                    TosActivity activity = (TosActivity) obj2;
                    if (!agreed) {
                        Toast.makeText(activity, activity.getString(R.string.tos_agreement_unchecked), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.finish();
                    }
                    return unit;
                case 1:
                    ActionHolder actionHolder = (ActionHolder) obj;
                    Intrinsics.checkNotNullParameter(actionHolder, "$this$RecyclerViewStringAdapter");
                    // The holder's kind field is used as a string resource id, and the resolved
                    // label is returned.
                    String string = ((Activity) obj2).getString(actionHolder.kind);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                case 2:
                    ActionHolder actionHolder2 = (ActionHolder) obj;
                    Intrinsics.checkNotNullParameter(actionHolder2, "item");
                    // The action runs before dismiss, so it still runs while the dialog is
                    // showing.
                    actionHolder2.callback.invoke();
                    ((AlertDialog) obj2).dismiss();
                    return unit;
                case 3:
                    Intrinsics.checkNotNullParameter((androidx.sqlite.db.SupportSQLiteDatabase) obj, "it");
                    // The database argument is only null-checked. The Callable's result is
                    // returned, and any checked exception passes through rethrow.
                    return ((Callable) obj2).call();
                case 4:
                    androidx.sqlite.db.SupportSQLiteDatabase database = (androidx.sqlite.db.SupportSQLiteDatabase) obj;
                    Intrinsics.checkNotNullParameter(database, "db");
                    ((z_2) obj2).g = database;
                    return unit;
                case 5:
                    androidx.room.DatabaseConfiguration databaseConfig = (androidx.room.DatabaseConfiguration) obj;
                    Intrinsics.checkNotNullParameter(databaseConfig, "config");
                    // The configuration is passed to the target's g, and that call's result is
                    // returned.
                    return ((d0_2) obj2).g(databaseConfig);
                case 6:
                    Intrinsics.checkNotNullParameter((androidx.sqlite.db.SupportSQLiteDatabase) obj, "it");
                    return ((kotlin.jvm.functions.Function0) obj2).invoke();
                case 7:
                    BrowserTab browserTab = (BrowserTab) obj;
                    TabController tabController = (TabController) obj2;
                    // The tab argument is ignored. Each call re-emits the controller's whole tab
                    // list to stateHolder.
                    tabController.stateHolder.onNext(tabController.tabs);
                    return unit;
                case 8:
                    // Loads the bundled default bookmarks, one JSON object per line.
                    BrowserApp app = (BrowserApp) obj2;
                    // The Long argument is only null-checked and otherwise unused.
                    Long l = (Long) obj;
                    Intrinsics.checkNotNullParameter(l, "it");
                    ArrayList arrayList = new ArrayList();
                    BufferedReader bufferedReader = null;
                    InputStream inputStream = null;
                    try {
                        // All lines are parsed right away while invoke runs; only the model write
                        // further down is deferred.
                        inputStream = app.getResources().openRawResource(R.raw.default_bookmarks);
                        bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            try {
                                JSONObject jSONObject = new JSONObject(readLine);
                                String folder = jSONObject.getString("folder");
                                // Each line needs url, title, folder and an integer order. For
                                // example, {"url":"u","title":"t","order":3,"folder":"f"} becomes
                                // BookmarkEntry("u", "t", 3, c_2.d("f")).
                                arrayList.add(new BookmarkEntry(jSONObject.getString("url"), jSONObject.getString("title"), jSONObject.getInt("order"), com.bumptech.glide.c_2.d(folder)));
                            } catch (JSONException e) {
                                // A malformed line is logged and skipped, so the following lines
                                // still load.
                                Log.e("BookmarkExporter", "Can't parse line " + readLine, e);
                            }
                        }
                    } catch (IOException e) {
                        // On a read failure, the entries parsed so far are kept and still saved.
                        Log.e("BookmarkExporter", "Error reading the bookmarks file", e);
                    } finally {
                        // Both streams are closed whether reading succeeded or failed.
                        IoUtils.closeQuietly(bufferedReader);
                        IoUtils.closeQuietly(inputStream);
                    }
                    BookmarkModel bookmarkModel = app.bookmarkModel;
                    if (bookmarkModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bookmarkModel");
                        throw null;
                    }
                    // The BackgroundTask with the parsed list runs only when the returned
                    // Completable is subscribed.
                    return Completable.fromAction(new BackgroundTask(bookmarkModel, 2, arrayList)::run);
                case 9:
                    String str = (String) obj;
                    Intrinsics.checkNotNullParameter(str, "it");
                    ((ImageBlocker) obj2).blockedHosts.add(str);
                    return unit;
                case 10:
                    HashSet hashSet = (HashSet) obj;
                    ((SelectionTracker) obj2).getClass();
                    return unit;
                case 11:
                    int intValue = ((Integer) obj).intValue();
                    kotlinx.serialization.descriptors.SerialDescriptor descriptor = (kotlinx.serialization.descriptors.SerialDescriptor) obj2;
                    // For example, index 0 for an element "name" whose descriptor's serial name is
                    // "kotlin.String" yields "name: kotlin.String".
                    return descriptor.getElementName(intValue) + ": " + descriptor.getElementDescriptor(intValue).getSerialName();
                case 12:
                    OkHttpClient client = (OkHttpClient) obj;
                    Intrinsics.checkNotNullParameter(client, "client");
                    // Builds a chain: a HostClientTask using the given client is wrapped in an
                    // ObservableMapper, and its output is mapped through HostListMapper into a
                    // MappedSource.
                    HostClientTask hostClientTask = new HostClientTask((BrowserHost) obj2, 3, client);
                    ObservableMapper observableMapper = new ObservableMapper(hostClientTask, 1);
                    HostListMapper hostListMapper = new HostListMapper(1);
                    MappingOperator clientMappingOperator = new MappingOperator(hostListMapper, 0);
                    return new MappedSource(observableMapper, 6, clientMappingOperator);
                case 13:
                    // A false result means the save failed and is logged. A true result is silent.
                    if (!((Boolean) obj).booleanValue()) {
                        ((DownloadDependencies) obj2).logger.log("DownloadPermissionsHelper", "error saving download to database");
                    }
                    return unit;
                case 14:
                    ItemHolder menuItemBuilder = (ItemHolder) obj;
                    Intrinsics.checkNotNullParameter(menuItemBuilder, "$this$item");
                    GalleryFragment fragment = (GalleryFragment) obj2;
                    // Fills in an "open with" popup item with white label and icon, and sets
                    // l0_2(5) as its click callback.
                    menuItemBuilder.label = fragment.getString(R.string.open_with);
                    menuItemBuilder.icon = R.drawable.ic_open;
                    menuItemBuilder.iconColor = fragment.requireContext().getColor(R.color.white);
                    menuItemBuilder.labelColor = fragment.requireContext().getColor(R.color.white);
                    menuItemBuilder.callback = (kotlin.jvm.functions.Function0) new l0_2(5);
                    return unit;
                case 15:
                    // Returns the group at the given index. A null argument throws
                    // NullPointerException when it is unboxed.
                    return ((kotlin.text.MatchGroupCollection) obj2).get(((Integer) obj).intValue());
                case 16:
                    BookmarksAndHistory bookmarksAndHistory = (BookmarksAndHistory) obj;
                    Intrinsics.checkNotNullParameter(bookmarksAndHistory, "bookmarksAndHistory");
                    HistoryStore historyStore = (HistoryStore) obj2;
                    // Wraps the bookmark-and-history input and the target history store each in
                    // its own ProviderFactory and MappingOperator, then combines them with a
                    // FunctionAdapter into one CombinedBookmarks.
                    ProviderFactory providerFactory = new ProviderFactory(bookmarksAndHistory, 3);
                    MappingOperator mappingOperator = new MappingOperator(providerFactory, 1);
                    ProviderFactory providerFactory2 = new ProviderFactory(historyStore, 2);
                    MappingOperator mappingOperator2 = new MappingOperator(providerFactory2, 1);
                    ProviderCreator providerCreator = new ProviderCreator(1);
                    FunctionAdapter functionAdapter = new FunctionAdapter(providerCreator, 13);
                    return new CombinedBookmarks(bookmarksAndHistory, historyStore, mappingOperator, mappingOperator2, functionAdapter);
                case 17:
                    // The click event's contents are not used; only the stored function runs.
                    Intrinsics.checkNotNullParameter((ClickEvent) obj, "it");
                    ((kotlin.jvm.functions.Function0) obj2).invoke();
                    return unit;
                default:
                    // Without this identity check, a collection that contains itself would recurse
                    // forever while being converted to a string.
                    if (obj == ((kotlin.collections.AbstractCollection) obj2)) {
                        return "(this Collection)";
                    }
                    return String.valueOf(obj);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions (e.g. from Callable.call()) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of type erasure, the cast to T is unchecked and does nothing at runtime, so the
        // original throwable propagates as it is. The RuntimeException return type lets callers
        // write throw rethrow(th).
        throw (T) thrown;
    }
}
