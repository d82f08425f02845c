/*
 * Kotlin coroutine body that configures the Mobile Ads SDK for the given app and starts its
 * initialization. create builds a fresh instance for each launch, invoke runs invokeSuspend
 * directly, and invokeSuspend never suspends. It rethrows a failed resume result, puts two test
 * device ids into a RequestConfiguration, applies it, then calls initialize with an
 * AdsInitListener.
 */
package app.startup;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.zenvolin.xnxbrowser.BrowserApp;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class AdsInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BrowserApp app;

    public AdsInitCoroutine(BrowserApp browserApp, Continuation continuation) {
        super(2, continuation);
        this.app = browserApp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdsInitCoroutine(this.app, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke ignores the result of invokeSuspend and always returns Unit; the body completes
        // without suspending.
        AdsInitCoroutine adsInitCoroutine = (AdsInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        adsInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Ad requests from devices whose ids are in this list are served as test requests.
        List list = CollectionsKt.listOf(new String[]{"3F14D8CAA0CCE2972541DFEB2464A888", "8C337A3BA3996F78520CEBFFEEB44D9A"});
        RequestConfiguration build = new RequestConfiguration.Builder().setTestDeviceIds(list).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        // The configuration is applied before initialize, so the SDK starts with it already in
        // place.
        MobileAds.setRequestConfiguration(build);
        MobileAds.initialize(this.app, new AdsInitListener());
        return Unit.INSTANCE;
    }
}
