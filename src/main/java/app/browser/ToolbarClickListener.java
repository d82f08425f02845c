/*
 * Routes clicks from the browser controls to the presenter, to the current tab's WebView or to the
 * activity, with the action fixed by the mode given at construction. Most paths read
 * presenter.currentTab and do nothing when there is no tab. Mode 0 sets up an RxJava chain that
 * runs a bookmark query on the database scheduler, handles the result on the main scheduler, and
 * keeps the subscription in the presenter's loadDisposable. Mode 5 builds and shows a certificate
 * dialog on the spot, and the remaining modes make direct calls.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.download.model.MediaContent;
import com.zenvolin.xnxbrowser._browser2.proxy.ProxyActivity;

import java.text.DateFormat;
import java.util.Date;

import app.gesture.ActionDispatcher;
import app.bookmarks.BookmarkModel;
import app.bookmarks.BookmarkQuery;
import app.browser.util.MediaUtils;
import app.common.BrowserView;
import app.common.AppUtils;
import app.config.NavigationMode;
import app.databinding.ActivityBrowserBinding;
import app.ssl.SslInfo;
import app.ssl.SslState;
import app.ssl.SslStateText;
import app.tabs.BrowserTab;

/** Click handler for the browser controls; the mode selects which action runs. */
public final class ToolbarClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; 0 to 16 have their own cases, and any other value, including
     * negatives, reloads through the presenter.
     */
    public final int mode;
    public final BrowserActivity activity;

    public ToolbarClickListener(BrowserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                BrowserTabPresenter presenter = this.activity.getPresenter();
                BrowserTab tab = presenter.currentTab;
                if (tab != null) {
                    String url = tab.getUrl();
                    BrowserTab tab2 = presenter.currentTab;
                    // A null title becomes an empty string before it is handed on.
                    String title = tab2 != null ? tab2.getTitle() : null;
                    if (title == null) {
                        title = "";
                    }
                    // Internal pages are never bookmarked, so the click does nothing for them.
                    if (!MediaUtils.isInternalPage(url)) {
                        BookmarkModel bookmarkModel = (BookmarkModel) presenter.bookmarkRepository;
                        // The repository is cast to BookmarkModel for the query, so any other
                        // repository class throws ClassCastException here.
                        BookmarkQuery query = new BookmarkQuery(bookmarkModel, url, 0);
                        // fromCallable defers the query until subscription, so it runs on the
                        // databaseScheduler set below rather than on the click thread.
                        io.reactivex.Single querySingle = io.reactivex.Single.fromCallable(query);
                        // The query result is passed through this dispatcher, which is built with
                        // the page's url and title; the resulting Maybe may complete without an
                        // element.
                        ActionDispatcher dispatcher = new ActionDispatcher(presenter, url, title, 1);
                        com.google.android.material.button.FunctionMapper dispatchMapper = new com.google.android.material.button.FunctionMapper(dispatcher, 10);
                        io.reactivex.Maybe mapped = querySingle.flatMapMaybe(dispatchMapper);
                        DataClearRunnable loadBookmarks = new DataClearRunnable(presenter, 0);
                        // doFinally reloads the bookmark list whether the chain completes, fails
                        // or is disposed, so the list is refreshed in every outcome.
                        io.reactivex.Maybe withAction = mapped.doFinally(loadBookmarks);
                        BrowserEventHandler resultHandler = new BrowserEventHandler(presenter, 4);
                        com.google.android.material.button.FunctionMapper resultMapper = new com.google.android.material.button.FunctionMapper(resultHandler, 11);
                        // The work runs on databaseScheduler and the final handler on
                        // mainScheduler; an empty Maybe from the earlier step skips both result
                        // handlers.
                        io.reactivex.disposables.Disposable disposable = withAction.flatMapSingleElement(resultMapper).subscribeOn(presenter.databaseScheduler).observeOn(presenter.mainScheduler).subscribe(new BrowserEventHandler(presenter, 5)::invoke);
                        // The subscription is held in loadDisposable, so disposing that composite
                        // also cancels this chain.
                        io.reactivex.rxkotlin.DisposableKt.plusAssign(presenter.loadDisposable, disposable);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                this.activity.getPresenter();
                return;
            case 2:
                BrowserTabPresenter presenter2 = this.activity.getPresenter();
                BrowserTab tab3 = presenter2.currentTab;
                if (tab3 != null) {
                    BrowserView browserView = presenter2.browserView;
                    if (browserView != null) {
                        // Asks the browser view to show the current tab's WebView by its id;
                        // nothing happens if there is no tab or no attached view.
                        browserView.showWebView(tab3.webViewId);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                this.activity.getPresenter();
                return;
            case 4:
                this.activity.getPresenter().updateBookmarkState();
                return;
            case 5:
                BrowserTabPresenter presenter3 = this.activity.getPresenter();
                BrowserTab tab4 = presenter3.currentTab;
                if (tab4 != null) {
                    // getCertificate returns null for a page loaded without TLS, and in that case
                    // no dialog is shown.
                    SslCertificate certificate = tab4.webView.getCertificate();
                    SslInfo sslInfo;
                    if (certificate != null) {
                        // The common names and validity dates are null-checked and throw
                        // NullPointerException if the certificate lacks them.
                        String issuedByName = certificate.getIssuedBy().getCName();
                        Intrinsics.checkNotNullExpressionValue(issuedByName, "getCName(...)");
                        String issuedToName = certificate.getIssuedTo().getCName();
                        Intrinsics.checkNotNullExpressionValue(issuedToName, "getCName(...)");
                        // The organization may be null and is not checked; the dialog falls back
                        // to the common name in its place.
                        String issuedToOrganization = certificate.getIssuedTo().getOName();
                        Date validFrom = certificate.getValidNotBeforeDate();
                        Intrinsics.checkNotNullExpressionValue(validFrom, "getValidNotBeforeDate(...)");
                        Date validUntil = certificate.getValidNotAfterDate();
                        Intrinsics.checkNotNullExpressionValue(validUntil, "getValidNotAfterDate(...)");
                        // The dialog title comes from the WebView client's SSL state, not from the
                        // certificate.
                        SslState sslState = tab4.webViewClient.getSslState();
                        sslInfo = new SslInfo(issuedByName, issuedToName, issuedToOrganization, validFrom, validUntil, sslState);
                    } else {
                        sslInfo = null;
                    }
                    if (sslInfo != null) {
                        BrowserView browserView2 = presenter3.browserView;
                        if (browserView2 != null) {
                            Context context = browserView2.owner;
                            // Dates use the device's short date format for the user's locale and
                            // settings.
                            DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context.getApplicationContext());
                            LayoutInflater from = LayoutInflater.from(context);
                            Intrinsics.checkNotNullExpressionValue(from, "from(...)");
                            // The layout is inflated without a parent because setView on the
                            // builder attaches it to the dialog.
                            View inflate = from.inflate(R.layout.dialog_ssl_info, null, false);
                            ((TextView) inflate.findViewById(R.id.ssl_layout_issue_by)).setText(sslInfo.issuedByName);
                            TextView textView = (TextView) inflate.findViewById(R.id.ssl_layout_issue_to);
                            // Prefer the organization name, fall back to the common name
                            String issuedTo = sslInfo.issuedToOrganization;
                            // For example, an organization of "   " is blank, so the common name
                            // is shown instead.
                            if (issuedTo == null || kotlin.text.StringsKt.isBlank(issuedTo)) {
                                issuedTo = sslInfo.issuedToName;
                            }
                            textView.setText(issuedTo);
                            ((TextView) inflate.findViewById(R.id.ssl_layout_issue_date)).setText(dateFormat.format(sslInfo.validFrom));
                            ((TextView) inflate.findViewById(R.id.ssl_layout_expire_date)).setText(dateFormat.format(sslInfo.validUntil));
                            String sslMessage = SslStateText.getMessage(context, sslInfo.sslState);
                            androidx.appcompat.app.AlertDialog.Builder materialAlertDialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_Rounded).setTitle(sslMessage).setView(inflate);
                            Intrinsics.checkNotNullExpressionValue(materialAlertDialogBuilder, "setView(...)");
                            // show() creates and displays the dialog; its width is set only
                            // afterwards, once the dialog exists.
                            androidx.appcompat.app.AlertDialog dialog = materialAlertDialogBuilder.show();
                            Context context3 = materialAlertDialogBuilder.getContext();
                            Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                            AppUtils.setDialogWidth(context3, dialog);
                        }
                    }
                    return;
                }
                return;
            case 6:
                BrowserActivity context5 = this.activity;
                Intent intent = new Intent(context5, (Class<?>) ProxyActivity.class);
                // If the result launcher is not set yet, the click does nothing.
                androidx.activity.result.ActivityResultLauncher activityResultLauncher = context5.resultLauncher;
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(intent);
                    return;
                }
                return;
            case 7:
                BrowserActivity owner = this.activity;
                androidx.lifecycle.MutableLiveData mediaLiveData = owner.mediaContentLiveData;
                if (mediaLiveData != null) {
                    // With no media set, nothing plays.
                    MediaContent mediaContent = (MediaContent) mediaLiveData.getValue();
                    if (mediaContent != null) {
                        owner.playMedia(mediaContent);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                BrowserActivity owner2 = this.activity;
                // A null pendingUrl means there is nothing to open, so the click is ignored.
                String str = owner2.pendingUrl;
                if (str != null) {
                    owner2.openMediaSheet(str);
                    return;
                }
                return;
            case 9:
                BrowserTab tab5 = this.activity.getPresenter().currentTab;
                if (tab5 != null) {
                    // findNext(false) steps back to the previous match of the active find; the
                    // next case passes true to step forward.
                    tab5.webView.findNext(false);
                    return;
                }
                return;
            case 10:
                BrowserTab tab6 = this.activity.getPresenter().currentTab;
                if (tab6 != null) {
                    tab6.webView.findNext(true);
                    return;
                }
                return;
            case 11:
                BrowserTabPresenter presenter4 = this.activity.getPresenter();
                BrowserTab tab7 = presenter4.currentTab;
                if (tab7 != null) {
                    // The find highlights are cleared and the tab's lastUrl is reset before the
                    // view is rendered again.
                    tab7.webView.clearMatches();
                    tab7.lastUrl = null;
                }
                BrowserView browserView3 = presenter4.browserView;
                if (browserView3 != null) {
                    // Re-renders from a copy of viewState built with an empty string as its text
                    // argument; this happens only when a browser view is attached.
                    presenter4.render(browserView3, BrowserViewState.copy(presenter4.viewState, null, null, false, 0, null, false, false, null, false, false, false, "", 2047));
                    return;
                }
                return;
            case 12:
                BrowserTabPresenter presenter5 = this.activity.getPresenter();
                // Drawer switching applies only in drawer navigation mode; in other modes the
                // click does nothing.
                if (presenter5.uiConfig.navigationMode == NavigationMode.DRAWER) {
                    BrowserView browserView4 = presenter5.browserView;
                    if (browserView4 != null) {
                        BrowserActivity browserActivity = browserView4.owner;
                        ActivityBrowserBinding activityBrowserBinding = browserActivity.binding;
                        if (activityBrowserBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        LinearLayout drawerStart = activityBrowserBinding.drawerStart;
                        // The start drawer is closed with animation before the end drawer opens,
                        // leaving only the end side open.
                        activityBrowserBinding.drawerLayout.closeDrawer(drawerStart, true);
                        ActivityBrowserBinding activityBrowserBinding2 = browserActivity.binding;
                        if (activityBrowserBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        LinearLayout drawerEnd = activityBrowserBinding2.drawerEnd;
                        activityBrowserBinding2.drawerLayout.openDrawer(drawerEnd);
                        return;
                    }
                    return;
                }
                return;
            case 13:
                this.activity.getPresenter().onBackPressed();
                return;
            case 14:
                BrowserTabPresenter presenter6 = this.activity.getPresenter();
                BrowserTab tab8 = presenter6.currentTab;
                // canGoForward is checked first, so goForward is called only when a forward entry
                // exists.
                if (tab8 != null && tab8.webView.canGoForward()) {
                    BrowserTab tab9 = presenter6.currentTab;
                    if (tab9 != null) {
                        tab9.webView.goForward();
                        return;
                    }
                    return;
                }
                return;
            case 15:
                BrowserTabPresenter presenter7 = this.activity.getPresenter();
                Log.e("LOG", "on Home Click");
                BrowserView browserView5 = presenter7.browserView;
                if (browserView5 != null) {
                    // The page is cleared before the tab is rebuilt from the home page
                    // initializer, and the navigation controls are refreshed last.
                    browserView5.clearPage();
                }
                BrowserTab tab10 = presenter7.currentTab;
                if (tab10 != null) {
                    tab10.initTab(presenter7.homePageInitializer);
                }
                BrowserView browserView6 = presenter7.browserView;
                if (browserView6 != null) {
                    browserView6.updateNavigation();
                    return;
                }
                return;
            case 16:
                this.activity.openHistory();
                return;
            default:
                this.activity.getPresenter().reload();
                return;
        }
    }
}
