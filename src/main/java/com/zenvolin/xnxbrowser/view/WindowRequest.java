/*
 * Carries the result message of a page's window request, so the WebView built for the new tab can
 * be returned to the page that asked for it.
 */
package com.zenvolin.xnxbrowser.view;

import android.os.Message;
import android.webkit.WebView;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * A window the page opened (window.open, target=_blank) and the user accepted. It is emitted by
 * the chrome client and opened as a new tab: the new tab's WebView is handed back to the opener
 * through the WebViewTransport of the resultMsg from onCreateWindow.
 */
public final class WindowRequest implements TabInitializer {
    public final Message resultMsg;

    public WindowRequest(Message resultMsg) {
        Intrinsics.checkNotNullParameter(resultMsg, "resultMsg");
        this.resultMsg = resultMsg;
    }

    @Override
    public final void initialize(WebView webView, Map<String, String> headers) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(headers, "headers");
        Message message = this.resultMsg;
        // The opener waits for the new WebView; sending the message lets it load the window there.
        ((WebView.WebViewTransport) message.obj).setWebView(webView);
        message.sendToTarget();
    }
}
