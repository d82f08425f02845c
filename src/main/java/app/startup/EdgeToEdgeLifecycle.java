/*
 * Application-wide activity lifecycle callback that acts only in onActivityCreated; the other
 * callbacks only check their arguments for null. For each new activity it reads the black color
 * and, on API 35 and later, installs a PaddingInsetsListener on the decor view, while on older
 * releases it sets the status bar color directly. Mobile Ads AdActivity screens also get their
 * content view padded by the system bar insets.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import app.browser.util.PaddingInsetsListener;

import com.google.android.gms.ads.AdActivity;
import com.zenvolin.xnxbrowser.R;

import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class EdgeToEdgeLifecycle implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
        int color = activity.getColor(R.color.black);
        // From API 35 apps draw edge to edge and setStatusBarColor no longer colors the bar, so
        // the color is handed to the insets listener instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.getDecorView().setOnApplyWindowInsetsListener(new PaddingInsetsListener(color));
        } else {
            window.setStatusBarColor(color);
        }
        // Padding the content by the system bar insets keeps ad content and its controls out from
        // under the status and navigation bars.
        if (activity instanceof AdActivity) {
            ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(android.R.id.content), (view, insets) -> {
                androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                // Returning the insets unconsumed lets child views still receive them.
                return insets;
            });
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
