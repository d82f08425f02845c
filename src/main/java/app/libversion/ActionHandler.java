/*
 * Routes many unrelated callback interfaces through one object: the int type picks the behaviour,
 * and target holds the object that each branch casts and acts on. Constructors set both fields
 * once, and the int-only constructor builds an empty container as the target. The branches handle
 * WebView message and start-up callbacks, Retrofit replies for the splash and browser screens, Rx
 * consumers, Room migration collection, floating-button metrics and window-inset listeners for
 * several Material and AppCompat views. Methods that don't switch on type cast target directly, so
 * the caller must pair each type with a target of the matching class. The only other per-instance
 * state is lastInsets and scrimInsets, and each is used by a single inset branch.
 */
package app.libversion;

import android.view.Gravity;
import app.util3.AppUtils;

import app.webview.StartUpResultAdapter;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebMessagePortImpl;

import app.text.TextFormatter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.appcompat.widget.FitSystemWindowsMethod;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import androidx.webkit.WebViewCompat;
import com.google.android.gms.internal.ads.ct0;
import com.google.android.gms.internal.ads.gt0;
import com.google.android.gms.internal.ads.ho0;
import com.google.android.gms.internal.ads.jd0;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dockedtoolbar.DockedToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingtoolbar.FloatingToolbarLayout;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.internal.ViewUtils;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.navigationrail.NavigationRailView;
import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.download.model.Data;
import com.zenvolin.xnxbrowser._browser2.download.model.MediaContent;
import com.zenvolin.xnxbrowser._browser2.download.model.Version;
import com.zenvolin.xnxbrowser._browser2.download.model.Video;
import com.zenvolin.xnxbrowser._browser2.proxy.ProxyService;
import com.zenvolin.xnxbrowser._browser2.splash.SplashActivity;
import com.zenvolin.xnxbrowser.extractor.api.AioMedia;
import com.zenvolin.xnxbrowser.extractor.api.AioResponse;
import com.zenvolin.xnxbrowser.search.SearchEngineService;

import app.api.ApiClient;
import app.common.TypedHolder;
import app.dispatch.DispatchTask;
import app.heartbeat.CallbackAdapter;
import app.heartbeat.ServiceFactory;
import app.instant.InstantAppChecker;
import app.market.ui.AppComponent;
import app.market.ui.AppMeasurementHost;
import app.market.ui.BrowserService;
import app.market.ui.FabMetrics;
import app.market.ui.FabOffsets;
import app.platform.PlatformChecks;

import app.cache.CacheAdapter;

import app.tasks.DelayedTask;

import app.downloads.PagerAccessibilityProvider;

import app.response.ResponseListener;

import app.events.EventSink;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewStartUpCallbackBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.CacheControl;

import app.search.SearchEngineCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.errors.ErrorHandler;

import app.results.ResultEvent;

import androidx.room.migration.Migration;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import javax.inject.Provider;
import androidx.core.view.OnApplyWindowInsetsListener;
import dagger.internal.Factory;

import app.viewcommand.DisplayHelper;

import com.google.gson.Gson;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import app.bus.EventBus;

import androidx.webkit.WebMessageCompat;

import app.proxyclient.ProxyClient;

import app.databinding.ActivityBrowserBinding;

public class ActionHandler implements WebMessageListenerBoundaryInterface, WebViewStartUpCallbackBoundaryInterface, OnApplyWindowInsetsListener, DisplayHelper, ViewUtils.OnApplyWindowInsetsListener, Factory, Callback, ResponseListener, AccessibilityViewCommand, Consumer, FabMetrics, FabOffsets {
    public static volatile ActionHandler sharedInstance;
    /**
     * Branch selector read by onFailure, onResponse, accept and both onApplyWindowInsets
     * overloads. For example, 12 sends Retrofit callbacks to the splash screen and 22 sends
     * accepted values to an ErrorHandler. A value with no case of its own takes each method's
     * default branch.
     */
    public final int type;
    /**
     * The branch that runs casts this without checking its class, so a target that doesn't match
     * type fails with ClassCastException at the first call.
     */
    public final Object target;
    /** Type 14: the AppBarLayout's last insets (the layout keeps its own copy private). */
    private WindowInsetsCompat lastInsets;
    /** Type 16: the ScrimInsetsFrameLayout's insets (its own field is not public). */
    private Rect scrimInsets;

    /**
     * General form: the caller must pair target with the type whose branches expect that target's
     * class.
     */
    public ActionHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Fixes type 24 and wraps the field in a TypedHolder. No switch here has a case 24, so calls
     * on this handler take the default branches.
     */
    public ActionHandler(EditText text) {
        this.type = 24;
        this.target = new TypedHolder(text);
    }

    /**
     * The string argument is not kept. Only browserService becomes the target, which
     * onDownloadError casts and reports to.
     */
    public ActionHandler(BrowserService browserService, String s) {
        this.type = 28;
        this.target = browserService;
    }


    /**
     * The factory argument is not kept. The Provider becomes the target, so get() can pull a fresh
     * CacheControl from it on each call.
     */
    public ActionHandler(ServiceFactory factory, Provider lazy) {
        this.type = 11;
        this.target = lazy;
    }

    /**
     * Builds an empty container as the target. Type 8 gives an AtomicReference holding null, 13 a
     * HashMap and 17 a LinkedHashMap, which is the form addMigration casts to. Any other value
     * gives a HashSet.
     */
    public ActionHandler(int type) {
        this.type = type;
        switch (type) {
            case 8:
                this.target = new AtomicReference<>(null);
                break;
            case 13:
                this.target = new HashMap<>();
                break;
            case 17:
                this.target = new LinkedHashMap<>();
                break;
            default:
                this.target = new HashSet<>();
        }

    }

    /**
     * Converts a raw WebView message into a WebMessageCompat, parses its text as JSON, and starts
     * or finishes a session keyed by data.adSessionId.
     */
    @Override
    public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler answer) {
        // The message arrives as a bare InvocationHandler. castToSuppLibClass wraps it in a proxy
        // of the boundary interface so its getters can be called.
        WebMessageBoundaryInterface boundaryInterfaceMessage =
                (WebMessageBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] invocationPorts = boundaryInterfaceMessage.getPorts();
        // One wrapper per raw port, kept in the same order as the handlers.
        WebMessagePortImpl[] webMessagePorts = new WebMessagePortImpl[invocationPorts.length];
        for (int i = 0; i < invocationPorts.length; i++) {
            WebMessagePortImpl webMessagePort = new WebMessagePortImpl(invocationPorts[i]);
            webMessagePorts[i] = webMessagePort;
        }


        WebMessageCompat compatMessage;
        // With the payload feature on, a message can arrive as a string (type 0) or an array
        // buffer (type 1). Any other payload type leaves compatMessage null, and the message is then
        // dropped without an error. With the feature off, the data is always read as a string.
        if (WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupportedByWebView()) {
            WebMessagePayloadBoundaryInterface messagePayload =
                    (WebMessagePayloadBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface.class,
                            boundaryInterfaceMessage.getMessagePayload());
            switch (messagePayload.getType()) {
                case 0:
                    compatMessage = new WebMessageCompat(messagePayload.getAsString());
                    break;
                case 1:
                    compatMessage = new WebMessageCompat(messagePayload.getAsArrayBuffer());
                    break;
                default:
                    compatMessage = null;
            }
        } else {
            compatMessage = new WebMessageCompat(boundaryInterfaceMessage.getData());
        }
        if (compatMessage != null) {
            JsReplyProxyBoundaryInterface jsApiReplyProxy =
                    (JsReplyProxyBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface.class, answer);
            JavaScriptReplyProxyImpl replyProxy =
            JavaScriptReplyProxyImpl.forInvocationHandler(answer);
            // The target is cast before the payload type is checked, so a target of the wrong
            // class fails even for messages that are not strings.
            ho0 sessionHost = (ho0) target;
            int dataType = compatMessage.getType();
            // Only string payloads are accepted here
            if (dataType != 0) {
                throw new IllegalStateException(TextFormatter.concat(new StringBuilder("Wrong data accessor type detected. "),
                        dataType != 0 ? dataType != 1 ? "Unknown" : "ArrayBuffer" : "String", " expected, but got ", "String"));
            }
            try {
                // A missing method key or a missing data.adSessionId throws JSONException. It is
                // caught and logged below and does not propagate.
                JSONObject json = new JSONObject(compatMessage.getData());
                String method = json.getString("method");
                String adSessionId = json.getJSONObject("data").getString("adSessionId");
                // For startSession, the id goes through a on the target's b field and the method
                // returns. For finishSession, the id is looked up in the map d, and a found entry
                // gets c called and is then removed. Any other method string does nothing.
                boolean isStart = method.equals("startSession");
                gt0 sessionService = (gt0) sessionHost.b;
                if (isStart) {
                    sessionService.a(adSessionId);
                    return;
                } else if (method.equals("finishSession")) {
                    HashMap sessions = sessionService.d;
                    ct0 session = (ct0) sessions.get(adSessionId);
                    // An unknown or already finished id finds no entry, so finishing it twice is a
                    // no-op.
                    if (session != null) {
                        session.c();
                        sessions.remove(adSessionId);
                    }
                }
            } catch (JSONException e) {
                // Only JSON errors are caught here. A ClassCastException from the casts above
                // still propagates to the caller.
                jd0.k("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    /**
     * Wraps the start-up result and forwards it to the WebViewStartUpCallback held in the
     * CallbackAdapter's target. The callback always runs on the main looper, posted after this
     * method returns, even when success is reported from the main thread.
     */
    @Override
    public void onSuccess(InvocationHandler invocationHandler) {
        WebViewStartUpResultBoundaryInterface resultBoundaryInterface =
                (WebViewStartUpResultBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewStartUpResultBoundaryInterface.class, invocationHandler);
        StartUpResultAdapter resultCompat =
                new StartUpResultAdapter(resultBoundaryInterface);
        CallbackAdapter callback = (CallbackAdapter) target;
        // getClass() acts as a null check, so a null target throws here and not later inside the
        // posted task.
        callback.getClass();
        new Handler(Looper.getMainLooper())
                .post(() -> ((WebViewCompat.WebViewStartUpCallback) callback.target).onSuccess(resultCompat));
    }

    @Override
    public void logEvent(String event, Bundle bundle, String origin) {
        // TextUtils.isEmpty is true for both null and "". Only such an event is accepted, and it
        // is logged as an _err event with origin auto, whatever origin was passed.
        if (!TextUtils.isEmpty(event)) {
            ((AppMeasurementHost) ((AppComponent) target).measurementHost).getClass();
            // Reached for any non-empty event, after measurementHost has been cast and
            // null-checked.
            throw new IllegalStateException("Unexpected call on client side");
        }
        AppComponent appComponent = (AppComponent) target;
        ((AppMeasurementHost) appComponent.measurementHost).clock.getClass();
        // The event time is the current wall-clock time in milliseconds. The bundle and both true
        // flags are passed through unchanged.
        appComponent.logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * Takes the flag first and the package name second, the reverse of PackageManager's order. An
     * unknown package throws NameNotFoundException.
     */
    public ApplicationInfo getApplicationInfo2(int flag, String packageName) throws PackageManager.NameNotFoundException {
        return ((Context)target).getPackageManager().getApplicationInfo(packageName, flag);
    }

    /**
     * Resolves the package's ApplicationInfo with no flags, then asks the package manager for its
     * label. An unknown package throws before any label is read.
     */
    public CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        Context context = ((Context)target);
        return context.getPackageManager().getApplicationLabel(context.getPackageManager()
            .getApplicationInfo(packageName, 0));
    }

    /**
     * Same argument order as getApplicationInfo2: flags first, then package name.
     */
    public PackageInfo getPackageInfo2(int flag, String packageName) throws PackageManager.NameNotFoundException {
        return ((Context)target).getPackageManager().getPackageInfo(packageName, flag);
    }

    /**
     * Answers for the process behind the current binder call. For the app itself it asks
     * InstantAppChecker. For another caller it asks the package manager by the uid's package name
     * on Android O and later. It returns false when that name is null or the platform is older.
     */
    public boolean isCallerInstantApp() {
        int caller = Binder.getCallingUid();
        Context context = (Context)target;
        if (caller == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp(context);
        } else if (PlatformChecks.isAtLeastO()) {
            String str = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (str != null) {
                return context.getPackageManager().isInstantApp(str);
            }
        }
        return false;
    }

    /**
     * Advertises the two features onPostMessage relies on: listener delivery and array-buffer
     * payloads.
     */
    @Override
    public String[] getSupportedFeatures() {
        return new String[]{
                "WEB_MESSAGE_LISTENER",
                "WEB_MESSAGE_ARRAY_BUFFER",
        };
    }

    @Override
    public void unregister() {

    }

    /**
     * Reports the failure to the BrowserService with true as the first flag, passing the status,
     * exception and header bytes. The url and response headers are not passed on.
     */
    @Override
    public void onDownloadError(String url, int statusCode, IOException exception, byte[] header, Map responseHeaders) {
        ((BrowserService) this.target).onNetworkResponse(true, statusCode, exception, header);
    }

    /**
     * Each call pulls a new CacheControl from the stored Provider and wraps it. A null value
     * throws from checkNotNullParameter before any adapter is built.
     */
    @Override
    public Object get() {
        CacheControl cacheControl = (CacheControl)((Provider)this.target).get();
        Intrinsics.checkNotNullParameter(cacheControl, "cacheControl");
        return new CacheAdapter(cacheControl);
    }

    /**
     * Files migrations in a two-level map: start version maps to a TreeMap keyed by end version,
     * so the ends for one start iterate in ascending order. Example: adding 1→3 then 1→2 gives {1:
     * {2, 3}}. The target must be the LinkedHashMap built for type 17.
     */
    public void addMigration(Migration migration) {
        Intrinsics.checkNotNullParameter(migration, "migration");
        LinkedHashMap migrationsMap = (LinkedHashMap)this.target;
        Integer from = migration.startVersion;
        Map migrations = (Map)migrationsMap.get(from);
        // The inner map is created on the first migration from a given start version.
        if (migrations == null) {
            migrations = new TreeMap();
            migrationsMap.put(from, migrations);
        }

        Integer to = migration.endVersion;
        if (migrations.containsKey(to)) {
            Objects.toString(migrations.get(to));
            migration.toString();
        }

        // put replaces any earlier migration with the same start and end, so the last one added
        // for a pair wins.
        migrations.put(to, migration);
    }

    /**
     * Both branches reject a null call or throwable through checkNotNullParameter before doing
     * anything else.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        switch (type) {
            case 12:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                SplashActivity target = (SplashActivity) this.target;
                // Type 12: the splash activity shows a short no-connection toast. Then, 2000 ms
                // later on the main looper, DelayedTask runs with mode 1.
                Toast.makeText(target, target.getString(R.string.message_no_connection), Toast.LENGTH_SHORT).show();
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(target, 1), 2000);
                break;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Every type except 12 only logs the throwable.
                Log.e("preFetchs","preFetchs exception: " + t);
        }

    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (type) {
            // Type 12 runs on any reply from the splash request. It does not check isSuccessful,
            // so an HTTP error reply triggers the same steps.
            case 12: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                SplashActivity target = (SplashActivity) this.target;
                // A system property can override the base address. Otherwise the default is used,
                // and the filter path is appended to it.
                String downloadUrl = System.getProperty("lists.example", "https://lists.example/") + "/filters/block.txt";
                SplashActivity.downloadFile(target, downloadUrl, "block.txt");

                ServiceFactory services = BrowserApp.Companion;
                // Three counters are reset to 0, each through its own editor with an asynchronous
                // apply, before the ad settings are stored.
                PreferenceManager.getDefaultSharedPreferences(services.getApp()).edit().putInt("COUNT_TAB", 0).apply();
                PreferenceManager.getDefaultSharedPreferences(services.getApp()).edit().putInt("COUNT_TOP_SITE", 0).apply();

                PreferenceManager.getDefaultSharedPreferences(services.getApp()).edit().putInt("COUNT_PROXY", 0).apply();

                Gson gson = new Gson();
                // The reply body is serialised back to JSON and stored as a string under
                // AD_SETTINGS. Gson turns a null body into the text null.
                String data = gson.toJson(response.body());
                PreferenceManager.getDefaultSharedPreferences(services.getApp()).edit().putString("AD_SETTINGS", data).apply();

                // Two more requests are queued without waiting on each other: the search-engine
                // list and the proxy list. The proxy reply goes back to the splash activity
                // through DispatchTask.
                SearchEngineService searchEngine = ApiClient.retrofit.create(SearchEngineService.class);
                searchEngine.fetchSearchEngine().enqueue(new SearchEngineCallback(12));

                ProxyService proxyService = ProxyClient.retrofit.create(ProxyService.class);
                proxyService.getProxies().enqueue(new DispatchTask(target, 12));
                break;
            }
            default:
                // Other types treat the body as an extraction result for a BrowserActivity target.
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    AioResponse resultAio = (AioResponse) response.body();
                    // Only a successful reply whose error flag is exactly Boolean.FALSE is used. A
                    // null body or a null or TRUE flag ends the call with no effect.
                    if (resultAio != null ? Intrinsics.areEqual(resultAio.getError(), Boolean.FALSE) : false) {
                        AioResponse aioResponse2 = (AioResponse) response.body();
                        BrowserActivity activity = (BrowserActivity) this.target;
                        MutableLiveData mediaInfoFlow = activity.mediaContentLiveData;
                        // With no LiveData, nothing is published, and the media check below is
                        // skipped too, because its value is then null.
                        if (aioResponse2 != null && mediaInfoFlow != null) {
                            String title = aioResponse2.getTitle();
                            String thumbnail = aioResponse2.getThumbnail();
                            ArrayList<AioMedia> allMedias = aioResponse2.getMedias();
                            ArrayList<Version> tempMedias = new ArrayList<>();
                            // Each media becomes a Version carrying url, extension and quality. An
                            // entry is dropped only when its quality contains both audio and
                            // image, in any case. Example: Audio/Image is dropped, while audio
                            // 128k, 720p and a null quality are kept.
                            if (allMedias != null && !allMedias.isEmpty()) {
                                for (AioMedia aioMedia : allMedias) {
                                    String quality = aioMedia.getQuality();
                                    if (quality != null) {
                                        String lowerQuality = quality.toLowerCase(Locale.ROOT);
                                        Intrinsics.checkNotNullExpressionValue(lowerQuality, "toLowerCase(...)");
                                        if (lowerQuality.contains("audio")) {
                                            String currentQuality = aioMedia.getQuality();
                                            if (currentQuality != null) {
                                                String lowerCurrentQuality = currentQuality.toLowerCase(Locale.ROOT);
                                                Intrinsics.checkNotNullExpressionValue(lowerCurrentQuality, "toLowerCase(...)");
                                                if (lowerCurrentQuality.contains("image")) {
                                                    continue;
                                                }
                                            }
                                        }
                                    }

                                    String itUrl = aioMedia.getUrl();
                                    Version tempInfo = new Version(itUrl, aioMedia.getExtension(), aioMedia.getQuality(), null, null, 16, null);
                                    tempMedias.add(tempInfo);
                                }
                            }

                            // Null or empty medias still produce a Video with an empty version
                            // list. It is published with code 0 and message OK.
                            Video video = new Video(null, null, title, thumbnail, null, tempMedias, 3, null);
                            Data dataSnd = new Data(video, null,2, null);
                            mediaInfoFlow.setValue(new MediaContent(0, "OK", dataSnd));
                        }

                        final MediaContent tempMediaContent;
                        if (mediaInfoFlow != null) {
                            Object currentValue = mediaInfoFlow.getValue();
                            // A LiveData that was never set gives null, which is treated as no
                            // content.
                            tempMediaContent = (MediaContent) currentValue;
                        } else {
                            tempMediaContent = null;
                        }

                        // Once the value has been set above it is non-null, so onMediaFound runs
                        // with the bottom bar. An unset binding throws the uninitialised-property
                        // exception.
                        if (tempMediaContent != null) {
                            ActivityBrowserBinding binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activity.onMediaFound(binding.bottomBar);
                        }
                    }
                }
        }
    }

    /**
     * Type 22 hands a Throwable to the ErrorHandler target. Every other type posts the value as a
     * ResultEvent to the EventSink target through EventBus.
     */
    @Override
    public void accept(Object value) {
        switch (this.type) {
            case 22: {
                Throwable error = (Throwable)value;
                ((ErrorHandler)this.target).onError(error);
                break;
            }
            default: {
                ResultEvent event = (ResultEvent)value;
                EventSink sink = (EventSink)this.target;
                // getClass() makes a null sink fail here, before anything is posted.
                sink.getClass();

                EventBus.post(sink, event);
                break;
            }
        }

    }

    public void onPageSelected(int position) {}

    public void onPageScrollStateChanged(int state) {}

    public void onPageScrolled(int position, float positionOffset) {}

    /**
     * Moves the pager forward by asking the provider to show the page after the current item.
     * Example: current item 2 shows page 3. It always reports the action as handled.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        int currentItem = ((ViewPager2)view).getCurrentItem();
        ((PagerAccessibilityProvider)this.target).showPage(currentItem + 1);
        return true;
    }

    @Override
    public int getHeight() {
        // The measured height is only meaningful after the button has been through a measure pass;
        // before that it is 0.
        return ((ExtendedFloatingActionButton)this.target).getMeasuredHeight();
    }

    @Override
    public int getExtraOffsetX() {
        // The start padding stands in for the horizontal extra offset.
        return ((ExtendedFloatingActionButton)this.target).getPaddingStart();
    }

    @Override
    public int getExtraOffsetY() {
        // The end padding stands in for the vertical extra offset.
        return ((ExtendedFloatingActionButton)this.target).getPaddingEnd();
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) target;
        // The content width plus both extra offsets. The extended paddings are private to the button,
        // so its current start and end paddings stand in for them.
        return button.getMeasuredWidth () - button.getPaddingStart() - button.getPaddingEnd() + button.getPaddingStart() + button.getPaddingEnd();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Each call returns a new wrap-content LayoutParams, so callers may change it freely.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void register(DisplayHelper.Listener listener) {
        // Reports the current default display once, synchronously. The listener is not stored, so
        // it receives nothing after this call.
        listener.onDefaultDisplayChanged(((WindowManager)target).getDefaultDisplay());
    }

    /** DockedToolbarLayout's own (private) gravity test. */
    private static boolean hasGravity(ViewGroup.LayoutParams layoutParams, int gravity) {
        // Params that are not FrameLayout params never match. Every bit of gravity must be
        // present. Example: BOTTOM|CENTER_HORIZONTAL matches BOTTOM, and FILL_VERTICAL matches
        // both TOP and BOTTOM because it contains both bit patterns.
        return layoutParams instanceof FrameLayout.LayoutParams
                && (((FrameLayout.LayoutParams) layoutParams).gravity & gravity) == gravity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets, final ViewUtils.RelativePadding relativePadding) {
        // Type 10 pads a DockedToolbarLayout and every other type pads a NavigationRailView. Both
        // add insets to the relativePadding passed in, write it to the view, and return the insets
        // unconsumed.
        switch (type) {
            case 10:
                final DockedToolbarLayout toolbar = (DockedToolbarLayout)target;
                // DockedToolbarLayout keeps its two inset overrides private: here they count as not set.
                final Boolean overrideTop = null, overrideBottom = null;
                // overrideTop and overrideBottom are nullable overrides for the top and bottom sides. The whole pass is
                // skipped only when both are set and both are false.
                if (overrideTop == null || overrideBottom == null || overrideTop || overrideBottom) {
                    final Insets systemWindowInsets = insets.getInsets(655);
                    final int systemInsetBottom = systemWindowInsets.bottom;
                    final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // With no override, a side gets inset padding only when the toolbar's gravity
                    // matches it and it fits system windows. For example, with
                    // top inset 24, bottom inset 48 and bottom gravity, only 48 is added.
                    int paddingTopSystemWindowInset =
                            hasGravity(layoutParams, Gravity.TOP)
                            && overrideTop == null
                            && toolbar.getFitsSystemWindows()
                                    ? systemWindowInsets.top
                                    : 0;
                    int paddingBottomSystemWindowInset =
                            hasGravity(layoutParams, Gravity.BOTTOM)
                            && overrideBottom == null
                            && toolbar.getFitsSystemWindows()
                                    ? systemInsetBottom
                                    : 0;
                    if (overrideBottom != null) {
                        paddingBottomSystemWindowInset = overrideBottom ? systemInsetBottom : 0;
                    }
                    if (overrideTop != null) {
                        paddingTopSystemWindowInset = overrideTop ? systemWindowInsets.top : 0;
                    }
                    // relativePadding is changed in place, so the caller's object carries the
                    // added insets after this returns.
                    relativePadding.top += paddingTopSystemWindowInset;
                    relativePadding.bottom += paddingBottomSystemWindowInset;
                    view.setPaddingRelative(relativePadding.start, relativePadding.top,
                            relativePadding.end, relativePadding.bottom);
                }
                return insets;
            default:
                final NavigationRailView navigationRailView = (NavigationRailView) target;
                // NavigationRailView keeps its three inset overrides private: here they count as not set.
                final Boolean railTop = null, railBottom = null, railStart = null;
                final Insets systemWindowInsets2 = insets.getInsets(519);
                final Insets cutoutInsets = insets.getInsets(128);
                // railTop, railBottom and railStart override top, bottom and start. Each falls back to fitsSystemWindows
                // when null.
                if (railTop != null
                        ? railTop
                        : navigationRailView.getFitsSystemWindows()) {
                    relativePadding.top += systemWindowInsets2.top;
                }
                if (railBottom != null
                        ? railBottom
                        : navigationRailView.getFitsSystemWindows()) {
                    relativePadding.bottom += systemWindowInsets2.bottom;
                }
                if (railStart != null
                        ? railStart
                        : navigationRailView.getFitsSystemWindows()) {
                    // The start side takes the larger of the system-bar and cutout insets. For
                    // example, system 0 and cutout 32 adds 32. The right edge is used when
                    // ViewUtils.isLayoutRtl(view) is true, otherwise the left.
                    if (ViewUtils.isLayoutRtl(view)) {
                        relativePadding.start += Math.max(systemWindowInsets2.right, cutoutInsets.right);
                    } else {
                        relativePadding.start += Math.max(systemWindowInsets2.left, cutoutInsets.left);
                    }
                }
                // Padding is written even when no side changed, so the view's relative padding
                // always matches relativePadding after this call.
                view.setPaddingRelative(relativePadding.start, relativePadding.top, relativePadding.end, relativePadding.bottom);
                return insets;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat insets) {
        // Type 4 places an action-mode bar and status guard. Types 14 and 16 record insets for an
        // app bar and a scrim layout. All other types set a floating toolbar's margins.
        switch (this.type) {
            case 4: {
                // Kept so the method can tell whether the top inset was changed below. New insets
                // are built only when it was.
                int originalTopInset = insets.getSystemWindowInsetTop();
                StatusGuardHost delegate = (StatusGuardHost) this.target;
                delegate.getClass();
                int newTopInset = insets.getSystemWindowInsetTop();
                View actionModeView = delegate.actionModeView;
                boolean showStatusGuard;
                // Only an action-mode view with margin params is adjusted. Otherwise the guard, if
                // any, is hidden.
                if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams modeLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
                    boolean marginsChanged;
                    if (delegate.actionModeView.isShown()) {
                        // The two rects are allocated on first use and reused on later passes,
                        // which avoids allocating during layout.
                        if (delegate.tempRect1 == null) {
                            delegate.tempRect1 = new Rect();
                            delegate.tempRect2 = new Rect();
                        }
                        Rect localInsets = delegate.tempRect1;
                        Rect localRect = delegate.tempRect2;
                        localInsets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                        ViewGroup subDecor = delegate.subDecor;
                        // API 29 and later use appcompat's helper. Earlier levels look the hidden
                        // View method up once and call it through reflection.
                        if (Build.VERSION.SDK_INT >= 29) {
                            androidx.appcompat.widget.ViewUtils.computeFitSystemWindows(subDecor, localInsets, localRect);
                        } else {
                            // Older platforms: call View#computeFitSystemWindows through reflection
                            if (!FitSystemWindowsMethod.lookedUp) {
                                // Set before the lookup, so a failed lookup is never retried. A
                                // null method then just skips the computation, leaving localInsets
                                // as the raw insets.
                                FitSystemWindowsMethod.lookedUp = true;
                                try {
                                    Class[] parameterTypes = {Rect.class, Rect.class};
                                    if (!(FitSystemWindowsMethod.method = View.class.getDeclaredMethod("computeFitSystemWindows", parameterTypes))
                                            .isAccessible()) {
                                        FitSystemWindowsMethod.method.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException e) {}
                            }
                            Method computeMethod = FitSystemWindowsMethod.method;
                            if (computeMethod != null) {
                                try {
                                    computeMethod.invoke(subDecor, localInsets, localRect);
                                } catch (Exception e) {}
                            }
                        }
                        // The computed insets become the action-mode margins. Only a change in
                        // top, left or right marks the params for an update.
                        int top = localInsets.top;
                        int left = localInsets.left;
                        int right = localInsets.right;
                        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(subDecor);
                        int rootInsetLeft;
                        if (rootInsets == null) {
                            rootInsetLeft = 0;
                        } else {
                            rootInsetLeft = rootInsets.getSystemWindowInsetLeft();
                        }
                        int rootInsetRight;
                        if (rootInsets == null) {
                            rootInsetRight = 0;
                        } else {
                            rootInsetRight = rootInsets.getSystemWindowInsetRight();
                        }
                        if (modeLayoutParams.topMargin == top && modeLayoutParams.leftMargin == left
                                && modeLayoutParams.rightMargin == right) {
                            marginsChanged = false;
                        } else {
                            modeLayoutParams.topMargin = top;
                            modeLayoutParams.leftMargin = left;
                            modeLayoutParams.rightMargin = right;
                            marginsChanged = true;
                        }
                        Context context = delegate.context;
                        // The guard view is created only once the top inset is positive. It starts
                        // GONE, spans the full width, and is anchored top-left with the action
                        // mode's top margin as its height.
                        if (top > 0 && delegate.statusGuard == null) {
                            delegate.statusGuard = new View(context);
                            delegate.statusGuard.setVisibility(View.GONE);
                            FrameLayout.LayoutParams guardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    modeLayoutParams.topMargin, Gravity.LEFT | Gravity.TOP);
                            guardParams.leftMargin = rootInsetLeft;
                            guardParams.rightMargin = rootInsetRight;
                            delegate.subDecor.addView(delegate.statusGuard, -1, guardParams);
                        } else {
                            // For an existing guard, height and side margins are reset only when
                            // they differ, so an unchanged layout triggers no new layout request.
                            View existingGuard = delegate.statusGuard;
                            if (existingGuard != null) {
                                ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                                int height = guardParams.height;
                                int topMargin = modeLayoutParams.topMargin;
                                if (height != topMargin || guardParams.leftMargin != rootInsetLeft
                                        || guardParams.rightMargin != rootInsetRight) {
                                    guardParams.height = topMargin;
                                    guardParams.leftMargin = rootInsetLeft;
                                    guardParams.rightMargin = rootInsetRight;
                                    delegate.statusGuard.setLayoutParams(guardParams);
                                }
                            }
                        }
                        // showStatusGuard is true whenever a guard exists while the action mode is
                        // shown, including a guard created on an earlier pass.
                        View statusGuard = delegate.statusGuard;
                        showStatusGuard = statusGuard != null;
                        if (showStatusGuard && statusGuard.getVisibility() != View.VISIBLE) {
                            // The light status bar flag picks the light guard color.
                            statusGuard.setBackgroundColor((statusGuard.getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
                                    ? context.getColor(R.color.abc_decor_view_status_guard_light)
                                    : context.getColor(R.color.abc_decor_view_status_guard));
                        }
                        // With a guard present and delegate.overlayActionMode false, the guard covers the top
                        // inset, so 0 is passed on to v.
                        if (!delegate.overlayActionMode && showStatusGuard) {
                            newTopInset = 0;
                        }
                    } else if (modeLayoutParams.topMargin != 0) {
                        // A hidden action mode loses its top margin, and the guard is hidden.
                        modeLayoutParams.topMargin = 0;
                        showStatusGuard = false;
                        marginsChanged = true;
                    } else {
                        marginsChanged = false;
                        showStatusGuard = false;
                    }
                    if (marginsChanged) {
                        delegate.actionModeView.setLayoutParams(modeLayoutParams);
                    }
                } else {
                    showStatusGuard = false;
                }
                // Visibility is applied after the margins, so the guard shows only while the
                // action mode is shown.
                View guardView = delegate.statusGuard;
                if (guardView != null) {
                    guardView.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
                }
                // Example: top inset 24, a guard present and no overlay passes the view a copy
                // with top 0. In every other case the original insets pass through unchanged.
                return ViewCompat.onApplyWindowInsets(v, originalTopInset != newTopInset
                        ? insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), newTopInset,
                                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom())
                        : insets);
            }
            case 14:
                final AppBarLayout appBarLayout = (AppBarLayout)target;
                WindowInsetsCompat appliedInsets = insets;
                // Without fitsSystemWindows the recorded insets become null, so the app bar treats
                // them as absent.
                if (!appBarLayout.getFitsSystemWindows()) {
                    appliedInsets = null;
                }
                // Redraw setup and layout run only when the insets change, and Objects.equals also
                // covers null. Drawing is enabled only with a status-bar foreground and a top
                // inset above 0.
                if (!Objects.equals(this.lastInsets, appliedInsets)) {
                    this.lastInsets = appliedInsets;
                    appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && appliedInsets != null && appliedInsets.getSystemWindowInsetTop() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            case 16:
                final ScrimInsetsFrameLayout insetsFrameLayout = (ScrimInsetsFrameLayout)target;
                // The rect is allocated once and overwritten on every pass.
                if (this.scrimInsets == null) {
                    this.scrimInsets = new Rect();
                }
                this.scrimInsets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                // Drawing is skipped when all insets are zero (the scrim drawable is private to the layout).
                insetsFrameLayout.setWillNotDraw(insets.getSystemWindowInsets().equals(Insets.NONE));
                insetsFrameLayout.postInvalidateOnAnimation();
                // Unlike the other branches, this one consumes the system-window insets, so the
                // views after it in dispatch see none.
                return insets.consumeSystemWindowInsets();
            default:
                final FloatingToolbarLayout target = (FloatingToolbarLayout)this.target;
                // The margins follow the insets only when the layout params carry margins. The
                // insets are still returned unconsumed.
                if (target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    final Insets systemGestureInsets = insets.getInsets(655);
                    // FloatingToolbarLayout keeps its side flags, inset margins and updateMargins() private,
                    // so the insets of mask 655 go straight into its layout-params margins.
                    final ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
                    margins.setMargins(systemGestureInsets.left, systemGestureInsets.top,
                            systemGestureInsets.right, systemGestureInsets.bottom);
                    // Setting the params back makes the new margins take effect in the next
                    // layout.
                    target.setLayoutParams(margins);
                }
                return insets;
        }
    }
}
