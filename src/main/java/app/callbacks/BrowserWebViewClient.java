package app.callbacks;

import android.view.View;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.gms.internal.ads.gu0;
import com.google.android.gms.internal.ads.h6_2;
import com.google.android.gms.internal.ads.vt0;
import com.google.android.gms.internal.ads.yt0;
import com.zenvolin.xnxbrowser.tos.TosActivity;

import h8.b_2;
import com.google.android.ump.FormError;
import h8.j_2;
import h8.n_2;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserWebViewClient extends WebViewClient {
    /**
     * Only kinds 0, 1 and 2 have their own branches, and not in every callback; any other value
     * takes the base-class default.
     */
    public final int kind;
    /**
     * Each branch casts this to its own expected type, so a kind paired with the wrong target
     * throws ClassCastException at the first callback that uses it.
     */
    public final Object target;

    /**
     * The caller must pair target and kind: a TosActivity for 0, an n_2 for 2.
     */
    public BrowserWebViewClient(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * requireNonNull makes a null owner fail here at construction rather than later inside
     * onRenderProcessGone.
     */
    public BrowserWebViewClient(yt0 owner) {
        this.kind = 1;
        Objects.requireNonNull(owner);
        this.target = owner;
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        switch (this.kind) {
            case 2:
                n_2 consentClient = (n_2) this.target;
                if (str != null && str.startsWith("consent://")) {
                    consentClient.b.d(str);
                }
                return;
            default:
                super.onLoadResource(webView, str);
                return;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        switch (this.kind) {
            case 0:
                super.onPageFinished(webView, str);
                // The binding is read again from the activity on every call. If it is still null,
                // the Kotlin helper throws, so the throw null after it is never reached.
                h6_2 binding = ((TosActivity) this.target).binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ContentLoadingProgressBar) binding.d).setVisibility(View.GONE);
                h6_2 binding2 = ((TosActivity) this.target).binding;
                if (binding2 != null) {
                    ((WebView) binding2.f).setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                n_2 consentClient = (n_2) this.target;
                // The flag is only ever raised. Later page finishes leave it true.
                if (!consentClient.c) {
                    consentClient.c = true;
                }
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.kind) {
            case 0:
                super.onPageStarted(webView, str, bitmap);
                // This mirrors onPageFinished: the spinner stays visible and the WebView hidden
                // until loading ends.
                h6_2 binding = ((TosActivity) this.target).binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ContentLoadingProgressBar) binding.d).setVisibility(View.VISIBLE);
                h6_2 binding2 = ((TosActivity) this.target).binding;
                if (binding2 != null) {
                    ((WebView) binding2.f).setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                super.onPageStarted(webView, str, bitmap);
                return;
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (this.kind) {
            case 2:
                b_2 consentPresenter = ((n_2) this.target).b;
                consentPresenter.getClass();
                // For example, error code -2, URL u and description d produce
                // "WebResourceError(-2, u): d".
                String message = "WebResourceError(" + errorCode + ", " + failingUrl + "): " + description;
                FormError error = new FormError(2, message);
                // getAndSet(null) takes the listener and clears it in one atomic step, so it fires
                // at most once. Any later errors find null and are dropped.
                UserMessagingPlatform.OnConsentFormLoadFailureListener listener = (UserMessagingPlatform.OnConsentFormLoadFailureListener) ((j_2) consentPresenter.g).i.getAndSet(null);
                if (listener != null) {
                    listener.onConsentFormLoadFailure(error);
                }
                return;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.kind) {
            case 1:
                String valueOf = String.valueOf(renderProcessGoneDetail.toString());
                String valueOf2 = String.valueOf(webView);
                StringBuilder sb = new StringBuilder(String.valueOf(valueOf).length() + 36 + valueOf2.length());
                vt0 owner = (yt0) this.target;
                // The owner's b is replaced with a new gu0 only when the crashed view is the one
                // c() returns. The WebView is destroyed in either case.
                if (owner.c() == webView) {
                    owner.b = new gu0(null);
                }
                webView.destroy();
                // Returning true tells the framework the crash was handled, so the app process
                // keeps running.
                return true;
            default:
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            case 2:
                String uri = webResourceRequest.getUrl().toString();
                n_2 consentClient = (n_2) this.target;
                // Returning true cancels navigation after the URL goes to b.d. Returning false
                // lets the WebView load non-consent URLs itself.
                if (uri != null && uri.startsWith("consent://")) {
                    consentClient.b.d(uri);
                    return true;
                }
                return false;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.kind) {
            case 2:
                n_2 consentClient = (n_2) this.target;
                if (str != null && str.startsWith("consent://")) {
                    consentClient.b.d(str);
                    return true;
                }
                return false;
            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }
}
