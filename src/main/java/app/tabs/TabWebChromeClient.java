/*
 * Turns WebView chrome callbacks into Rx events. Progress, title, favicon, full-screen custom view
 * show and hide, window close and new-window requests each have a PublishSubject that the tab side
 * subscribes to. PublishSubject passes items only to observers subscribed at that moment, so
 * anything emitted earlier is lost. New windows are not opened directly: a dialog asks first, and
 * a TabAction on the yes button emits the WebView's resultMsg on genericSubject. JavaScript alerts
 * get a simple dialog, while confirm and prompt are refused at once.
 */
package app.tabs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.topsite.TopSiteClickListener;
import com.zenvolin.xnxbrowser.view.DialogButtonListener;

import app.common.AppUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.Unit;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class TabWebChromeClient extends WebChromeClient {
    /**
     * Holds the callback from onShowCustomView until onHideCustomView clears it; it is null while
     * no custom view is shown.
     */
    public CustomViewCallback customViewCallback;
    public final PublishSubject genericSubject;
    public final PublishSubject hideCustomViewSubject;
    public final PublishSubject progressSubject;
    public final PublishSubject showCustomViewSubject;
    public final PublishSubject iconSubject;
    public final PublishSubject closeWindowSubject;
    public final PublishSubject titleSubject;

    /**
     * activity is only checked for null; every subject is created here and lasts as long as the
     * client.
     */
    public TabWebChromeClient(Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.progressSubject = PublishSubject.create();
        this.titleSubject = PublishSubject.create();
        this.iconSubject = PublishSubject.create();
        this.hideCustomViewSubject = PublishSubject.create();
        this.showCustomViewSubject = PublishSubject.create();
        this.genericSubject = PublishSubject.create();
        this.closeWindowSubject = PublishSubject.create();
    }

    @Override
    public final void onCloseWindow(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "window");
        Unit unit = Unit.INSTANCE;
        // Only Unit is emitted, not the WebView, so subscribers must already know which tab owns
        // this client.
        this.closeWindowSubject.onNext(unit);
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(message, "resultMsg");
        Context context = webView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Context context2 = webView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // The current page's host fills the prompt text; with no URL it is null.
        String url = webView.getUrl();
        Uri parse;
        String extractHost;
        if (url != null && (parse = Uri.parse(url)) != null) {
            extractHost = UrlUtils.extractHost(parse);
        } else {
            extractHost = null;
        }
        // Kind 0 makes the action, when invoked, emit a WindowRequest wrapping message on
        // genericSubject.
        TabAction action = new TabAction(this, 0, message);
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        View inflate = from.inflate(R.layout.dialog_popup_alert, null, false);
        ((TextView) inflate.findViewById(R.id.popup_message)).setText(context.getString(R.string.want_open_new_tab, extractHost));
        // The dialog's body is the inflated view; the yes button's listener receives both the
        // dialog and the action.
        androidx.appcompat.app.AlertDialog create = new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_Rounded).setView(inflate).create();
        ((AppCompatButton) inflate.findViewById(R.id.no)).setOnClickListener(new DialogButtonListener(create, 0));
        ((AppCompatButton) inflate.findViewById(R.id.yes)).setOnClickListener(new TopSiteClickListener(create, 1, action));
        create.show();
        AppUtils.setDialogWidth(context2, create);
        // Returning true tells the WebView that this client will complete the new window through
        // message, which here reaches subscribers only if the yes path invokes the action.
        return true;
    }

    @Override
    public final void onHideCustomView() {
        this.hideCustomViewSubject.onNext(Unit.INSTANCE);
        // The callback is cleared after the hide event is emitted, so subscribers can still read
        // it while handling that event.
        this.customViewCallback = null;
    }

    @Override
    public final boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(jsResult, "result");
        Log.e("CHROME", "ON JS ALERT");
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(webView.getContext());
        builder.setMessage(str2);
        // The OK button is wired to DialogClickListener with the JsResult, and returning true
        // stops the WebView's own alert handling.
        builder.setPositiveButton(R.string.ok, new DialogClickListener(jsResult, 0)).create().show();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        Intrinsics.checkNotNullParameter(jsResult, "result");
        Log.e("CHROME", "ON JS Confirm");
        // Cancelling makes the page's confirm() return false without showing a dialog, and
        // returning true marks the call as handled.
        jsResult.cancel();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        Intrinsics.checkNotNullParameter(jsPromptResult, "result");
        Log.e("CHROME", "ON JS Prompt");
        // Cancelling makes the page's prompt() return null, so pages get no text input.
        jsPromptResult.cancel();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        Intrinsics.checkNotNullParameter(webView, "view");
        super.onProgressChanged(webView, i);
        // Progress follows WebView's 0–100 scale and is emitted after the base class has run.
        this.progressSubject.onNext(Integer.valueOf(i));
    }

    @Override
    public final void onReceivedIcon(WebView webView, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(bitmap, "icon");
        super.onReceivedIcon(webView, bitmap);
        // The icon is forwarded after the base implementation has run, and only after the non-null
        // check.
        this.iconSubject.onNext(bitmap);
    }

    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(str, "title");
        super.onReceivedTitle(webView, str);
        // The title goes the same way: checked non-null, then forwarded after the base
        // implementation.
        this.titleSubject.onNext(str);
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The callback is stored before the view is emitted, so subscribers can already use it.
        this.customViewCallback = callback;
        this.showCustomViewSubject.onNext(view);
    }
}
