/*
 * Adapts one stored target object to many unrelated callback and factory interfaces: WebView
 * boundary factories, Room query binding, menu and window callbacks, profile-install results,
 * Retrofit callbacks, RxJava functions, Lottie network parsing and analytics session handling.
 * Each method casts `target` to the one type it needs, so an instance only works for the methods
 * that match the object it was built with. Where one interface method serves several targets, the
 * `kind` value fixed at construction picks the branch. The constructors either take a target,
 * leave it null, or create an empty map or list for it.
 */
package app.dispatch;

import androidx.appcompat.app.AppCompatDelegate;
import android.view.View;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuPresenter;
import androidx.webkit.WebViewStartUpConfig;
import androidx.webkit.WebViewCompat;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.webkit.internal.WebViewStartUpConfigAdapter;
import androidx.core.view.MenuProvider;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.BrowserTabPresenter;
import app.browser.BrowserViewState;
import app.browser.util.MediaUtils;
import android.util.Pair;
import app.heartbeat.CallbackAdapter;
import app.heartbeat.ServiceFactory;
import app.libversion.ActionHandler;
import app.market.ui.AppMeasurementHost;
import app.market.ui.SessionState;
import app.market.ui.ConsentState;
import app.market.ui.ConsentStateFactory;
import app.market.ui.MeasurementService;
import app.market.ui.SessionTracker;
import app.media.ui.AioFetchDialog;
import app.media.ui.VersionAdapter;
import javax.inject.Provider;
import app.tabs.BrowserTab;
import app.tabs.TabViewState;
import app.util3.AppUtils;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewParentApi;
import androidx.webkit.internal.WebViewStartUpCallbackAdapter;
import com.google.android.gms.internal.ads.h6_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.zenvolin.xnxbrowser._browser2.download.model.Data;
import com.zenvolin.xnxbrowser._browser2.download.model.MediaContent;
import com.zenvolin.xnxbrowser._browser2.download.model.Version;
import com.zenvolin.xnxbrowser._browser2.download.model.Video;
import com.zenvolin.xnxbrowser._browser2.script.Script;
import com.zenvolin.xnxbrowser._browser2.splash.SplashActivity;
import com.zenvolin.xnxbrowser._browser2.topsite.TopSiteClickListener;
import com.zenvolin.xnxbrowser.extractor.api.AioMedia;
import com.zenvolin.xnxbrowser.extractor.api.AioResponse;

import component.ServiceComponent;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import com.bumptech.glide.load.engine.Resource;

import factory.ValueFactory;

import com.google.android.material.resources.CancelableFontCallback;

import gms.ComponentHolder;
import gms.ComponentWrapper;
import gms.Parcelable2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;

import com.airbnb.lottie.utils.Logger;

import androidx.appcompat.view.menu.MenuBuilder;
import com.airbnb.lottie.network.FileExtension;
import com.google.android.material.internal.CollapsingTextHelper;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;
import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface;
import org.chromium.support_lib_boundary.TracingControllerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewBuilderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import androidx.profileinstaller.ProfileInstaller;

import registry.ClassRegistration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import roomdb.RoomQuery;

import io.reactivex.Emitter;
import io.reactivex.ObservableSource;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import io.reactivex.internal.functions.Functions;

import io.reactivex.internal.operators.observable.ObservableTake;

import app.ssl.SslState;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;

import startup.ScriptLoadTask;
import startup.TrackingHandler;

import kotlin.text.StringsKt;

import tracking.TrackingEvent;
import tracking.TrackingListener;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import androidx.webkit.internal.WebViewProviderFactory;

public final class DelegatingAdapter implements WebViewProviderFactory, ResourceTranscoder, MenuPresenter.Callback, MenuBuilder.Callback, ProfileInstaller.DiagnosticsCallback, CancelableFontCallback.ApplyFont, Callback, AdViewParentApi, Provider, ValueFactory, SupportSQLiteQuery, Parcelable2, TrackingListener, Function, BiFunction {

    /**
     * Picks the branch in the methods that switch on it: onMenuItemSelected, onMenuModeChange,
     * onFailure, onResponse and apply(Object). Every other method ignores it.
     */
    public final int kind;

    /**
     * Holds the single delegate. It is cast afresh in each method, so pairing an instance with the
     * wrong method fails with ClassCastException only at call time, not at construction. It is
     * public and can be reassigned after construction.
     */
    public Object target;
    
    /**
     * Stores the target after the two-argument constructor has set `kind`. The target is not
     * checked for null.
     */
    public DelegatingAdapter(Object target, int kind) {
        this(kind, true);
        this.target = target;
    }
    
    @Override
    public void onEvent(TrackingEvent trackingReceiver) {
        // Passes the event on unchanged. A target that is not a TrackingHandler fails here.
        TrackingHandler tracker = (TrackingHandler) target;
        tracker.onEvent(trackingReceiver);
    }

    /**
     * Hands the running state and the emitter to the BiConsumer target, then returns the same
     * state object. Any change to the state must therefore be made by mutating it inside the
     * consumer, because a new object cannot be returned from here.
     */
    @Override
    public Object apply(Object acc, Object item) throws Exception {
        Emitter emitter = (Emitter) item;
        ((BiConsumer) target).accept(acc, emitter);
        return acc;
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean isItemsVisible) {
        // The close is reported as a panel close for the support action bar feature id. When the
        // window has no callback, nothing happens. The visibility flag is not read.
        Window.Callback callback = ((Window) target).getCallback();
        if (callback != null) callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuBuilder);
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        // Reads the query's parallel arrays, which are all indexed by binding position.
        RoomQuery query = (RoomQuery) target;
        int[] bindingTypes = query.bindingTypes;
        int length = bindingTypes.length;
        // binding indices start at 1; each type selects the array holding the value
        for (int index = 1; index < length; index++) {
            int bindingType = bindingTypes[index];
            // The type codes are 1 long, 2 double, 3 string, 4 blob and 5 null, and any other code
            // leaves that position unbound. For example, with bindingTypes of length 3 holding 3
            // at position 1 and 1 at position 2, the loop calls bindString(1, stringBindings[1])
            // and then bindLong(2, longBindings[2]).
            if (bindingType == 1) {
                program.bindLong(index, query.longBindings[index]);
            } else if (bindingType == 2) {
                program.bindDouble(index, query.doubleBindings[index]);
            } else if (bindingType == 3) {
                String value = query.stringBindings[index];
                // A position typed as string must hold a non-null value, or this throws
                // NullPointerException. A null must be bound with code 5 instead.
                Intrinsics.checkNotNull(value);
                program.bindString(index, value);
            } else if (bindingType == 4) {
                byte[] blob = query.blobBindings[index];
                // The same rule applies to blobs: a null array under code 4 throws.
                Intrinsics.checkNotNull(blob);
                program.bindBlob(index, blob);
            } else if (bindingType == 5) {
                program.bindNull(index);
            }
        }
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // Asks the factory target for the provider of this WebView and wraps the returned object
        // with AppUtils.createProxy as a WebViewProviderBoundaryInterface.
        return (WebViewProviderBoundaryInterface) AppUtils.createProxy(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webView));
    }

    @Override
    public void onResultReceived(int code, Object serializable) {
        // Only gives a name to the log message. Code 9 and any unknown code keep the empty text.
        String message = "";
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only these three codes are logged as errors, and for them the second argument is cast to
        // Throwable. It must therefore be a Throwable or null, or the cast throws.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) serializable);
        }
        ((ProfileInstallReceiver) target).setResultCode(code);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        boolean consumed;
        // Only kind 6 can return true. Kinds 7 and any other value touch the target through
        // getClass, which throws NullPointerException on a null target, and report the item as not
        // handled.
        switch (kind) {
            case 6:
                Object callback = ((ActionMenuView) target).getParent();
                // An ActionMenuView with no parent returns false straight away. Any parent it does
                // have is cast to Toolbar.
                if (callback != null) {
                    Toolbar toolbar = (Toolbar) callback;
                    Iterator it = new CopyOnWriteArrayList<MenuProvider>().iterator();
                    // The loop stops at the first provider whose onMenuItemSelected returns true.
                    // A click listener is consulted only if no provider consumed the item.
                    while (true) {
                        if (it.hasNext()) {
                            if (((MenuProvider) it.next()).onMenuItemSelected(menuItem)) {
                                consumed = true;
                                break;
                            }
                        } else {
                            consumed = false;
                            break;
                        }
                    }
                    boolean handled = consumed;
                    if (!consumed) {
                        Toolbar.OnMenuItemClickListener actionHandler = null;
                        handled = actionHandler != null ? actionHandler.onMenuItemClick(menuItem) : false;
                    }
                    return handled;
                }
                return false;
            case 7:
                ((Toolbar) target).getClass();
                return false;
            default:
                ((NavigationView) target).getClass();
                return false;
        }
    }

    @Override
    public String[] getWebViewFeatures() {
        // Feature names come back directly from the factory. Being plain strings, they need no
        // proxy, unlike the objects returned by the other getters.
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    @Override
    public WebViewBuilderBoundaryInterface getWebViewBuilder() {
        // This getter and the ones after it follow one pattern: fetch the object from the factory
        // target, then wrap it with AppUtils.createProxy as the boundary interface named in the
        // return type.
        return (WebViewBuilderBoundaryInterface) AppUtils.createProxy(WebViewBuilderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getWebViewBuilder());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) AppUtils.createProxy(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getWebkitToCompatConverter());
    }

    @Override
    public ServiceWorkerControllerBoundaryInterface getServiceWorkerController() {
        return (ServiceWorkerControllerBoundaryInterface) AppUtils.createProxy(ServiceWorkerControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getServiceWorkerController());
    }

    @Override
    public TracingControllerBoundaryInterface getTracingController() {
        return (TracingControllerBoundaryInterface) AppUtils.createProxy(TracingControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getTracingController());
    }

    @Override
    public ProxyControllerBoundaryInterface getProxyController() {
        return (ProxyControllerBoundaryInterface) AppUtils.createProxy(ProxyControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getProxyController());
    }

    @Override
    public int getArgCount() {
        // Returns the count stored on the query. It is not computed from bindingTypes.
        return ((RoomQuery) target).argCount;
    }

    /**
     * Diagnostics are ignored, and only results reach the receiver.
     */
    @Override
    public void onDiagnosticReceived(int code, Object data) {
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // A null input yields null rather than a wrapped resource.
        if (resource == null) {
            return null;
        }
        // Wraps the bitmap resource as a drawable resource, using the Resources held in target.
        return LazyBitmapDrawableResource.obtain((Resources) target, resource);
    }

    @Override
    public Object get() {
        ((ServiceFactory) target).getClass();
        // Builds a new component on every call with no caching. The factory target is touched only
        // through getClass.
        return new ServiceComponent();
    }

    @Override
    public DropDataContentProviderBoundaryInterface getDropDataProvider() {
        return (DropDataContentProviderBoundaryInterface) AppUtils.createProxy(DropDataContentProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getDropDataProvider());
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) AppUtils.createProxy(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) AppUtils.createProxy(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
    }

    @Override
    public void apply(Typeface typeface) {
        CollapsingTextHelper textHelper = (CollapsingTextHelper) target;
        // The comparison is by reference. A distinct Typeface object equal to the current one is
        // still applied, while the same object is skipped.
        if (typeface != textHelper.getCollapsedTypeface()) {
            textHelper.setCollapsedTypeface(typeface);
        }
    }

    @Override
    public void startUpWebView(WebViewStartUpConfig config, WebViewCompat.WebViewStartUpCallback callback) {
        // The config and the callback are each wrapped in an adapter and then in a reflection
        // invocation handler, so the factory can call them through its boundary interfaces.
        InvocationHandler configHandler = BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new WebViewStartUpConfigAdapter(config));
        InvocationHandler callbackHandler = BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(new WebViewStartUpCallbackAdapter(callback));
        ((WebViewProviderFactoryBoundaryInterface) target).startUpWebView(configHandler, callbackHandler);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        // Kinds 6 and 7 end by checking a callback that is null here, so no mode change is
        // forwarded. Any other kind does nothing.
        switch (kind) {
            case 6:
                // ActionMenuView keeps its MenuBuilder callback private.
                MenuBuilder.Callback menuCallback = null;
                if (menuCallback != null) {
                    menuCallback.onMenuModeChange(menuBuilder);
                    return;
                }
                return;
            case 7:
                Toolbar toolbar = (Toolbar) target;
                // Toolbar keeps its menu providers and MenuBuilder callback private.
                boolean pending = toolbar.isOverflowMenuShowPending();
                if (!pending) {
                    for (MenuProvider menuProviderEntry : new CopyOnWriteArrayList<MenuProvider>()) {
                        menuProviderEntry.onPrepareMenu(menuBuilder);
                    }
                }
                MenuBuilder.Callback callback = null;
                if (callback != null) {
                    callback.onMenuModeChange(menuBuilder);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public String getSql() {
        // Returns the SQL text held on the query.
        RoomQuery query = (RoomQuery) target;
        return query.sql;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        // Reports the submenu as an opened menu of the support action bar feature. It returns true
        // even when the window has no callback.
        Window window = (Window) target;
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuBuilder);
        }
        return true;
    }

    /**
     * Picks zip, gzip or JSON from the content type and the URL, then parses the composition
     * synchronously. With a non-null cacheKey the stream is first written to a temporary cache
     * file and parsed from that file. Without one it is parsed straight from the network stream.
     * The URL, not cacheKey, is the key passed to the parser.
     */
    public LottieResult parseLottieStream(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        LottieResult result;
        FileExtension fileExtension;
        if (contentType == null) {
            // A missing content type counts as JSON, so the contains checks below never see null.
            contentType = "application/json";
        }
        boolean contains = contentType.contains("application/zip");
        LottieNetworkCache networkCache = (LottieNetworkCache) target;
        // Zip is chosen when the content type contains any of the zip types, or when the URL part
        // before the first '?' ends in .lottie. For example, "anim.lottie?v=2" splits to
        // "anim.lottie" and takes the zip branch even under a text content type.
        if (!contains && !contentType.contains("application/x-zip") && !contentType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
            // Gzip is handled the same way, matching a gzip content type or a .tgs path.
            // Everything else is parsed as plain JSON.
            if (!contentType.contains("application/gzip") && !contentType.contains("application/x-gzip") && !url.split("\\?")[0].endsWith(".tgs")) {
                Logger.debug("Received json response.");
                fileExtension = FileExtension.JSON;
                if (cacheKey != null) {
                    // This opens the temporary file by its absolute path, while the gzip and zip
                    // branches pass the File itself. Both read the same file.
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(networkCache.writeTempFile(url, inputStream, fileExtension).getAbsolutePath()), url);
                } else {
                    // With no cacheKey the composition is parsed with no key, and no file is
                    // written.
                    result = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null);
                }
            } else {
                Logger.debug("Handling gzip response.");
                fileExtension = FileExtension.GZIP;
                if (cacheKey != null) {
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(new FileInputStream(networkCache.writeTempFile(url, inputStream, fileExtension))), url);
                } else {
                    // The gzip stream is decompressed on the fly and then read as JSON text.
                    result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(inputStream), null);
                }
            }
        } else {
            Logger.debug("Handling zip response.");
            fileExtension = FileExtension.ZIP;
            if (cacheKey != null) {
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(new FileInputStream(networkCache.writeTempFile(url, inputStream, fileExtension))), url);
            } else {
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(inputStream), null);
            }
        }
        // a parsed composition turns the temporary cache file into the real one
        if (cacheKey != null && result.getValue() != null) {
            // Rebuilds the temporary name and drops every ".temp" from the full path to get the
            // final name. A parse that produced no value leaves the temporary file where it is.
            String tempFileName = LottieNetworkCache.fileNameFor(url, fileExtension, true);
            File tempFile = new File(networkCache.getCacheDir(), tempFileName);
            File targetFile = new File(tempFile.getAbsolutePath().replace(".temp", ""));
            boolean renamed = tempFile.renameTo(targetFile);
            Logger.debug("Copying temp file to real file (" + targetFile + ")");
            // A failed rename is only logged. The parsed result is still returned, but the cache
            // keeps only the temporary file.
            if (!renamed) {
                Logger.warning("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + targetFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    /**
     * Scans the registrations in list order under this object's lock and returns the encoder of
     * the first one whose type equals or is a supertype of the requested type. Order therefore
     * matters: if a registration for Object comes before one for String, a lookup for String gets
     * the Object encoder. It returns null when nothing matches.
     */
    public synchronized ResourceEncoder findAssignable(Class type) {
        int size = ((ArrayList) target).size();
        for (int index = 0; index < size; index++) {
            ClassRegistration registration = (ClassRegistration) ((ArrayList) target).get(index);
            if (registration.type.isAssignableFrom(type)) {
                return registration.encoder;
            }
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ((AdView) target).dispatchConfigurationChanged(newConfig);
    }

    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable t) {
        // Kind 11 only null-checks its arguments and gives no user feedback. Every other kind logs
        // the error and shows a short toast using the dialog target's context.
        switch (kind) {
            case 11:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                break;
            default:
                Log.e("fetchVideos", "fail: " + t);
                Toast.makeText(((AioFetchDialog) this.target).requireContext(), "Fail!, try again or try another video", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        // Kind 11 treats the body as a list of scripts for the splash target. Any other kind
        // treats it as a media extraction result and fills the fetch dialog.
        switch(kind) {
            case 11: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                SplashActivity splashActivity = (SplashActivity) target;
                // The base URL is read from a system property with a built-in default. Both list
                // downloads start before the body is examined, so they run even when the body is
                // null.
                SplashActivity.runInBackground(splashActivity, System.getProperty("config.example", "https://config.example/") + "lists/block.txt", "block.txt");
                SplashActivity.runInBackground(splashActivity, System.getProperty("config.example", "https://config.example/") + "lists/media/supported.json", "supported.json");
                List list = (List) response.body();
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Script script = (Script) it.next();
                        // Each script gets a loader coroutine on the IO dispatcher in the
                        // activity's lifecycle scope, and its file is also downloaded.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splashActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ScriptLoadTask(splashActivity, script, null));
                        String scriptUrl = script.getScriptUrl();
                        Intrinsics.checkNotNullExpressionValue(scriptUrl, "getScriptUrl(...)");
                        String scriptUrl2 = script.getScriptUrl();
                        Intrinsics.checkNotNullExpressionValue(scriptUrl2, "getScriptUrl(...)");
                        // The file name is the text after the last '/', or the whole URL when
                        // there is none. For example, ".../js/a.js" becomes "a.js".
                        SplashActivity.runInBackground(splashActivity, scriptUrl, StringsKt.substringAfterLast(scriptUrl2, "/", scriptUrl2));
                    }
                }
                break;
            }
            default: {
                MediaContent mediaContent = null;
                Log.e("fetchVideos", "ok: " + response.body());
                // A failed response only logs the body. A successful response with a null body
                // still shows the list and hides the progress view below, but builds no content.
                if (response.isSuccessful()) {
                    AioResponse aioResponse = (AioResponse) response.body();
                    if (aioResponse != null) {
                        Integer status = 0;
                        String url = aioResponse.getUrl();
                        String source = aioResponse.getSource();
                        String rawTitle = aioResponse.getTitle();
                        String title;
                        // A null or empty title becomes 30 random characters. For one matched
                        // source the title is "author - last URL segment", and for another the
                        // source title gets a space and 30 random characters appended. A missing
                        // author or URL shows up as the text "null" in the concatenation.
                        if (rawTitle != null && rawTitle.length() != 0) {
                            String titleSource = aioResponse.getSource();
                            if (titleSource != null && StringsKt.contains(titleSource, "vimeo", false)) {
                                String author = aioResponse.getAuthor();
                                String pageUrl = aioResponse.getUrl();
                                title = author + " - " +
                                        (pageUrl != null ? StringsKt.substringAfterLast(pageUrl, "/", pageUrl) : null);
                            } else {
                                String otherSource = aioResponse.getSource();
                                if (otherSource != null && StringsKt.contains(otherSource, "pinterest", false)) {
                                    title = aioResponse.getTitle() + " " +
                                            MediaUtils.randomString(30);
                                } else {
                                    title = aioResponse.getTitle();
                                }
                            }
                            Integer titleLength;
                            if (title != null) {
                                titleLength = title.length();
                            } else {
                                titleLength = null;
                            }
                            Intrinsics.checkNotNull(titleLength);
                            // Titles longer than 100 characters are cut to their first 99. For
                            // example, a 150-character title keeps characters 0 to 98, while a
                            // title of exactly 100 characters is kept whole.
                            if (titleLength.intValue() > 100) {
                                title = title.substring(0, 99);
                                Intrinsics.checkNotNullExpressionValue(title, "substring(...)");
                            }
                        } else {
                            title = MediaUtils.randomString(30);
                        }
                        String thumbnail = aioResponse.getThumbnail();
                        ArrayList<AioMedia> medias = aioResponse.getMedias();
                        ArrayList<Version> versions = new ArrayList<>();
                        // Each media entry becomes one Version in list order. A null or empty
                        // media list leaves the version list empty.
                        if (medias != null && !medias.isEmpty()) {
                            Iterator<AioMedia> mediaIterator = medias.iterator();
                            int index = 0;
                            while (mediaIterator.hasNext()) {
                                Object next = mediaIterator.next();
                                int nextIndex = index + 1;
                                // The index turns negative only after int overflow, and then this
                                // throws.
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                AioMedia media = (AioMedia) next;
                                String mediaUrl = media.getUrl();
                                String extension = media.getExtension();
                                String quality = media.getQuality();
                                String lowerQuality;
                                if (quality != null) {
                                    // Locale.ROOT keeps the lowercasing, and so the matching
                                    // below, independent of the device locale.
                                    lowerQuality = quality.toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(lowerQuality, "toLowerCase(...)");
                                } else {
                                    lowerQuality = null;
                                }
                                String label;
                                // Two quality values map to "HD" and four to "SD". Any other value
                                // keeps its original casing as the label, and a null quality gives
                                // a null label. For example, "LOW" lowercases to "low" and becomes
                                // "SD", while "1080P" stays "1080P".
                                if (lowerQuality != null) {
                                    label = "HD";
                                    switch (lowerQuality) {
                                        case "hd_no_watermark":
                                            break;
                                        case "nw_x265_mp4":
                                            break;
                                        case "low":
                                            label = "SD";
                                            break;
                                        case "high":
                                            label = "SD";
                                            break;
                                        case "x264_mp4":
                                            label = "SD";
                                            break;
                                        case "no_watermark":
                                            label = "SD";
                                            break;
                                        default:
                                            label = quality;
                                            break;
                                    }
                                } else {
                                    label = quality;
                                }
                                versions.add(new Version(mediaUrl, extension, label, null, null, 16, null));
                                index = nextIndex;
                            }
                        }
                        Video video = new Video(url, source, title, thumbnail, null, versions);
                        Data data = new Data(video, null, 2, null);
                        // The content always carries status 0 and the text "OK" once a body was
                        // present.
                        mediaContent = new MediaContent(status, "OK", data);
                    }
                    AioFetchDialog dialog = (AioFetchDialog) target;
                    if (mediaContent != null) {
                        Data contentData = mediaContent.getData();
                        if (contentData != null) {
                            Video contentVideo = contentData.getVideo();
                            if (contentVideo != null) {
                                // Each use of the adapter is null-checked separately, so a missing
                                // adapter skips those updates but the binding steps still run.
                                VersionAdapter thumbAdapter = dialog.adapter;
                                if (thumbAdapter != null) {
                                    thumbAdapter.imageUrl = contentVideo.getThumb();
                                }
                                VersionAdapter titleAdapter = dialog.adapter;
                                if (titleAdapter != null) {
                                    titleAdapter.title = contentVideo.getTitle();
                                }
                                List<Version> version = contentVideo.getVersion();
                                if (version != null) {
                                    VersionAdapter listAdapter = dialog.adapter;
                                    if (listAdapter != null) {
                                        // The versions are copied into a new list, then the
                                        // adapter's own list is cleared and refilled in place
                                        // before notifyDataSetChanged redraws the rows.
                                        List copied = CollectionsKt.toMutableList((Collection) version);
                                        ArrayList items = listAdapter.versions;
                                        items.clear();
                                        items.addAll(copied);
                                        listAdapter.notifyDataSetChanged();
                                    }
                                    h6_2 recyclerBinding = dialog.binding;
                                    // A null binding throws NullPointerException here instead of
                                    // silently skipping the view update.
                                    Intrinsics.checkNotNull(recyclerBinding);
                                    ((RecyclerView) recyclerBinding.f).setAdapter(dialog.adapter);
                                }
                                h6_2 buttonBinding = dialog.binding;
                                Intrinsics.checkNotNull(buttonBinding);
                                ((MaterialButton) buttonBinding.c)
                                        .setOnClickListener(new TopSiteClickListener(dialog, 3, mediaContent));
                            }
                        }
                    }
                    // Runs after every successful response: the list becomes visible and the
                    // progress layout is removed from the layout.
                    h6_2 listBinding = dialog.binding;
                    Intrinsics.checkNotNull(listBinding);
                    ((RecyclerView) listBinding.f).setVisibility(View.VISIBLE);
                    h6_2 progressBinding = dialog.binding;
                    Intrinsics.checkNotNull(progressBinding);
                    ((LinearLayout) progressBinding.d).setVisibility(View.GONE);
                }
                break;
            }
        }
    }
    
    private final void ignoreMenu(MenuBuilder menuBuilder) {
    
    }

    /**
     * Must run on the worker thread. When the session has expired at the current time it is marked
     * pending, and a new one starts at once only if the process is in the foreground. Otherwise
     * the pending flag stays set, and the next touchSession call starts the session.
     */
    public void checkForegroundSession() {
        AppMeasurementHost appMeasurementHost = (AppMeasurementHost) target;
        appMeasurementHost.checkOnWorkerThread();
        SessionState sessionState = appMeasurementHost.getSessionState();
        MeasurementService measurementService = (MeasurementService) appMeasurementHost.service;
        measurementService.clock.getClass();
        if (sessionState.isSessionExpired(System.currentTimeMillis())) {
            appMeasurementHost.getSessionState().sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                appMeasurementHost.getLogger().verbose.log("Detected application was in foreground");
                measurementService.clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Expiry is checked before lastActivityTime is overwritten with the timestamp. On expiry the
     * session is marked pending and the session controller is told of the timeout. Activity time
     * is always recorded.
     */
    public void touchSession(long timestamp) {
        AppMeasurementHost appMeasurementHost = (AppMeasurementHost) target;
        appMeasurementHost.checkOnWorkerThread();
        appMeasurementHost.checkInitialized();
        if (appMeasurementHost.getSessionState().isSessionExpired(timestamp)) {
            appMeasurementHost.getSessionState().sessionPending.set(true);
            ((MeasurementService) appMeasurementHost.service).getSessionController().onSessionTimeout();
        }
        appMeasurementHost.getSessionState().lastActivityTime.set(timestamp);
        // Starts a session whenever one is pending, including one left pending by
        // checkForegroundSession or by an earlier disabled startSession.
        if (appMeasurementHost.getSessionState().sessionPending.get()) {
            startSession(timestamp);
        }
    }

    public void startSession(long timestamp) {
        AppMeasurementHost appMeasurementHost = (AppMeasurementHost) target;
        appMeasurementHost.checkOnWorkerThread();
        MeasurementService measurementService = (MeasurementService) appMeasurementHost.service;
        // When the service is disabled nothing is recorded, and the pending flag is not cleared.
        if (measurementService.isEnabled()) {
            appMeasurementHost.getSessionState().lastActivityTime.set(timestamp);
            measurementService.clock.getClass();
            // Elapsed realtime is used only for the log line.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            appMeasurementHost.getLogger().verbose.log(Long.valueOf(elapsedRealtime), "Session started, time");
            // The session id is the timestamp in whole seconds. For example, 5250 ms gives 5.
            Long sessionId = Long.valueOf(timestamp / 1000);
            appMeasurementHost.getEventLogger().setUserProperty(timestamp, sessionId, "auto", "_sid");
            appMeasurementHost.getSessionState().sessionId.set(sessionId);
            // The pending flag is cleared only after the id is stored and set as a user property,
            // before the session-start event is logged.
            appMeasurementHost.getSessionState().sessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId.longValue());
            appMeasurementHost.getEventLogger().logEvent("auto", "_s", timestamp, bundle);
            String rollouts = appMeasurementHost.getSessionState().featureRollouts.get();
            // The rollout text is logged as a second event only when it is non-null and non-empty.
            if (!TextUtils.isEmpty(rollouts)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", rollouts);
                appMeasurementHost.getEventLogger().logEvent("auto", "_ssr", timestamp, bundle2);
            }
        }
    }

    @Override
    public Object create() {
        // Builds a new wrapper on every call around the held component, which must itself be a
        // ComponentHolder.
        return new ComponentWrapper((ComponentHolder) ((ComponentHolder) target).component);
    }

    public static DelegatingAdapter forSingleChar(String charsStr) {
        ConsentState state;
        // Null, empty or multi-character input yields UNINITIALIZED. For example, "ab" gives
        // UNINITIALIZED, while "x" is mapped by ConsentStateFactory.fromChar. The result is built
        // with kind 25.
        if (TextUtils.isEmpty(charsStr) || charsStr.length() > 1) {
            state = ConsentState.UNINITIALIZED;
        } else {
            state = ConsentStateFactory.fromChar(charsStr.charAt(0));
        }
        return new DelegatingAdapter(state, 25);
    }

    /**
     * Sets only `kind`. The boolean is not read, and target stays null until assigned.
     */
    public DelegatingAdapter(int kind, boolean ignored) {
        this.kind = kind;
    }
    
    public DelegatingAdapter(int kind) {
        this(kind, true);
        // Kind 28 gets a concurrent map with an initial capacity of 16. Every other kind gets an
        // empty ArrayList, which is the form findAssignable scans.
        switch (kind) {
            case 28:
                this.target = new ConcurrentHashMap(16);
                break;
            default:
                this.target = new ArrayList();
                break;
        }
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // Kind 18 combines eight latest values into a new browser view state. Every other kind
        // treats target as a per-item delay function.
        switch (kind) {
            case 18:
                Object[] values = (Object[]) obj;
                // Any other array size throws IllegalArgumentException naming the size it got.
                if (values.length == 8) {
                    Object first = values[0];
                    Object second = values[1];
                    Object third = values[2];
                    Object fourth = values[3];
                    Object fifth = values[4];
                    Object sixth = values[5];
                    Object seventh = values[6];
                    Object eighth = values[7];
                    Pair presenterAndTab = (Pair) target;
                    // Each element must be non-null, and the check names the first null one, t1 to
                    // t8.
                    Intrinsics.checkParameterIsNotNull(first, "t1");
                    Intrinsics.checkParameterIsNotNull(second, "t2");
                    Intrinsics.checkParameterIsNotNull(third, "t3");
                    Intrinsics.checkParameterIsNotNull(fourth, "t4");
                    Intrinsics.checkParameterIsNotNull(fifth, "t5");
                    Intrinsics.checkParameterIsNotNull(sixth, "t6");
                    Intrinsics.checkParameterIsNotNull(seventh, "t7");
                    Intrinsics.checkParameterIsNotNull(eighth, "t8");
                    // Position carries the meaning here: [0] SSL state, [1] query text, [2] URL
                    // text, [3] progress, and [4] to [7] flags. The last flag is inverted when it
                    // is passed to the copy below.
                    Boolean hiddenFlag = (Boolean) eighth;
                    Boolean seventhFlag = (Boolean) seventh;
                    Boolean sixthFlag = (Boolean) sixth;
                    Boolean fifthFlag = (Boolean) fifth;
                    Integer progress = (Integer) fourth;
                    String urlText = (String) third;
                    String queryText = (String) second;
                    SslState sslState = (SslState) first;
                    BrowserTabPresenter browserTabPresenter = (BrowserTabPresenter) presenterAndTab.first;
                    BrowserViewState viewState = browserTabPresenter.viewState;
                    // The loading flag passed in is progress below 100. For example, progress 40
                    // gives true, and the finished value passed to the copy is false.
                    String displayUrl = browserTabPresenter.searchBoxModel.getDisplayContent(urlText, queryText, progress.intValue() < 100);
                    Iterable tabs = browserTabPresenter.viewState.tabs;
                    ArrayList tabStates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tabs, 10));
                    Iterator tabIterator = tabs.iterator();
                    BrowserTab currentTab;
                    // Each tab state is copied with its selected flag true only where its id
                    // equals the current tab's id. For tabs 1, 2 and 3 with tab 2 current, only
                    // the second copy is marked.
                    while (true) {
                        boolean hasNext = tabIterator.hasNext();
                        currentTab = (BrowserTab) presenterAndTab.second;
                        if (!hasNext) {
                            break;
                        }
                        TabViewState tabState = (TabViewState) tabIterator.next();
                        tabStates.add(TabViewState.copy(tabState, null, null, tabState.id == currentTab.tabId, 15));
                    }
                    // A null current URL becomes the empty string in the new state.
                    String currentUrl = currentTab.getUrl();
                    return BrowserViewState.copy(
                            viewState,
                            displayUrl,
                            sslState,
                            progress.intValue() == 100,
                            progress.intValue(),
                            tabStates,
                            sixthFlag.booleanValue(),
                            fifthFlag.booleanValue(),
                            null,
                            seventhFlag.booleanValue(),
                            !hiddenFlag.booleanValue(),
                            false,
                            currentUrl == null ? "" : currentUrl,
                            1152
                    );
                }
                throw new IllegalArgumentException("Array of size 8 expected but got " + values.length);
            default:
                // The delay function must return a non-null source for each item, or
                // requireNonNull throws with the given message.
                Object delaySource = ((Function) target).apply(obj);
                Objects.requireNonNull(delaySource, "The itemDelay returned a null ObservableSource");
                ObservableSource source = (ObservableSource) delaySource;
                // The first emission of the source, or its completion with no items, releases the
                // original item exactly once. Any value the source emits is replaced by the item
                // itself.
                return new ObservableTake(source, 1L).map(Functions.justFunction(obj)).defaultIfEmpty(obj);
        }
    }

    /**
     * Uses kind 0 with the cache as target, which is the pairing parseLottieStream needs. The
     * session tracker is not stored.
     */
    public DelegatingAdapter(LottieNetworkCache callback, SessionTracker sessionTracker) {
        this.kind = 0;
        this.target = callback;
    }
}
