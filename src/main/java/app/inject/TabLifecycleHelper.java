/*
 * Finds the lifecycle owner that hosts a tab's WebView and starts a DelayedInjector under it, and
 * also reads text files into a string. The owner search climbs from the WebView through its
 * parents, following the disjoint-parent tag where a view has no parent, and stops at the first
 * view tagged with a LifecycleOwner. readFile joins lines with newline characters and returns
 * whatever text it read before any I/O error.
 */
package app.inject;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.tab.TabWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TabLifecycleHelper {
    public final ScriptDao scriptDao;
    public final MutableLiveData pending;

    public TabLifecycleHelper(ScriptDao scriptDao) {
        this.scriptDao = scriptDao;
        this.pending = new MutableLiveData();
    }

    public final void launchInLifecycle(TabWebView webView, String host, Function0 block) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        View current = webView;
        LifecycleOwner owner = null;
        // Walk up the view tree until a view carries a lifecycle owner tag
        while (true) {
            if (current == null) {
                break;
            }
            Object tag = current.getTag(R.id.view_tree_lifecycle_owner);
            owner = tag instanceof LifecycleOwner ? (LifecycleOwner) tag : null;
            if (owner != null) {
                break;
            }
            ViewParent parent = current.getParent();
            if (parent == null) {
                Object disjoint = current.getTag(R.id.view_tree_disjoint_parent);
                parent = disjoint instanceof ViewParent ? (ViewParent) disjoint : null;
            }
            // A parent that is not a View ends the walk with current set to null, the same as
            // reaching the root.
            current = parent instanceof View ? (View) parent : null;
        }

        // Without an owner nothing is launched, so block never runs for this view.
        if (owner == null) {
            return;
        }

        new DelayedInjector(this, owner, host, webView, block).launchIn(owner);
    }

    public static String readFile(File file) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Each line, the last included, gets a '\n', so a file holding "a\r\nb" reads as
                // "a\nb\n".
                builder.append(line);
                builder.append('\n');
            }
            reader.close();
        } catch (IOException e) {
            // Ignore read failure
        }
        // After an IOException the result holds only the lines read so far, and is empty when the
        // file could not be opened.
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
