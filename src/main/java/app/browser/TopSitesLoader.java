/*
 * Runs as a Kotlin coroutine body that switches the browser activity from a web page to its home
 * page. It calls slideInView on the scroll listener's callback, prepares the home page, recolors
 * the header and hides the web container. It then starts an asynchronous top-sites request,
 * refreshes the home page, and finally shows the home layout and overlay. The activity's tabPager
 * and binding must already be initialized, or an UninitializedPropertyAccessException is thrown
 * partway through with earlier steps already applied.
 */
package app.browser;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.topsite.TopSiteService;

import android.view.View;

import app.api.ApiClient;
import app.common.TypedHolder;
import app.databinding.ActivityBrowserBinding;
import app.tabs.WebViewHost;

public final class TopSitesLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BrowserActivity activity;

    public TopSitesLoader(BrowserActivity browserActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = browserActivity;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new TopSitesLoader(this.activity, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Runs the body synchronously and returns Unit; nothing in the body suspends.
        TopSitesLoader topSitesLoader = (TopSitesLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        topSitesLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        BrowserActivity browserActivity = this.activity;
        WebViewHost tabPager = browserActivity.tabPager;
        if (tabPager == null) {
            // This call always throws, so the throw null after it is never reached; the same
            // pattern repeats for each binding read below.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabPager");
            throw null;
        }
        TypedHolder typedHolder = tabPager.scrollCoordinator.scrollListener.callback;
        // The scroll callback may be unset, in which case the slide-in step is skipped.
        if (typedHolder != null) {
            typedHolder.slideInView();
        }
        browserActivity.prepareHomePage();
        ActivityBrowserBinding activityBrowserBinding = browserActivity.binding;
        if (activityBrowserBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityBrowserBinding.headerLayout.setBackgroundColor(browserActivity.getColor(R.color.b1));
        ActivityBrowserBinding activityBrowserBinding2 = browserActivity.binding;
        if (activityBrowserBinding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityBrowserBinding2.webContainer.setVisibility(View.GONE);
        // enqueue returns at once and TopSitesCallback receives the response later, so
        // refreshHomePage below runs before any newly fetched top sites arrive.
        ApiClient.retrofit.create(TopSiteService.class).fetchTopSites().enqueue(new TopSitesCallback(browserActivity));
        browserActivity.refreshHomePage();
        ActivityBrowserBinding activityBrowserBinding3 = browserActivity.binding;
        if (activityBrowserBinding3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The home layout and its overlay are shown last.
        activityBrowserBinding3.homeLayout.setVisibility(View.VISIBLE);
        ActivityBrowserBinding activityBrowserBinding4 = browserActivity.binding;
        if (activityBrowserBinding4 != null) {
            activityBrowserBinding4.homeOverlay.setVisibility(View.VISIBLE);
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
