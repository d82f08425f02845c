package app.tabs

import android.view.GestureDetector
import android.view.ViewGroup
import androidx.appcompat.widget.GestureTouchRelay
import app.adblock.AdBlocker
import app.allowlist.AllowListModel
import app.bundle.BundleStore
import app.callbacks.LambdaDispatcher
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import app.common.TypedHolder
import app.gesture.ActionDispatcher
import app.gesture.TouchListenerBroadcaster
import app.gesture.WebViewLongPressListener
import app.inject.TabLifecycleHelper
import app.rx.CallableSingle
import io.reactivex.Scheduler
import app.util.getProxyPort
import app.util.getProxyHost
import app.util3.AppUtils
import com.zenvolin.xnxbrowser.view.TabInitializer

/**
 * Core controller for tab lifecycle management within the browser.
 *
 * Builds the tab creation pipeline from a [TabInitializer], keeps the list of
 * open tabs and switches between tabs, including attaching the WebView,
 * placing the toolbar and setting up gesture handling.
 */
class TabController(
    val webViewFactory: BrowserContext,     // BrowserContext
    @JvmField val tabPager: WebViewHost,    // WebViewHost
    val adBlocker: AdBlocker,      // AdBlocker
    val allowListModel: AllowListModel,  // AllowListModel
    val diskScheduler: Scheduler,   // Scheduler
    val mainScheduler: Scheduler,    // Scheduler
    val bundleStore: BundleStore,    // BundleStore
    val urlHandler: UrlHandler,
    val mediaDetector: TabLifecycleHelper
) {
    /** The currently selected tab, or null if no tab is active. */
    @JvmField var currentTab: BrowserTab? = null

    @JvmField val stateHolder = BehaviorSubject.create<Any>()

    /** The open tabs; read as a list of [BrowserTab] when a tab is selected. */
    @JvmField var tabs: Any = emptyList<BrowserTab>()

    /**
     * Builds the chained source that runs [tabInitializer] and maps its result
     * through this controller.
     */
    fun createTabObservable(tabInitializer: TabInitializer): Single<BrowserTab> {
        val tabSource = com.airbnb.lottie.b_2(this, 2, tabInitializer)
        val callableSingle = CallableSingle(tabSource, 1)
        val tabMapper = LambdaDispatcher(this, 7)
        // The new tab is emitted as it is, after the tab list has been republished.
        @Suppress("UNCHECKED_CAST")
        return (callableSingle as Single<BrowserTab>).doOnSuccess { tabMapper.invoke(it) }
    }

    /**
     * Selects the tab with [tabId] and returns it; the presenter then follows that tab's streams.
     * Throws if there is no such tab.
     */
    fun getTabById(tabId: Int): BrowserTab = selectTab(tabId)

    /**
     * Switches to the tab identified by [tabId]: shows its WebView in the pager
     * container, applies the proxy settings, places the toolbar according to the
     * toolbar scroll preference and registers the scroll and long-press listeners.
     *
     * @return The newly selected [BrowserTab].
     */
    @Suppress("UNCHECKED_CAST")
    fun selectTab(tabId: Int): BrowserTab {
        // Throws if no tab has this id; currentTab is only replaced after the lookup succeeds.
        val selectedTab = findTab(tabId, tabs as List<BrowserTab>)
        this.currentTab = selectedTab

        val tabView = tabPager
        // Clearing the container first detaches the previously shown WebView, so adding this one
        // cannot fail because it already has a parent.
        tabView.container.removeAllViews()

        // Throws IllegalArgumentException if the pager holds no WebView with this id, even when a
        // tab with that id exists.
        val webView = requireNotNull((tabView.listeners as List<com.zenvolin.xnxbrowser._browser2.tab.TabWebView>).firstOrNull { it.id == tabId })
        AppUtils.applyWebViewProxy(webView, getProxyHost(), getProxyPort())

        tabView.container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val toolbarContainer = tabView.scrollCoordinator.toolbarView
        val coordinator = tabView.scrollCoordinator

        if (coordinator.preferences.toolbarScrollEnabled) {
            // A view with a parent cannot be added to another ViewGroup, so the toolbar is
            // detached before it is moved.
            val currentParent = toolbarContainer.parent as ViewGroup?
            if (currentParent != null) currentParent.removeView(toolbarContainer)

            coordinator.scrollContainer.addView(toolbarContainer)
            toolbarContainer.translationY = 0f

            // Offsets the page by the toolbar height so content starts below it, for example a 150
            // px toolbar gives translationY 150. The height is 0 if the toolbar has not been laid
            // out yet.
            webView.translationY = toolbarContainer.height.toFloat()
            (webView.tag as TouchListenerBroadcaster).listeners["scroll"] = coordinator.scrollListener

            val toolbarHolder = TypedHolder(toolbarContainer, 10, webView)
            // The scroll listener and the gesture holder share one holder, so both act on the same
            // toolbar and WebView.
            coordinator.scrollListener.callback = toolbarHolder
            coordinator.gestureHolder.callback = toolbarHolder

        } else {
            val currentParent = toolbarContainer.parent as ViewGroup?
            if (currentParent != null) currentParent.removeView(toolbarContainer)

            // Index 0 keeps the toolbar ahead of the container's other children.
            coordinator.staticContainer.addView(toolbarContainer, 0)
            toolbarContainer.translationY = 0f
            // Clears any offset left by scroll mode so the page is not shifted under the static
            // toolbar.
            webView.translationY = 0f
        }
        val eventForwarder = TabEventForwarder(tabView, tabId)
        val gestureListener = tabView.longPressHandler
        val baseGestureCallback = ActionDispatcher(webView, gestureListener, eventForwarder, 0)
        val typedBaseGestureCallback = androidx.appcompat.app.LinkHrefHandler(baseGestureCallback)

        val webGestureListener = WebViewLongPressListener(typedBaseGestureCallback, webView)
        val webGestureDetector = GestureDetector(gestureListener.activity, webGestureListener)

        val gestureTouchCallback = GestureTouchRelay(webGestureDetector, 1)
        val typedGestureDetectorCallback = gestureTouchCallback

        (webView.tag as TouchListenerBroadcaster).listeners["long_press"] = typedGestureDetectorCallback

        return selectedTab
    }

    companion object {
        /** Returns the tab in [tabs] whose id is [id]; throws if there is none. */
        @JvmStatic
        fun findTab(id: Int, tabs: List<BrowserTab>): BrowserTab =
            requireNotNull(tabs.firstOrNull { it.webViewId == id })
    }
}
