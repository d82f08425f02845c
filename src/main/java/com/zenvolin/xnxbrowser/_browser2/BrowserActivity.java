/*
 * Wires the browser screen together in onCreate: view binding, tab pager, tab controller, link
 * actions, and the presenter whose BrowserView is this activity. The presenter outlives
 * configuration changes. onCreate therefore reattaches a new BrowserView each time and opens tabs
 * only when the presenter has none, and onDestroy detaches it again. Callbacks from pages and
 * other classes (media found, ads closed, consent, proxy) arrive through public methods here. They
 * share the fields bottomSheet, afterAd and the ad fields.
 */
package com.zenvolin.xnxbrowser._browser2;

import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.Gson;
import com.ketch.Ketch;
import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.ad.AdSetting;
import com.zenvolin.xnxbrowser._browser2.ad.AdSettingResponse;
import com.zenvolin.xnxbrowser._browser2.ad.Interstitial_;
import com.zenvolin.xnxbrowser._browser2.download.DownloadActivity;
import com.zenvolin.xnxbrowser._browser2.download.model.Data;
import com.zenvolin.xnxbrowser._browser2.download.model.Headers;
import com.zenvolin.xnxbrowser._browser2.download.model.MediaContent;
import com.zenvolin.xnxbrowser._browser2.download.model.Version;
import com.zenvolin.xnxbrowser._browser2.download.model.Video;
import com.zenvolin.xnxbrowser._browser2.history.HistoryActivity;
import com.zenvolin.xnxbrowser._browser2.market.MarketActivity;
import com.zenvolin.xnxbrowser._browser2.proxy.ProxyItem;
import com.zenvolin.xnxbrowser._browser2.tab.MovableFloatingActionButton;
import com.zenvolin.xnxbrowser._browser2.topsite.TopSite;
import com.zenvolin.xnxbrowser._browser2.topsite.TopSiteAdapter;
import com.zenvolin.xnxbrowser._browser2.topsite.TopSiteType;
import com.zenvolin.xnxbrowser._browser2.wa.WAActivity;
import com.zenvolin.xnxbrowser.browser.activity.ThemableBrowserActivity;
import com.zenvolin.xnxbrowser.settings.activity.SettingsActivity;
import com.zenvolin.xnxbrowser.view.TabInitializer;
import com.zenvolin.xnxbrowser.view.UrlInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Provider;

import app.browser.BookmarkViews;
import app.browser.BrowserComponentsFactory;
import app.ads.NativeAdHolder;
import app.market.ui.AdMediaContent;
import app.browser.BrowserFullScreenAdCallback;
import app.browser.BrowserTabPresenter;
import app.browser.BrowserUiRunnable;
import app.browser.BrowserViewState;
import app.browser.ClearBrowserCallbackCoroutine;
import app.browser.CloseTabsAction;
import app.browser.ConsentResultHandler;
import app.browser.ExitDialogFragment;
import app.browser.ExitDialogListener;
import app.browser.FabAnimationListener;
import app.browser.InterstitialLoadCallback;
import app.browser.LinkActions;
import app.browser.TabActionLambda;
import app.browser.ToolbarClickListener;
import app.browser.UrlTextCallback;
import app.browser.util.DownloadsDir;
import app.browser.util.MediaUtils;
import app.common.BrowserView;
import app.config.NavigationMode;
import app.databinding.ActivityBrowserBinding;
import app.download.DownloadHandler;
import app.gesture.ActivityHolder;
import app.gesture.TabGestureController;
import app.inject.TabLifecycleHelper;
import app.media.ui.AioFetchDialog;
import app.media.ui.DownloadDependencies;
import app.media.ui.MediaDownloadDialog;
import app.permissions.DownloadPermissionsManager;
import app.ssl.SslState;
import app.tabs.BrowserContext;
import app.tabs.BrowserTab;
import app.tabs.TabController;
import app.tabs.TabListAdapter;
import app.tabs.TabRunnable;
import app.tabs.TabViewState;
import app.tabs.UrlHandler;
import app.tabs.WebViewHost;
import app.urlbar.TextSet;
import app.util.AppUtilsKt;
import di.ApplicationComponent;
import io.reactivex.internal.functions.Functions;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The browser screen. It builds the presenter (BrowserTabPresenter, through
 * BrowserComponentsFactory, kept as this activity's ViewModel) with the tab controller and link
 * actions of this screen, opens the first tab (the intent's URL or search, else the home page) and
 * draws the states the presenter renders through BrowserView. It also shows the native home
 * screen with top sites, the media found in pages (download button and sheets), full screen
 * video, and the screen's interstitial ads and consent form.
 */
public class BrowserActivity extends ThemableBrowserActivity implements ExitDialogListener, TopSiteAdapter.TopSiteAdapterCallback {
    /** Request code of the permission requests made for downloads. */
    public static int REQUEST_CODE = 1;

    /** The web view of the current tab (null until the first tab is shown). */
    public WebView webView;

    /** View binding of activity_browser (urlInput, drawerLayout, rightDrawer, homeLayout, homeOverlay, webContainer ...). */
    public ActivityBrowserBinding binding;
    /** Holds the tabs' WebViews and shows the selected one in its container (TabController.tabPager). */
    public WebViewHost tabPager;
    /** Grid of top sites on the home screen; TopSitesCallback fills it. */
    public TopSiteAdapter topSiteAdapter;
    /** Tab list of the tab drawer. */
    public TabListAdapter tabsAdapter;
    /** The star button and the bookmark drawer. */
    public BookmarkViews bookmarkViews;
    /** The screen's presenter (a ViewModel of this activity). */
    public BrowserTabPresenter presenter;
    /** The full screen view of a video while it shows, else null. */
    public View customView;
    /** Media found on the current page (the tab's media detection posts it); null when none. */
    public final MutableLiveData<MediaContent> mediaContentLiveData = new MutableLiveData<>();
    /** The media bottom sheet on screen, else null; the sheets clear it when dismissed. */
    public BottomSheetDialogFragment bottomSheet;
    /** Address of the media a page script reported last (the download of the current page). */
    public String mediaDownloadUrl;
    /** A page whose media the media service can fetch, offered by a page script; the second button opens its sheet. */
    public String pendingUrl;
    /** Starts the proxy list (ProxyActivity); its result goes to ConsentResultHandler kind 1. */
    public ActivityResultLauncher<Intent> resultLauncher;
    /** Starts the history list (HistoryActivity); its result goes to ConsentResultHandler kind 0. */
    public ActivityResultLauncher<Intent> historyLauncher;
    /** Interstitial shown before a top site opens; resumeAfterAd continues to it. */
    public InterstitialAd fullScreenAd;
    /** Interstitial shown on the back button of the bottom bar; onAdClosed goes back then. */
    public InterstitialAd backAd;
    /** Interstitial shown before the exit dialog. */
    public InterstitialAd exitAd;
    /**
     * Set in requestConsent, which runs on every onCreate.
     */
    public ConsentInformation consentInformation;
    public ConsentForm consentForm;
    /** What to do once the full screen ad is closed. */
    public Runnable afterAd;

    public final BrowserTabPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and set before anything below uses binding's views.
        ActivityBrowserBinding binding = ActivityBrowserBinding.inflate(getLayoutInflater());
        this.binding = binding;
        setContentView(binding.getRoot());
        ApplicationComponent component = AppUtilsKt.getApplicationComponent(this);

        this.tabPager = new WebViewHost(binding.webContainer,
                new TabGestureController(this, binding.headerLayout, binding.contentFrame, binding.uiLayout, this.userPreferences),
                new ActivityHolder(this));
        TabController tabController = new TabController(
                new BrowserContext(this, component.logger.get(), this.userPreferences), this.tabPager,
                component.adBlocker.get(), component.allowList.get(), component.ioScheduler.get(), component.mainScheduler.get(),
                component.bundleStore.get(), new UrlHandler(this), new TabLifecycleHelper(component.scriptDao.get()));
        DownloadDependencies downloadDependencies = new DownloadDependencies(new DownloadHandler(), this.userPreferences,
                component.logger.get(), component.downloads.get(), component.databaseScheduler.get());
        LinkActions linkActions = new LinkActions(this, (ClipboardManager) getSystemService(CLIPBOARD_SERVICE), component.logger.get(), downloadDependencies);
        // Each Provider returns the same instance every time. The factory, and with it these
        // Providers, is used only when this activity's ViewModel store holds no presenter yet.
        Provider<TabController> tabs = () -> tabController;
        Provider<LinkActions> links = () -> linkActions;
        BrowserComponentsFactory factory = new BrowserComponentsFactory(tabs, links, component.bookmarks, component.downloads,
                component.history, component.ioScheduler, component.mainScheduler, component.databaseScheduler,
                component.historyDependencies, component.bookmarkPageFactory, component.homePageInitializer,
                component.historyPageInitializer, component.downloadPageInitializer, component.searchBoxModel,
                component.searchEngineProvider, component.homeUrl, component.uiConfig, component.historyPageProvider,
                component.scriptDao, component.videoDao);
        // ViewModelProvider calls create only when no presenter is stored for this activity, so
        // after a rotation the earlier presenter comes back with its tabs.
        this.presenter = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) factory.get();
            }
        }).get(BrowserTabPresenter.class);
        // Points the kept presenter at this activity; onDestroy clears it, so the presenter does
        // not hold a dead screen.
        this.presenter.browserView = new BrowserView(this);
        // Long presses in a tab's page reach the presenter, which shows the link menu.
        this.tabPager.callback = new TabActionLambda(2, this.presenter, BrowserTabPresenter.class, "onLongPress", "onLongPress(ILapp/menu/LongPress;)V", 0, 0);

        // Launchers must be registered during onCreate, before the activity is started, or
        // registerForActivityResult throws.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConsentResultHandler(this, 1));
        this.historyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConsentResultHandler(this, 0));
        // Tied to this activity's lifecycle and enabled from the start, so back presses go through
        // UrlTextCallback while the screen is started.
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, new UrlTextCallback(this, 0));

        setUpViews(binding);
        // Consent is asked for before the ads load, but loadAds does not wait for the answer.
        requestConsent();
        loadAds();

        // The presenter survives a configuration change with its tabs; only a new screen opens
        // them: the tabs saved when the screen last stopped, then the intent's page. The last one
        // opened is shown.
        if (this.presenter.currentTab == null) {
            TabInitializer first = initializerFor(getIntent());
            List<TabInitializer> saved = tabController.getBundleStore().retrieve(this.presenter.homePageInitializer);
            boolean intentPage = first instanceof UrlInitializer;
            // With three saved tabs and an intent without a URL, tabs 0 and 1 open with false and
            // tab 2 with true. With an intent URL, all three get false and the intent's page opens
            // last with true. With nothing saved, the intent's page or the home page opens with
            // true.
            for (int i = 0; i < saved.size(); i++) {
                this.presenter.openTab(saved.get(i), !intentPage && i == saved.size() - 1);
            }
            if (intentPage || saved.isEmpty()) {
                this.presenter.openTab(first, true);
            }
        }
    }

    private void setUpViews(ActivityBrowserBinding binding) {
        binding.urlInput.setOnEditorActionListener((view, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            // Go, Search and Done from the keyboard, or a hardware Enter on its down event, submit
            // the text; returning true marks the action handled.
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || enter) {
                String query = view.getText().toString();
                // Focus is cleared first, so refreshHomePage, which skips a focused field, can
                // update the text again.
                view.clearFocus();
                this.presenter.search(query);
                return true;
            }
            return false;
        });
        binding.urlInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Selecting all on focus lets typing replace the current address in one go.
                binding.urlInput.selectAll();
            }
        });
        binding.findQuery.setOnEditorActionListener((view, actionId, event) -> {
            // Any editor action runs the search, not only Enter, and the action is always reported
            // as handled.
            findInPage(view.getText().toString());
            return true;
        });
        binding.sslIcon.setOnClickListener(new ToolbarClickListener(this, 5));
        binding.refreshButton.setOnClickListener(new ToolbarClickListener(this, 17));
        binding.findPrevious.setOnClickListener(new ToolbarClickListener(this, 9));
        binding.findNext.setOnClickListener(new ToolbarClickListener(this, 10));
        // ToolbarClickListener kind 11 runs first, and then the bar hides.
        binding.findClose.setOnClickListener(view -> {
            new ToolbarClickListener(this, 11).onClick(view);
            binding.findBar.setVisibility(View.GONE);
        });
        // Back goes through goBack, which may show the back interstitial first.
        binding.backButton.setOnClickListener(this::goBack);
        binding.forwardButton.setOnClickListener(new ToolbarClickListener(this, 14));
        binding.homeButton.setOnClickListener(new ToolbarClickListener(this, 15));
        binding.tabsButton.setOnClickListener(view -> binding.drawerLayout.openDrawer(GravityCompat.START));
        binding.bookmarksButton.setOnClickListener(new ToolbarClickListener(this, 12));
        binding.menuButton.setOnClickListener(this::showMenu);
        binding.newTabButton.setOnClickListener(view -> {
            binding.drawerLayout.closeDrawers();
            // A new tab always starts at the home page and opens with the flag true.
            this.presenter.openTab(this.presenter.homePageInitializer, true);
        });
        binding.fab.setOnClickListener(new ToolbarClickListener(this, 7));
        binding.fabSecondary.setOnClickListener(new ToolbarClickListener(this, 8));

        // Each of the three callbacks gets an adapter position. A tap shows that tab's view, a
        // long press offers the close menu, and the third callback closes the tab at that
        // position; for the first two, tabAt ignores positions outside the current list.
        this.tabsAdapter = new TabListAdapter(this,
                position -> {
                    TabViewState state = tabAt((Integer) position);
                    if (state != null) {
                        binding.drawerLayout.closeDrawers();
                        this.presenter.browserView.showWebView(state.id);
                    }
                    return Unit.INSTANCE;
                },
                position -> {
                    TabViewState state = tabAt((Integer) position);
                    if (state != null) {
                        showTabMenu(state.id);
                    }
                    return Unit.INSTANCE;
                },
                position -> {
                    this.presenter.closeTab((Integer) position);
                    return Unit.INSTANCE;
                });
        // Only the desktop mode sets up tabStrip; the other modes fill the drawer list, so the
        // adapter is never attached to both lists.
        if (this.presenter.uiConfig.navigationMode == NavigationMode.DESKTOP) {
            // The desktop layout: the tabs show as a strip under the toolbar, and the tabs drawer
            // with its button is not used.
            binding.tabStrip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.tabStrip.setAdapter(this.tabsAdapter);
            binding.tabStrip.setVisibility(View.VISIBLE);
            ((View) binding.tabsButton.getParent()).setVisibility(View.GONE);
            // Locking drawerStart closed also stops the swipe that would open it.
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, binding.drawerStart);
        } else {
            binding.tabsList.setLayoutManager(new LinearLayoutManager(this));
            binding.tabsList.setAdapter(this.tabsAdapter);
        }
        this.bookmarkViews = new BookmarkViews(this);
    }

    private TabViewState tabAt(int position) {
        List tabs = this.presenter.viewState.tabs;
        // Reads the presenter's last view state. For example, position 3 with three tabs returns
        // null, as does -1 (RecyclerView.NO_POSITION).
        return position >= 0 && position < tabs.size() ? (TabViewState) tabs.get(position) : null;
    }

    /** Close this tab, the other tabs or all tabs. */
    private void showTabMenu(int tabId) {
        // The item index goes to CloseTabsAction: 0 is this tab, 1 the other tabs, 2 all tabs.
        CharSequence[] items = {getString(R.string.close_tab), getString(R.string.close_other_tabs), getString(R.string.close_all_tabs)};
        new MaterialAlertDialogBuilder(this)
                .setItems(items, (dialog, which) -> new CloseTabsAction(this, tabId, which).invoke())
                .show();
    }

    /**
     * The first page: the intent's address, or its text resolved as an address or a search with
     * the current search engine; the home page when the intent carries neither.
     */
    private TabInitializer initializerFor(Intent intent) {
        String text = null;
        if (intent != null) {
            // A data URI takes precedence over a search query, which takes precedence over shared
            // text; only the first one present is used.
            if (intent.getData() != null) {
                text = intent.getDataString();
            } else if (intent.getStringExtra(SearchManager.QUERY) != null) {
                text = intent.getStringExtra(SearchManager.QUERY);
            } else if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
                text = intent.getStringExtra(Intent.EXTRA_TEXT);
            }
        }
        // Whitespace-only text counts as empty, so for example "  " gives the home page.
        if (text == null || text.trim().length() == 0) {
            return this.presenter.homePageInitializer;
        }
        // Appends %s to the engine's query URL before handing both to resolveUrlOrSearch.
        String searchUrl = this.presenter.searchEngineProvider.provideSearchEngine().getQueryUrl() + "%s";
        return new UrlInitializer(MediaUtils.resolveUrlOrSearch(text, searchUrl));
    }

    /** A new intent (a link opened from another app) opens in a new tab. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent instead of the one that first
        // started the screen.
        setIntent(intent);
        TabInitializer initializer = initializerFor(intent);
        // An intent with no address or text gives the home page initializer, so nothing opens.
        if (initializer instanceof UrlInitializer) {
            this.presenter.openTab(initializer, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BrowserTab tab = this.presenter.currentTab;
        if (tab != null) {
            // Only the current tab's view is resumed and paused; the other tabs' views are not
            // touched here.
            tab.webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        BrowserTab tab = this.presenter.currentTab;
        if (tab != null) {
            tab.webView.onPause();
        }
        super.onPause();
    }

    /** The open tabs are kept for the next start (BundleStore, SAVED_TABS.parcel). */
    @Override
    protected void onStop() {
        TabController tabs = this.presenter.tabModel;
        // Saved on every stop, not only when finishing, so the tabs come back if the process is
        // killed in the background.
        tabs.getBundleStore().save((List<BrowserTab>) tabs.tabs);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        this.presenter.browserView = null;
        // Leaving the screen for good ends its tabs; after a configuration change the new screen
        // keeps them.
        if (isFinishing()) {
            new TabRunnable(this.presenter.tabModel, 0).run();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager is a static instance that may be absent; results are passed on only when one
        // exists.
        if (DownloadPermissionsManager.instance != null) {
            DownloadPermissionsManager.instance.notifyPermissionsChange(permissions, grantResults);
        }
    }

    // --- Drawing the presenter's states (BrowserView) ---

    /** Draws the parts of a state the URL field does not show: tab list, progress, buttons, lock. */
    public void renderState(BrowserViewState state) {
        // presenter may be null here, so the current web view is updated only when a tab exists.
        BrowserTab tab = this.presenter != null ? this.presenter.currentTab : null;
        if (tab != null) {
            this.webView = tab.webView;
        }
        if (this.tabsAdapter != null) {
            // The adapter and bookmark views are created in setUpViews; states rendered before
            // then skip them.
            this.tabsAdapter.submitList(state.tabs);
        }
        if (this.bookmarkViews != null) {
            this.bookmarkViews.render(state);
        }
        ActivityBrowserBinding binding = this.binding;
        // count is set directly, and invalidate() makes the badge redraw with the new value.
        binding.tabCount.count = state.tabs.size();
        binding.tabCount.invalidate();
        binding.progressBar.setProgress(state.progress);
        // The bar shows while progress is below 100; for example, 40 shows it and 100 hides it.
        binding.progressBar.setVisibility(state.progress < 100 ? View.VISIBLE : View.GONE);
        binding.backButton.setEnabled(state.isBackEnabled);
        binding.forwardButton.setEnabled(state.isForwardEnabled);
        // The lock icon hides for EMPTY, shows for every other state, and is activated only for
        // INVALID.
        binding.sslIcon.setVisibility(state.sslState == SslState.EMPTY ? View.GONE : View.VISIBLE);
        binding.sslIcon.setActivated(state.sslState == SslState.INVALID);
    }

    /** Shows a page's full screen view (video) over the whole window. */
    public void showCustomView(View view) {
        // Removing any earlier view first keeps at most one full screen view on the decor view.
        hideCustomView();
        this.customView = view;
        ((ViewGroup) getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes the full screen view shown by showCustomView, if any. */
    public void hideCustomView() {
        View view = this.customView;
        if (view != null) {
            ((ViewGroup) getWindow().getDecorView()).removeView(view);
            this.customView = null;
        }
    }

    /** The current tab has no history left: back and forward are switched off in the state. */
    public void clearNavigation() {
        BrowserTabPresenter presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        // 0xF9F keeps every field except forward (0x20) and back (0x40).
        presenter.viewState = BrowserViewState.copy(presenter.viewState, null, null, false, 0, null, false, false, null, false, false, false, null, 0xF9F);
        // Drawn at once when a screen is attached; otherwise only viewState changes.
        if (presenter.browserView != null) {
            presenter.browserView.renderState(presenter.viewState);
        }
    }

    /**
     * A page starts loading: the media (and pending media page) of the page before is dropped and
     * the download buttons go away until the new page reports media of its own.
     */
    public void onPageLoading() {
        ActivityBrowserBinding binding = this.binding;
        binding.progressBar.setVisibility(View.VISIBLE);
        // Clearing runs only when there is media, a pending page or a visible download button, so
        // pages without media don't launch a coroutine on every load.
        if (this.mediaContentLiveData.getValue() != null || this.pendingUrl != null || binding.fab.getVisibility() == View.VISIBLE) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearBrowserCallbackCoroutine(this, null));
            // pendingUrl is reset at once, and BrowserUiRunnable kind 0 then runs synchronously on
            // this thread.
            this.pendingUrl = null;
            new BrowserUiRunnable(this, 0).run();
        }
    }

    /** Before a dialog: the URL field gives up the keyboard. */
    public void prepareForDialog() {
        this.binding.urlInput.clearFocus();
        ThemableBrowserActivity.hideKeyboard(this);
    }

    // --- Home screen ---

    /** Builds the top sites grid on first use; the sites come later from TopSitesCallback. */
    public void prepareHomePage() {
        // Built once; later calls keep the adapter and its sites.
        if (this.topSiteAdapter == null) {
            this.topSiteAdapter = new TopSiteAdapter(new ArrayList<>());
            this.topSiteAdapter.setSiteAdapterCallback(this);
            // The top sites fill a grid of four columns.
            this.binding.topSitesList.setLayoutManager(new GridLayoutManager(this, 4));
            this.binding.topSitesList.setAdapter(this.topSiteAdapter);
        }
    }

    /** The home screen shows: no address, no progress, no download buttons. */
    public void refreshHomePage() {
        ActivityBrowserBinding binding = this.binding;
        // A focused field is left alone, so text the user is typing is not wiped.
        if (!binding.urlInput.hasFocus()) {
            binding.urlInput.setText("");
        }
        binding.progressBar.setVisibility(View.GONE);
        binding.findBar.setVisibility(View.GONE);
        new BrowserUiRunnable(this, 1).run();
        new BrowserUiRunnable(this, 0).run();
        if (this.topSiteAdapter != null) {
            this.topSiteAdapter.notifyDataSetChanged();
        }
    }

    /** A top site was tapped: a web site opens in the current tab, the others open their screen. */
    @Override
    public void onTopSiteClick(TopSite topSite) {
        TopSiteType type;
        try {
            // The type is matched case-insensitively, so "market" becomes MARKET; an unknown type
            // such as "news" throws and falls back to SITE.
            type = TopSiteType.valueOf(topSite.getType().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            type = TopSiteType.SITE;
        }
        switch (type) {
            case MARKET:
                startActivity(new Intent(this, MarketActivity.class));
                break;
            case WA:
                startActivity(new Intent(this, WAActivity.class));
                break;
            case APP:
                // APP sites hand their address through ACTION_VIEW to whatever app handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(topSite.getSiteUrl())));
                break;
            default:
                String url = topSite.getSiteUrl();
                // The address is captured now and loaded after the full screen ad closes, or at
                // once if no ad is loaded.
                showFullScreenAd(() -> loadUrl(url));
                break;
        }
    }

    // --- Navigation ---

    /** Loads url in the current tab, showing it in the URL field. */
    public void loadUrl(String url) {
        // The field is set first, so it shows the address while the presenter starts loading.
        new UrlTextCallback(this, 1).invoke(new TextSet(url));
        this.presenter.search(url);
    }

    /**
     * Opens the media sheet for the page at url (the pending URL a page script offered): the media
     * service lists the page's media there to download.
     */
    public void openMediaSheet(String url) {
        // Clearing pendingUrl and hiding the second button means one offered page opens one sheet.
        this.pendingUrl = null;
        this.binding.fabSecondary.hide();
        AioFetchDialog dialog = new AioFetchDialog();
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA", url);
        // The activity is set as a field because an Activity can't be put in the Bundle.
        dialog.activity = this;
        replaceSheet(dialog, arguments, "media_fetch");
    }

    /** Shows the history list; a page picked there is opened (ConsentResultHandler kind 0). */
    public void openHistory() {
        this.historyLauncher.launch(new Intent(this, HistoryActivity.class));
    }

    private void goBack(View view) {
        InterstitialAd ad = this.backAd;
        if (ad != null) {
            // The callback is set before show, so it is in place for the ad's events; the back
            // press waits, and presenter.onBackPressed is not called here.
            ad.setFullScreenContentCallback(new BrowserFullScreenAdCallback(this, 1));
            ad.show(this);
            return;
        }
        this.presenter.onBackPressed();
    }

    private void findInPage(String query) {
        BrowserTab tab = this.presenter.currentTab;
        // With no tab or with empty text, nothing is searched and the keyboard stays open.
        if (tab == null || query.length() == 0) {
            return;
        }
        // Matches are highlighted in the page; the find bar's buttons step through them.
        tab.webView.findAllAsync(query);
        ThemableBrowserActivity.hideKeyboard(this);
    }

    private void showMenu(View anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        Menu menu = popup.getMenu();
        // Item ids 1 to 10 are matched in the click listener below; any id the switch does not
        // name falls through to the exit dialog.
        menu.add(0, 1, 0, R.string.action_new_tab);
        menu.add(0, 2, 0, R.string.action_add_bookmark);
        menu.add(0, 3, 0, R.string.action_bookmarks);
        menu.add(0, 4, 0, R.string.action_history);
        menu.add(0, 5, 0, R.string.action_downloads);
        menu.add(0, 6, 0, R.string.action_find_in_page);
        menu.add(0, 7, 0, R.string.action_share);
        menu.add(0, 8, 0, R.string.proxy_title);
        menu.add(0, 9, 0, R.string.settings);
        menu.add(0, 10, 0, R.string.action_exit);
        popup.setOnMenuItemClickListener(item -> {
            // The current tab is read when an item is picked, not when the menu opened.
            BrowserTab tab = this.presenter.currentTab;
            switch (item.getItemId()) {
                case 1:
                    this.presenter.openTab(this.presenter.homePageInitializer, true);
                    return true;
                case 2:
                    // Toolbar actions are reused by calling their listeners, with the menu's
                    // anchor as the clicked view.
                    new ToolbarClickListener(this, 0).onClick(anchor);
                    return true;
                case 3:
                    openBookmarksPage();
                    return true;
                case 4:
                    new ToolbarClickListener(this, 16).onClick(anchor);
                    return true;
                case 5:
                    startActivity(new Intent(this, DownloadActivity.class));
                    return true;
                case 6:
                    this.binding.findBar.setVisibility(View.VISIBLE);
                    this.binding.findQuery.requestFocus();
                    return true;
                case 7:
                    // Share needs a current tab; without one the item does nothing.
                    if (tab != null) {
                        this.presenter.navigator.share(tab.getUrl(), tab.getTitle());
                    }
                    return true;
                case 8:
                    new ToolbarClickListener(this, 6).onClick(anchor);
                    return true;
                case 9:
                    startActivity(new Intent(this, SettingsActivity.class));
                    return true;
                default:
                    showExitDialog();
                    return true;
            }
        });
        popup.show();
    }

    /** The bookmarks page (bookmarks.html) in the current tab. */
    private void openBookmarksPage() {
        BrowserTabPresenter presenter = this.presenter;
        // Added to the presenter's loadDisposable, so it is disposed with the presenter's other
        // loads. The page is built on the disk scheduler and loaded on the main one, and a build
        // error goes to RxJavaPlugins' error handler.
        presenter.loadDisposable.add(presenter.bookmarkPageFactory.buildPage()
                .subscribeOn(presenter.diskScheduler)
                .observeOn(presenter.mainScheduler)
                .subscribe(url -> {
                    // The web page is shown before loading, and nothing loads if no tab is current
                    // by then.
                    presenter.browserView.showWebPage();
                    BrowserTab tab = presenter.currentTab;
                    if (tab != null) {
                        tab.loadUrl((String) url);
                    }
                }, Functions.ON_ERROR_MISSING));
    }

    // --- Media found in pages ---

    /**
     * A page script reported a media address (a video file or stream): it becomes the page's
     * media and the download button shows.
     */
    public void handleMediaUrl(String url) {
        // Page scripts call in on their own thread; the tab is read on the main thread.
        runOnUiThread(() -> {
            BrowserTab tab = this.presenter.currentTab;
            // With no tab the title is null, and the media is built without one.
            String title = tab != null ? tab.getTitle() : null;
            MediaContent content = MediaUtils.parseMediaContent(MediaUtils.buildVideoJson(title, url));
            // A result that can't be parsed is dropped, and the button state is left as it was.
            if (content != null) {
                this.mediaContentLiveData.setValue(content);
                new BrowserUiRunnable(this, 4).run();
            }
        });
    }

    /** The media service answered for the page (its media is posted already): the download button shows. */
    public void onMediaFound(View anchor) {
        // anchor is not used; kind 4 runs on the main thread, as in handleMediaUrl.
        runOnUiThread(new BrowserUiRunnable(this, 4));
    }

    /**
     * The download button appears: it pulses once (FabAnimationListener turns it into the download
     * button when the pulse ends), and the second button shows when a page is waiting to open.
     */
    public void showFabMenu(MovableFloatingActionButton fab) {
        // Scales the button from 60% to full size about its centre.
        Animation pulse = new ScaleAnimation(0.6f, 1f, 0.6f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(400L);
        pulse.setAnimationListener(new FabAnimationListener(fab, this, pulse));
        fab.startAnimation(pulse);
        // The second button shows only while a page is offered; openMediaSheet hides it again.
        if (this.pendingUrl != null) {
            this.binding.fabSecondary.show();
        }
    }

    /** The download button was tapped: the versions of the page's media are offered. */
    public void playMedia(MediaContent content) {
        showDownloadBottomSheet(content);
    }

    /**
     * Shows the versions of the media found in the page, so the user can pick what to download.
     * Page scripts report on a thread of their own, so the sheets change on the main thread.
     */
    public void showDownloadBottomSheet(MediaContent content) {
        runOnUiThread(() -> {
            // A fresh sheet is made each time, so it shows the content passed in.
            MediaDownloadDialog dialog = new MediaDownloadDialog();
            Bundle arguments = new Bundle();
            arguments.putParcelable("EXTRA", content);
            dialog.activity = this;
            replaceSheet(dialog, arguments, "media_download");
        });
    }

    /**
     * Shows sheet in place of the open one. On the main thread the open sheet's onDismiss runs
     * within dismiss(), before sheet takes its place, so it can't close the new one.
     */
    private void replaceSheet(BottomSheetDialogFragment sheet, Bundle arguments, String tag) {
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
        sheet.setArguments(arguments);
        bottomSheet = sheet;
        sheet.show(getSupportFragmentManager(), tag);
    }

    /**
     * Downloads each chosen version of the media (into the public Downloads folder, with the
     * media's cookie and referer) and closes the sheet.
     */
    public void downloadVersions(MediaContent content, ArrayList<Version> versions) {
        // The download engine is read from the application on each call; if it is missing, every
        // version is skipped and the cannot-download message shows.
        Ketch ketch = BrowserApp.Companion.getApp().ketch;
        Data data = content != null ? content.getData() : null;
        Video video = data != null ? data.getVideo() : null;
        Headers mediaHeaders = data != null ? data.getHeaders() : null;
        String title = video != null && video.getTitle() != null ? video.getTitle() : "video";
        int started = 0;
        for (Version version : versions) {
            String url = version.getUrl();
            // Only http and https addresses are downloaded; null addresses and other schemes are
            // skipped silently and show up only in the final count.
            if (ketch == null || url == null || !URLUtil.isNetworkUrl(url)) {
                continue;
            }
            // Each download gets its own header map, with the cookie and referer when present.
            HashMap<String, String> headers = new HashMap<>();
            if (mediaHeaders != null && mediaHeaders.getCookie() != null) {
                headers.put("Cookie", mediaHeaders.getCookie());
            }
            if (mediaHeaders != null && mediaHeaders.getReferer() != null) {
                headers.put("Referer", mediaHeaders.getReferer());
            }
            String quality = version.getQuality() != null ? "_" + version.getQuality() : "";
            String format = version.getFormat() != null ? version.getFormat() : "mp4";
            // Characters not allowed in file names are replaced in the title and quality. For
            // example, title "My: clip", quality "720p" and no format give "My_ clip_720p.mp4".
            String fileName = (title + quality).replaceAll("[\\\\/:*?\"<>|]", "_") + "." + format;
            ketch.download(url, DownloadsDir.downloadsPath, fileName, "", "", headers, true);
            started++;
        }
        // started counts queued downloads, so a list in which every version was skipped reports
        // failure.
        Toast.makeText(this, started > 0 ? R.string.download_pending : R.string.cannot_download, Toast.LENGTH_SHORT).show();
        // The sheet closes either way, and bottomSheet is cleared.
        if (bottomSheet != null) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
    }

    // --- Proxy ---

    /** Stores the chosen proxy as the one every new page load uses. */
    public static void updateProxy(ProxyItem item) {
        // Static, so the proxy is stored app-wide rather than per screen; user, country code and
        // name are kept alongside host and port.
        AppUtilsKt.setProxyHost(item.getHost());
        AppUtilsKt.setProxyPort(item.getPort());
        AppUtilsKt.setProxyUser(item.getUser());
        AppUtilsKt.setProxyCountryCode(item.getCountryCode());
        AppUtilsKt.setProxyCountryName(item.getName());
    }

    /** Every open tab goes through the chosen proxy from now on. */
    public void applyProxy(ProxyItem item) {
        // Only the tabs open now are changed here.
        for (Object tab : (List<?>) this.presenter.tabModel.tabs) {
            ((BrowserTab) tab).applyProxy(item);
        }
    }

    // --- Ads and consent ---

    /** Asks for the user's consent to personalised ads where it is required. */
    private void requestConsent() {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // ConsentResultHandler kind 2 gets the update result; a failed update is ignored.
        this.consentInformation.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                new ConsentResultHandler(this, 2), formError -> { });
    }

    /**
     * Loads the screen's ads whose slots the stored ad settings enable: the top sites slot for the
     * full screen ad, the tab slot for the back ad and the exit slot's native ad. The settings name
     * no exit interstitial, so exitAd stays empty unless one is loaded elsewhere.
     */
    private void loadAds() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        AdSettingResponse response;
        try {
            // A missing key gives a null string, for which Gson returns null, and malformed JSON
            // throws and is caught here; either way no ads load.
            response = new Gson().fromJson(preferences.getString("AD_SETTINGS", null), AdSettingResponse.class);
        } catch (RuntimeException e) {
            response = null;
        }
        AdSetting setting = response != null ? response.getAdSetting() : null;
        if (setting == null) {
            return;
        }
        if (setting.getTopSite() != null) {
            loadInterstitial(setting.getTopSite().getInterstitial_(), 0);
        }
        if (setting.getTab() != null) {
            loadInterstitial(setting.getTab().getInterstitial_(), 1);
        }
        // The exit dialog shows the native ad kept in NativeAdHolder.
        if (setting.getExit() != null && setting.getExit().getNative() != null
                && Boolean.TRUE.equals(setting.getExit().getNative().isEnable())) {
            new AdLoader.Builder(this, setting.getExit().getNative().getId()).forNativeAd(ad -> {
                // The loaded ad is kept in static holder fields, which the exit dialog can reach
                // after this method returns; a newer ad replaces an older one.
                NativeAdHolder.nativeAd = ad;
                NativeAdHolder.adMediaContent = new AdMediaContent();
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    private void loadInterstitial(Interstitial_ slot, int kind) {
        // Loads only when enable is exactly true and an id is set; a missing flag counts as off.
        if (slot != null && Boolean.TRUE.equals(slot.isEnable()) && slot.getId() != null) {
            InterstitialAd.load(this, slot.getId(), new AdRequest.Builder().build(), new InterstitialLoadCallback(this, kind));
        }
    }

    /** Shows the full screen ad if one is loaded and then runs next; without an ad next runs at once. */
    private void showFullScreenAd(Runnable next) {
        InterstitialAd ad = this.fullScreenAd;
        // With no ad loaded, the action runs at once and afterAd is not touched.
        if (ad == null) {
            next.run();
            return;
        }
        // The action waits in afterAd until resumeAfterAd runs it.
        this.afterAd = next;
        ad.show(this);
    }

    /** The full screen ad was closed: what it held up goes on. */
    public void resumeAfterAd() {
        Runnable next = this.afterAd;
        // Cleared before running, so the action runs only once even if resumeAfterAd is called
        // again.
        this.afterAd = null;
        if (next != null) {
            next.run();
        }
    }

    /** The back ad was closed (or could not show): the back press it held up goes on. */
    public void onAdClosed() {
        // An interstitial shows only once, so the field is dropped and later back presses go
        // straight to the presenter.
        this.backAd = null;
        this.presenter.onBackPressed();
    }

    /** Asks whether to leave the app; the exit ad shows first when one is loaded. */
    private void showExitDialog() {
        InterstitialAd ad = this.exitAd;
        if (ad != null) {
            // The exit ad is used once: the field is cleared before it shows.
            this.exitAd = null;
            ad.show(this);
        }
        ExitDialogFragment dialog = new ExitDialogFragment();
        // The dialog reports its choice to this activity through ExitDialogListener.
        dialog.listener = this;
        dialog.show(getSupportFragmentManager(), "exit");
    }
}
