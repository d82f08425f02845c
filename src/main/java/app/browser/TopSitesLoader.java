package app.browser;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.topsite.TopSiteService;

import app.api.ApiClient;
import app.common.TypedHolder;
import app.databinding.ActivityBrowserBinding;
import app.tabs.TabPager;

/**
 * Coroutine that switches the browser from the current page to the home page with top sites.
 */
public final class TopSitesLoader extends eh.h_2 implements mh.p_2 {
    public final BrowserActivity activity;

    public TopSitesLoader(BrowserActivity browserActivity, ch.d_2 continuation) {
        super(2, continuation);
        this.activity = browserActivity;
    }

    @Override
    public ch.d_2 create(Object obj, ch.d_2 continuation) {
        return new TopSitesLoader(this.activity, continuation);
    }

    @Override
    public Object g(Object obj, Object obj2) {
        TopSitesLoader topSitesLoader = (TopSitesLoader) create((xh.x_2) obj, (ch.d_2) obj2);
        yg.r_2 unit = yg.r_2.a;
        topSitesLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        dh.a_2 coroutineSingletons = dh.a_2.COROUTINE_SUSPENDED;
        ia.b_2.D(obj);
        BrowserActivity browserActivity = this.activity;
        TabPager tabPager = browserActivity.tabPager;
        // A missing tabPager or binding ends in the named call followed by throw null, which
        // always throws NullPointerException.
        if (tabPager == null) {
            nh.h_2.l("tabPager");
            throw null;
        }
        // The current page is hidden before the home page is prepared and the web container is set
        // GONE.
        TypedHolder typedHolder = tabPager.pager.currentPage.holder;
        if (typedHolder != null) {
            typedHolder.hide();
        }
        browserActivity.prepareHomePage();
        ActivityBrowserBinding activityBrowserBinding = browserActivity.binding;
        if (activityBrowserBinding == null) {
            nh.h_2.l("binding");
            throw null;
        }
        activityBrowserBinding.headerLayout.setBackgroundColor(browserActivity.getColor(R.color.b1));
        ActivityBrowserBinding activityBrowserBinding2 = browserActivity.binding;
        if (activityBrowserBinding2 == null) {
            nh.h_2.l("binding");
            throw null;
        }
        // The fetch is only enqueued. refreshHomePage runs right away, before the response reaches
        // TopSitesCallback.
        activityBrowserBinding2.webContainer.setVisibility(8);
        ((TopSiteService) ApiClient.retrofit.create(TopSiteService.class)).fetchTopSites().enqueue(new TopSitesCallback(browserActivity));
        browserActivity.refreshHomePage();
        ActivityBrowserBinding activityBrowserBinding3 = browserActivity.binding;
        if (activityBrowserBinding3 == null) {
            nh.h_2.l("binding");
            throw null;
        }
        // 0 is View.VISIBLE. The home layout and its overlay are shown last.
        activityBrowserBinding3.homeLayout.setVisibility(0);
        ActivityBrowserBinding activityBrowserBinding4 = browserActivity.binding;
        if (activityBrowserBinding4 != null) {
            activityBrowserBinding4.homeOverlay.setVisibility(0);
            return yg.r_2.a;
        }
        nh.h_2.l("binding");
        throw null;
    }
}
