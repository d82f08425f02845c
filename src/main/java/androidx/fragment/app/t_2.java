/*
 * A Runnable whose kind picks one of two main-thread steps, and each branch casts target to the
 * type that kind implies. For 21 it reads the file of the presenter's current script entity and
 * injects it into the current tab's WebView. Any other kind is treated as a HistoryActivity and
 * swaps the progress bar for the history list.
 */
package androidx.fragment.app;

import android.view.View;
import android.webkit.WebView;

import com.zenvolin.xnxbrowser._browser2.history.HistoryActivity;
import com.zenvolin.xnxbrowser._browser2.script.ScriptEntity;

import java.io.File;

import app.browser.BrowserTabPresenter;
import app.common.ActivityHistoryBinding;
import app.inject.TabLifecycleHelper;
import app.tabs.BrowserTab;

/**
 * The app's delayed UI steps, posted to the main looper; kind selects the step:
 * 21 (BrowserTabPresenter) runs the site script looked up for the page just launched,
 * 27 (HistoryActivity) ends the history screen's loading state.
 */
public final class t_2 implements Runnable {
    public final Object target;
    public final int kind;

    public t_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 21: {
                BrowserTabPresenter presenter = (BrowserTabPresenter) this.target;
                ScriptEntity entity = presenter.scriptEntity;
                BrowserTab tab = presenter.currentTab;
                // Scripts for the "start" and "finish" page events are run by the tab's own
                // client; this step serves the ones bound to "load", the launch of a URL.
                if (entity == null || tab == null || !"load".equals(entity.getOn())) {
                    return;
                }
                String path = entity.getFilePath();
                // A null path or a file that no longer exists counts as no script.
                String script = path != null && new File(path).exists() ? TabLifecycleHelper.readFile(new File(path)) : null;
                if (script == null || script.length() == 0) {
                    return;
                }
                WebView webView = tab.webView;
                // getEval picks evaluateJavascript, run here with no result callback; otherwise
                // the script is sent as a javascript: URL through loadUrl.
                if (entity.getEval()) {
                    webView.evaluateJavascript(script, null);
                } else {
                    webView.loadUrl("javascript:" + script);
                }
                return;
            }
            // Every kind other than 21 ends up here.
            default: {
                // The list has been loaded: the progress bar gives way to it.
                ActivityHistoryBinding binding = ((HistoryActivity) this.target).binding;
                // With a null binding, both views are left as they are.
                if (binding != null) {
                    ((View) binding.progressbar).setVisibility(View.GONE);
                    ((View) binding.recyclerHistory).setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
