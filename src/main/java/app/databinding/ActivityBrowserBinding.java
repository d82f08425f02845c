/*
 * Holds typed references to every view of the browser screen, found once by id so callers never
 * search the tree again. inflate builds the view tree from the layout without a parent and passes
 * it to bind, which runs the constructor. The constructor looks up each id under the root through
 * required and fails at once on the first missing view. getRoot hands back the drawer layout for
 * the activity to show. All fields are final and set only in the constructor, so one binding
 * belongs to one inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser.icon.TabCountView;
import com.zenvolin.xnxbrowser._browser2.tab.MovableFloatingActionButton;

/**
 * Binding of activity_browser, the browser screen. The root is the drawer layout: the main content
 * (contentFrame holding uiLayout, a column of header with toolbar, search bar, progress and find
 * bar, then the web container, home screen with its overlay and bottom bar; and the download
 * buttons) between the tabs drawer at the start and the bookmarks drawer at the end. The header
 * moves into contentFrame while the toolbar scrolls away with the page. leftDrawer and rightDrawer
 * are the same two drawers as drawerStart and drawerEnd.
 */
public final class ActivityBrowserBinding {
    public final DrawerLayout drawerLayout;
    public final FrameLayout contentFrame;
    public final LinearLayout uiLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout toolbar;
    public final LinearLayout searchBar;
    public final ImageView sslIcon;
    public final AutoCompleteTextView urlInput;
    public final ImageButton refreshButton;
    public final ImageButton menuButton;
    public final LinearLayout findBar;
    public final EditText findQuery;
    public final ImageButton findPrevious;
    public final ImageButton findNext;
    public final ImageButton findClose;
    public final ProgressBar progressBar;
    public final FrameLayout webContainer;
    public final FrameLayout homeLayout;
    public final RecyclerView topSitesList;
    public final View homeOverlay;
    public final LinearLayout bottomBar;
    public final ImageButton backButton;
    public final ImageButton forwardButton;
    public final ImageButton homeButton;
    public final ImageButton tabsButton;
    /** The tab count badge over the tabs button. */
    public final TabCountView tabCount;
    /** The desktop layout's tab strip under the toolbar (hidden in the drawer layout). */
    public final RecyclerView tabStrip;
    public final ImageButton bookmarksButton;
    public final MovableFloatingActionButton fab;
    public final MovableFloatingActionButton fabSecondary;
    public final LinearLayout drawerStart;
    public final RecyclerView tabsList;
    public final ImageButton newTabButton;
    public final LinearLayout drawerEnd;
    public final View leftDrawer;
    public final View rightDrawer;

    /**
     * The root must itself be the DrawerLayout, or the first cast throws ClassCastException. Every
     * lookup searches the whole tree under root, so the order of the lookups does not matter. A
     * view whose type differs from its field fails here with ClassCastException, because the
     * generic result of required is checked only when it is assigned.
     */
    private ActivityBrowserBinding(View root) {
        this.drawerLayout = (DrawerLayout) root;
        this.contentFrame = required(root, R.id.contentFrame);
        this.uiLayout = required(root, R.id.uiLayout);
        this.headerLayout = required(root, R.id.headerLayout);
        this.toolbar = required(root, R.id.toolbar);
        this.searchBar = required(root, R.id.searchBar);
        this.sslIcon = required(root, R.id.sslIcon);
        this.urlInput = required(root, R.id.urlInput);
        this.refreshButton = required(root, R.id.refreshButton);
        this.menuButton = required(root, R.id.menuButton);
        this.findBar = required(root, R.id.findBar);
        this.findQuery = required(root, R.id.findQuery);
        this.findPrevious = required(root, R.id.findPrevious);
        this.findNext = required(root, R.id.findNext);
        this.findClose = required(root, R.id.findClose);
        this.progressBar = required(root, R.id.progressBar);
        this.webContainer = required(root, R.id.webContainer);
        this.homeLayout = required(root, R.id.homeLayout);
        this.topSitesList = required(root, R.id.topSitesList);
        this.homeOverlay = required(root, R.id.homeOverlay);
        this.bottomBar = required(root, R.id.bottomBar);
        this.backButton = required(root, R.id.backButton);
        this.forwardButton = required(root, R.id.forwardButton);
        this.homeButton = required(root, R.id.homeButton);
        this.tabsButton = required(root, R.id.tabsButton);
        this.tabCount = required(root, R.id.tabCount);
        this.tabStrip = required(root, R.id.tabStrip);
        this.bookmarksButton = required(root, R.id.bookmarksButton);
        this.fab = required(root, R.id.fab);
        this.fabSecondary = required(root, R.id.fabSecondary);
        this.drawerStart = required(root, R.id.drawerStart);
        this.tabsList = required(root, R.id.tabsList);
        this.newTabButton = required(root, R.id.newTabButton);
        this.drawerEnd = required(root, R.id.drawerEnd);
        this.leftDrawer = this.drawerStart;
        this.rightDrawer = this.drawerEnd;
    }

    /**
     * The null parent means the root's layout parameters from XML are not resolved against any
     * container, and nothing is attached; the caller adds the root itself, usually with
     * setContentView.
     */
    public static ActivityBrowserBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_browser, null, false));
    }

    /**
     * Takes a root inflated elsewhere; it must have the ids and root type of activity_browser.
     */
    public static ActivityBrowserBinding bind(View root) {
        return new ActivityBrowserBinding(root);
    }

    public View getRoot() {
        return this.drawerLayout;
    }

    /**
     * Returns the view with that id under root, cast to whatever type the caller's field expects.
     * A missing id throws NullPointerException with the resource's entry name, so a layout that
     * lacks findBar fails on the first bind instead of later through a null view.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
