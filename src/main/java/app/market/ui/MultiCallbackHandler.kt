/*
 * MultiCallbackHandler puts many unrelated callback interfaces on one object whose single field,
 * target, each method casts to the type it needs. An instance is only usable through the
 * interfaces whose expected type matches what it was built with; any other call fails on the cast.
 * Data enters as the interface call's arguments, is combined with target and either returned or
 * passed on to target. Examples are the route loop in execute, the shared digest buffer in update
 * and the market screen filled by onResponse.
 */
package app.market.ui

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import com.bumptech.glide.Glide
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd
import com.google.android.gms.internal.ads.lf_2
import com.zenvolin.xnxbrowser.R
import com.zenvolin.xnxbrowser._browser2.market.AppMarket
import com.zenvolin.xnxbrowser._browser2.market.MarketActivity
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.access.BasicNodeProvider
import app.access.ModernNodeProvider
import com.bumptech.glide.load.Option.CacheKeyUpdater
import app.component.ComponentProvider
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import app.dns.DnsCallback
import app.factory.ParamsBuilder
import app.inject.TabLifecycleHelper
import app.inject.ScriptDao
import app.market.MarketItemClickListener
import app.market.ShineAnimationListener
import com.bumptech.glide.util.LruCache
import app.net.ConnectionFinder
import app.net.PooledConnection
import app.net.RouteSource
import javax.inject.Provider
import com.google.gson.internal.ObjectConstructor
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import app.time.TimeClock
import app.widget.DismissCallback
import app.work.WorkStore
import app.work.WorkUploader
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared implementation of several small callbacks; each member reads [target]
 * as the object this instance was created for.
 */
open class MultiCallbackHandler : EventLogger, Provider<Any?>, SupportSQLiteQuery, ParamsBuilder<Any?>,
    MediaViewListener, ConnectionFinder, CacheKeyUpdater<Any?>, Callback<Any?>, ObjectConstructor<Any?>,
    Predicate<Any?>, Consumer<Any?> {

    /**
     * Exposed as a plain field; the wrong runtime type here surfaces only later, as a
     * ClassCastException inside whichever method reads it.
     */
    @JvmField
    var target: Any? = null

    /**
     * Wraps an existing object, so the caller decides which interface this instance can serve.
     */
    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Builds the target from a kind code. Any code other than 14, 16 or 18 gives a LruCache of
     * 500.
     */
    constructor(kind: Int) {
        // Code 14 gives the 8-byte buffer used by update, and 16 an access-ordered map (the true
        // flag makes iteration follow least-recent access). Code 18 picks a provider by SDK level
        // and passes it this instance.
        when (kind) {
            14 -> target = ByteBuffer.allocate(8)
            16 -> target = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            18 -> target = if (Build.VERSION.SDK_INT >= 26) {
                ModernNodeProvider(this)
            } else {
                BasicNodeProvider(this)
            }
            else -> target = LruCache<Any?, Any?>(500L)
        }
    }

    /**
     * Leaves target null; only members that never read target, such as bindTo, argCount,
     * createPool or handleCommand, work on such an instance.
     */
    constructor()

    /**
     * A null or empty appId drops the event, logging a warning only when the client has a service.
     * Otherwise the work is posted to the client's scheduler rather than run on the calling
     * thread.
     */
    override fun logEvent(appId: String?, params: Bundle?, eventName: String?) {
        val empty = TextUtils.isEmpty(appId)
        val client = target as MeasurementClient
        if (empty) {
            val service = client.service
            if (service != null) {
                val logger = service.logger
                MeasurementService.ensureInitialized(logger)
                logger.warning.log(eventName, "AppId not known when logging event")
            }
            return
        }
        client.getScheduler().post(lf_2(this, appId, eventName, params, 8, false))
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any?) {
        // A null input fails requireNonNull with the message "error is null" before anything
        // reaches target; otherwise the error is forwarded as an onError notification.
        val error = o as Throwable?
        Objects.requireNonNull(error, "error is null")
        val signal = io.reactivex.Notification.createOnError<Any?>(error!!)
        (target as Consumer<Any?>).accept(signal)
    }

    /**
     * Retries plans until one succeeds, checking cancellation at the start of every pass. A ready
     * plan skips both connect stages and returns at once. If three attempts fail with A, B and C
     * and no route is left, A is thrown with B and C attached as suppressed.
     */
    override fun execute(): PooledConnection {
        var firstException: IOException? = null
        while (true) {
            val planner = target as RouteSource
            if (planner.call.isCanceled()) {
                throw IOException("Canceled")
            }
            try {
                val plan = planner.plan()
                if (!plan.isReady()) {
                    var outcome = plan.connectTcp()
                    // Only continue with the TLS stage when the TCP stage produced no result of its own.
                    if (outcome.nextPlan == null && outcome.failure == null) {
                        outcome = plan.connectTlsEtc()
                    }
                    val nextPlan = outcome.nextPlan
                    val failure = outcome.failure
                    if (failure != null) {
                        // When the failure is an IOException it is caught below like any other
                        // connect error.
                        throw failure
                    }
                    if (nextPlan != null) {
                        // A follow-up plan goes to the front of the deferred queue and the loop
                        // restarts without recording an exception.
                        planner.deferredPlans.addFirst(nextPlan)
                        continue
                    }
                }
                return plan.handleSuccess()
            } catch (e: IOException) {
                if (firstException == null) {
                    firstException = e
                } else {
                    firstException.addSuppressed(e)
                }
                if (!planner.hasNext(null)) {
                    throw firstException
                }
            }
        }
    }

    /**
     * Nothing is bound, matching argCount of 0: the SQL text in target runs as is.
     */
    override fun bindTo(program: SupportSQLiteProgram) {}

    /**
     * Feeds the digest the key bytes, then the long's eight bytes in the buffer's big-endian
     * order, so 1L adds 00 00 00 00 00 00 00 01.
     */
    override fun update(keyBytes: ByteArray, value: Any, digest: MessageDigest) {
        val number = value as Long
        digest.update(keyBytes)
        synchronized(target as ByteBuffer) {
            (target as Buffer).position(0)
            digest.update((target as ByteBuffer).putLong(number).array())
        }
    }

    /**
     * Returns the same object execute reads as its planner.
     */
    override fun getPlanner(): RouteSource = target as RouteSource

    /**
     * The two stores are read before the later providers but are passed fifth and sixth, the order
     * the uploader's constructor takes.
     */
    override fun buildParams(): Any? {
        val holder = target as androidx.appcompat.widget.d3_2
        val first = holder.a as ComponentProvider
        val primaryStore = holder.e as WorkStore
        val secondaryStore = holder.f as WorkStore
        val second = holder.b as ComponentProvider
        val third = holder.c as ComponentProvider
        val fourth = holder.d as ComponentProvider
        val clock = holder.g as TimeClock
        return WorkUploader(first, second, third, fourth, primaryStore, secondaryStore, clock)
    }

    /**
     * Returns null here; subclasses may override it.
     */
    open fun createPool(i: Int): AccessibilityNodeInfoCompat? = null

    /**
     * Each call looks up the DAO again and builds a new helper, so results are never shared
     * between calls.
     */
    override fun get(): Any? {
        val registry = (target as DnsCallback).get() as ScriptDao
        return TabLifecycleHelper(registry)
    }

    open fun createCache(maxSize: Int): AccessibilityNodeInfoCompat? = null

    /**
     * Only an attached view is hidden, but the dismiss callback runs with 0 in both cases.
     */
    open fun hideAndDismiss(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as DismissCallback).onDismissed(0)
    }

    /**
     * Reports false for every input unless overridden.
     */
    open fun handleCommand(i: Int, i1: Int, bundle: Bundle?): Boolean = false

    override val sql: String get() = target as String

    override val argCount: Int get() = 0

    /**
     * Completion is forwarded only when the object read from the ad is non-null; the other
     * MediaView events below are ignored.
     */
    override fun onComplete(view: MediaView?) {
        val callback = (target as FacebookRtbNativeAd).d
        callback?.onVideoComplete()
    }

    override fun onEnterFullscreen(view: MediaView?) {}

    override fun onExitFullscreen(view: MediaView?) {}

    /**
     * A failed request hides the spinner and closes the screen.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val activity = target as MarketActivity
        activity.progressBar.visibility = View.GONE
        activity.finish()
    }

    override fun onFullscreenBackground(view: MediaView?) {}

    override fun onFullscreenForeground(view: MediaView?) {}

    override fun onPause(view: MediaView?) {}

    override fun onPlay(view: MediaView?) {}

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // A null body returns without touching the screen.
        if (response.body() == null) return
        // A mutable list is needed because the featured entry is removed from it below.
        val list = response.body() as MutableList<AppMarket>
        val activity: MarketActivity = target as MarketActivity
        activity.run {
            progressBar.visibility = View.GONE
            // The first entry is shown as the featured app, the rest go to the list below it; an
            // empty list closes the screen, as a failure does.
            val appMarket = list.firstOrNull() ?: return finish()
            Glide.with(activity).load(appMarket.icon).into(iconView)
            Glide.with(activity).load(appMarket.featureGraphic).into(featuredGraphicView)
            appNameView.text = appMarket.name
            developerView.text = appMarket.developer
            ratingView.text = appMarket.rating
            sizeView.text = appMarket.size
            val shineAnimator = AnimationUtils.loadAnimation(activity, R.anim.left_right)
            shineView.startAnimation(shineAnimator)
            shineAnimator.setAnimationListener(ShineAnimationListener(activity, shineAnimator))
            // The two listeners differ only in their last argument, 0 for the install button and 1
            // for the card.
            installButton.setOnClickListener(MarketItemClickListener(activity, appMarket, 0))
            rootAppCard.setOnClickListener(MarketItemClickListener(activity, appMarket, 1))
            // With five apps, one is featured and the remaining four go to the adapter; the
            // adapter receives this same list object.
            list.removeAt(0)
            val marketAdapter = lazyAdapter.value as app.market.MarketAdapter
            marketAdapter.apps = list
            marketAdapter.notifyDataSetChanged()
            appRecycler.adapter = marketAdapter
        }
    }

    override fun onVolumeChange(view: MediaView?, f: Float) {}

    /**
     * Calls the no-argument constructor. An exception thrown by the constructor itself is
     * unwrapped and rethrown as the cause of a RuntimeException, and an access error becomes an
     * AssertionError.
     */
    override fun construct(): Any? {
        val constructor = target as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    /**
     * True when o is an instance of the target class or any subclass of it.
     */
    override fun test(o: Any): Boolean = (target as Class<*>).isInstance(o)
}
