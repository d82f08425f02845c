/*
 * Adapts WebView start-up timings received through the support-library boundary to androidx's
 * WebViewStartUpResult. The timing getters pass the boundary values straight through, null
 * included. The two location getters turn each reported Throwable into a StartUpLocation backed by
 * that Throwable's printed stack trace.
 */
package app.webview;

import android.util.Log;

import androidx.webkit.StartUpLocation;
import androidx.webkit.WebViewStartUpResult;

import java.util.ArrayList;
import java.util.List;

import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

/**
 * WebView's start-up result as handed over the support-library boundary (webkit builds the same
 * thing privately). Each blocking location is the stack of a Throwable.
 */
public final class StartUpResultAdapter implements WebViewStartUpResult {
    public final WebViewStartUpResultBoundaryInterface result;

    public StartUpResultAdapter(WebViewStartUpResultBoundaryInterface result) {
        this.result = result;
    }

    @Override
    public Long getTotalTimeInUiThreadMillis() {
        return result.getTotalTimeInUiThreadMillis();
    }

    @Override
    public Long getMaxTimePerTaskInUiThreadMillis() {
        return result.getMaxTimePerTaskInUiThreadMillis();
    }

    @Override
    public List<StartUpLocation> getUiThreadBlockingStartUpLocations() {
        return locations(result.getBlockingStartUpLocations());
    }

    @Override
    public List<StartUpLocation> getNonUiThreadBlockingStartUpLocations() {
        return locations(result.getAsyncStartUpLocations());
    }

    /**
     * A null input stays null rather than becoming an empty list, so callers can tell that no
     * locations were reported from an empty report.
     */
    private static List<StartUpLocation> locations(List<Throwable> throwables) {
        if (throwables == null) {
            return null;
        }
        List<StartUpLocation> list = new ArrayList<>();
        for (Throwable throwable : throwables) {
            // The lambda serves as the StartUpLocation and formats the trace each time it is
            // asked, not when the list is built.
            list.add(() -> Log.getStackTraceString(throwable));
        }
        return list;
    }
}
