/*
 * Gathers standalone helpers for choosing a user agent, keeping request counts for reactive
 * streams, formatting text, storing proxy settings, reading theme attributes, parsing a
 * transport-stream clock value, checking WebView features and shortcutting scalar Rx sources. The
 * functions share no in-memory state. The proxy getters and setters meet only through the default
 * shared preferences and the keys both sides use. getAndAddSaturated and produced update the same
 * kind of AtomicLong counter, where Long.MAX_VALUE means unbounded and is never changed.
 * subscribeScalarFlatMap relies on rethrowFatal to let fatal errors escape before it reports the
 * others to the observer.
 */
@file:JvmName("AppUtilsKt")

package app.util

import com.google.android.exoplayer2.C
import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.View
import android.webkit.WebSettings
import androidx.annotation.AttrRes
import androidx.core.view.allViews
import app.value.UserPreferences
import com.google.android.exoplayer2.util.ParsableByteArray
import com.zenvolin.xnxbrowser.BrowserApp
import com.zenvolin.xnxbrowser.R
import di.ApplicationComponent
import io.reactivex.internal.disposables.EmptyDisposable
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import androidx.core.graphics.drawable.WrappedDrawable
import io.reactivex.functions.Function
import io.reactivex.internal.fuseable.ScalarCallable
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import androidx.fragment.app.Fragment
import androidx.webkit.internal.ApiFeature
import androidx.webkit.internal.WebViewFeatureInternal

/**
 * Returns null for any WrappedDrawable and the drawable itself otherwise. A wrapped drawable that
 * is not a DrawableWrapperCompat throws ClassCastException instead.
 */
fun unwrapDrawable(drawable: Drawable): Drawable? {
    if (drawable is WrappedDrawable) {
        // Fails fast if the wrapper is not a DrawableWrapperCompat
        drawable as DrawableWrapperCompat
        return null
    }
    return drawable
}

/**
 * Reads the choice and the custom string from prefs and passes them to the overload below.
 */
fun resolveUserAgent(prefs: UserPreferences, application: Application): String =
    resolveUserAgent(prefs.userAgentChoice, prefs.userAgentString, application)

/** The user agent for a choice as in [UserPreferences.userAgentChoice]; 4 is [customUserAgent]. */
@Suppress("DEPRECATION")
@JvmOverloads
fun resolveUserAgent(choice: Int, customUserAgent: String?, application: Application = BrowserApp.Companion.getApp()): String =
    when (choice) {
        1 -> WebSettings.getDefaultUserAgent(application)
        2 -> "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36"
        3 -> "Mozilla/5.0 (Linux; Android 10; Pixel Build/QP1A.190711.019; wv) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Mobile Safari/537.36"
        // A null or empty custom string yields a single space, so resolveUserAgent(4, "", app)
        // returns " " rather than an empty user agent.
        4 -> {
            customUserAgent?.ifEmpty {
                null
            } ?: " "
        }
        else -> throw UnsupportedOperationException("Unknown userAgentChoice: $choice")
    }

/**
 * Atomically adds the positive value n to the requested value in the AtomicLong, cap at Long.MAX_VALUE and
 * return the value the AtomicLong held before the addition.
 * @param requested the atomic to increment
 * @param n the value or add
 */
fun getAndAddSaturated(requested: AtomicLong, n: Long): Long {
    // Retries the compare-and-set until no other thread changed the value between the read and the
    // write.
    while (true) {
        val current = requested.get()
        // An unbounded count stays unbounded, and the caller sees MAX_VALUE as the previous value.
        if (current == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }
        val update = addSaturated(current, n)
        if (requested.compareAndSet(current, update)) {
            return current
        }
    }
}

/**
 * Returns Long.MAX_VALUE if the sum overflows.
 *
 * @param a sum
 * @param b increment
 * @return `a + b` and if this overflows, Long.MAX_VALUE.
 */
fun addSaturated(a: Long, b: Long): Long {
    // Overflow is detected only by the sum turning negative, so both operands are expected to be
    // non-negative. For example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and the function
    // yields Long.MAX_VALUE.
    val r = a + b
    return if (r < 0) {
        java.lang.Long.MAX_VALUE
    } else r
}

/**
 * A given transform always wins. Otherwise null matches the nullable CharSequence branch, which
 * StringBuilder appends as "null", and any other value goes through toString.
 */
fun StringBuilder.appendValue(value: Any?, transform: ((Any?) -> CharSequence)?) {
    if (transform != null) {
        append(transform(value))
    } else {
        when (value) {
            is CharSequence? -> append(value)
            is Char -> append(value)
            else -> append(value.toString())
        }
    }
}

/**
 * True when the strings are equal or when this string is s wrapped in one outer pair of
 * parentheses, with whitespace inside trimmed. For example, "( a )" matches "a". "(a)(b)" fails
 * because the depth returns to zero before the last character.
 */
fun String.equalsIgnoreOuterParens(s: String?) : Boolean {
    if (this == s) return true

    if (isEmpty()) return false

    var left = 0

    forEachIndexed { i, c ->
        if (i == 0 && c != '(') return false

        if (c == '(') {
            left++
        } else if (c == ')') {
            // A depth of zero before the end means the first parenthesis closed early, so the
            // parentheses do not enclose the whole string.
            left--
            if (left == 0 && i != length - 1) return false
        }
    }

    // Unbalanced parentheses never match.
    if (left != 0) return false

    return substring(1, length - 1).trim() == s
}

fun Collection<*>.formatCollection() : String {
    if (this.isNotEmpty()) {
        // Puts each element on its own indented line, separated by commas, and ends with "},". An
        // empty collection gives only " }".
        return this.joinToString(",\n", prefix = "\n", postfix = "\n").prependIndent() + "},"
    } else {
        return " }"
    }
}

/**
 * Reads the value written by setProxyHost, or null if it was never set.
 */
fun getProxyHost() : String? {
    return PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
        .getString("CURRENT_PROXY_HOST", null)
}

/**
 * Reads the value written by setProxyPort; 0 means none has been stored.
 */
fun getProxyPort() : Int {
    return PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
        .getInt("CURRENT_PROXY_PORT", 0)
}

/**
 * Gets the application component from the application context.
 */
fun getApplicationComponent(context: Context): ApplicationComponent =
    (context.applicationContext as BrowserApp).applicationComponent

/**
 * Gets the application component from the context contained in the [Fragment].
 */
fun Fragment.getApplicationComponent(): ApplicationComponent =
    context!!.applicationContext.let { it as BrowserApp }.applicationComponent

fun hasFeature(name : String) : Boolean {
    // Touches the registry so that its features are initialized
    WebViewFeatureInternal.VISUAL_STATE_CALLBACK
    // Collects every feature whose public name equals name, throws if there is none, and returns
    // true if any of them is supported by the framework or by the installed WebView.
    return Collections.unmodifiableSet(ApiFeature.values()).filterTo(HashSet()) {
        (it as ApiFeature).publicFeatureName == name
    }.also {
        if (it.isEmpty()) throw RuntimeException("Unknown feature $name")
    }.any { feature ->
        (feature as ApiFeature).let {
            it.isSupported || it.isSupportedByWebView
        }
    }
}

/**
 * Subtracts n delivered items from the outstanding request count. An unbounded count (MAX_VALUE)
 * is left alone.
 */
fun AtomicLong.produced(n: Long) {
    var current: Long
    var update: Long
    do {
        current = get()
        if (current == Long.MAX_VALUE) {
            return
        }
        update = current - n
        // Going below zero is reported to the RxJava global error handler, and the count is
        // clamped to 0 instead of staying negative.
        if (update < 0L) {
            io.reactivex.plugins.RxJavaPlugins.onError(IllegalStateException("More produced than requested: $update"))
            update = 0L
        }
    } while (!compareAndSet(current, update))
}

/**
 * Reads a 4-byte big-endian header at position. Returns C.TIME_UNSET if bit 0x800000 is set, if
 * bits 8 to 20 (mask 8191) differ from pcrPid, or if the optional section is absent, shorter than
 * 7 bytes or lacks flag 16.
 */
fun readPcr(buffer: ParsableByteArray, position: Int, pcrPid: Int): Long {
    buffer.setPosition(position)
    if (buffer.bytesLeft() < 5) {
        return C.TIME_UNSET
    } else {
        val pcrValue = buffer.readInt()
        if (pcrValue and 8388608 != 0) {
            return C.TIME_UNSET
        } else if (pcrValue shr 8 and 8191 != pcrPid) {
            //pid != pcrPid
            return C.TIME_UNSET
        } else if (pcrValue and 32 != 0 && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7
            && (buffer.readUnsignedByte() and 16) == 16) {
            val pcrBytes = ByteArray(6)
            buffer.readBytes(pcrBytes, 0, 6)
            // Builds a 33-bit value from the top bits of 5 bytes. For example, bytes 00 00 00 01
            // 80 give (1 shl 1) or (0x80 shr 7) = 3.
            return ((pcrBytes[0].toLong() and 255L) shl 25) or
                    ((pcrBytes[1].toLong() and 255L) shl 17) or
                    ((pcrBytes[2].toLong() and 255L) shl 9) or
                    ((pcrBytes[3].toLong() and 255L) shl 1) or
                    ((pcrBytes[4].toLong() and 255L) shr 7)
        } else {
            return C.TIME_UNSET
        }
    }
}

fun Context.resolveThemeAttribute(@AttrRes attribute: Int): TypedValue? {
    val typedValue = TypedValue()
    // Resolves references, so an attribute that points to another resource yields the final value.
    val resolved = theme.resolveAttribute(attribute, typedValue, true)
    return if (resolved) typedValue else null
}

fun Context.getThemeBoolean(@AttrRes attribute: Int, defaultValue: Boolean): Boolean {
    val typedValue = resolveThemeAttribute(attribute)
    // Only a boolean-typed value counts; an attribute of any other type falls back to
    // defaultValue.
    return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
        typedValue.data != 0
    } else {
        defaultValue
    }
}

/**
 * Uses the theme's minTouchTargetSize when it is a dimension, otherwise the library dimension,
 * then truncates the pixel value to Int.
 */
fun getMinTouchTargetPx(context: Context): Int {
    val minTouchTargetSize = context.resolveThemeAttribute(R.attr.minTouchTargetSize)
    return if (minTouchTargetSize != null
        && minTouchTargetSize.type == TypedValue.TYPE_DIMENSION) {
        minTouchTargetSize.getDimension(context.resources.displayMetrics)
    } else {
        context.resources.getDimension(R.dimen.mtrl_min_touch_target_size)
    }.toInt()
}

fun Context.requireThemeAttribute(nameForErrorMessage: String, @AttrRes attribute: Int): TypedValue {
    val typedValue = resolveThemeAttribute(attribute)

    // require throws IllegalArgumentException naming both the caller and the attribute's resource
    // name.
    require(typedValue != null) {
        String.format(
            "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can " +
                    "either set the attribute in your theme or update your theme to inherit from " +
                    "Theme.MaterialComponents (or a descendant).",
            nameForErrorMessage,
            resources.getResourceName(attribute),
        )
    }

    return typedValue
}

fun setProxyCountryCode(countryCode : String?) {
    // apply() writes asynchronously, but a read right after it already sees the new value in
    // memory.
    PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
        .edit()
        .putString("CURRENT_PROXY_COUNTRY_CODE", countryCode)
        .apply()
}

fun setProxyCountryName(countryName : String?) {
    PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
        .edit()
        .putString("CURRENT_PROXY_COUNTRY_NAME", countryName)
        .apply()
}

fun setProxyHost(host : String?) {
    PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
        .edit()
        .putString("CURRENT_PROXY_HOST", host)
        .apply()
}

fun setProxyPort(port : Int) {
    PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
        .edit()
        .putInt("CURRENT_PROXY_PORT", port)
        .apply()
}

fun setProxyUser(user : String?) {
    PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
        .edit()
        .putString("CURRENT_PROXY_USER", user)
        .apply()
}

/**
 * Setting the tint needs API 21, which the annotation declares for lint.
 */
@TargetApi(21)
fun tintDrawable(drawable: Drawable, color: Int) {
    drawable.setTint(color)
}

/**
 * Creates a coroutine from this suspending function with the given [receiver] and resumes it
 * through its interceptor. If that fails, [completion] is resumed with the failure and the
 * failure is rethrown.
 */
@OptIn(InternalCoroutinesApi::class)
fun (suspend Continuation<Any?>.() -> Any?).startCoroutine(
    receiver: Continuation<Any?>,
    completion: Continuation<Any?>
) {
    try {
        // Starts the coroutine through its dispatcher with Unit as the first resume value.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // Completion learns of the failure before the exception propagates to the caller.
        completion.resumeWith(Result.failure(e))
        throw e
    }
}

/**
 * Rethrows only VirtualMachineError, ThreadDeath and LinkageError; any other throwable returns
 * normally so the caller can handle it.
 */
fun rethrowFatal(throwable: Throwable) {
    when (throwable) {
        is VirtualMachineError -> throw throwable
        is ThreadDeath -> throw throwable
        is LinkageError -> throw throwable;
    }
}

/**
 * Tries to subscribe to the source ObservableSource if it is scalar and coalesces the emission of
 * one element through a mapper function to another ObservableSource.
 *
 * @param upstream the source ObservableSource
 * @param observer the child observer
 * @param mapper the function that maps the scalar value into another ObservableSource
 * @return true if successful, false if the upstream is not a scalar supplier
 */
fun subscribeScalarFlatMap(
    upstream: ObservableSource<Any?>,
    observer: Observer<Any?>,
    mapper: Function<Any, Any>
): Boolean {
    // Only a source that can hand over its single value synchronously takes the shortcut; false
    // tells the caller to use the normal subscription path.
    if (upstream is ScalarCallable<*>) {
        val source = try {
            val t = upstream.call()
            // A null scalar means an empty source, which the check below completes straight away.
            if (t == null) {
                null
            } else {
                Objects.requireNonNull(mapper.apply(t), "The mapper returned a null ObservableSource") as ObservableSource<Any?>
            }
        } catch (ex: Throwable) {
            // Fatal errors escape here; any other failure becomes onError after an empty
            // subscription.
            rethrowFatal(ex)
            observer.onSubscribe(EmptyDisposable.INSTANCE)
            observer.onError(ex)
            return true
        }
        if (source == null) {
            observer.onSubscribe(EmptyDisposable.INSTANCE)
            observer.onComplete()
            return true
        }
        // When the mapped source is scalar too, its value is emitted directly instead of
        // subscribing.
        if (source is ScalarCallable<*>) {
            val u = 
                try {
                    source.call()
                } catch (ex: Throwable) {
                    rethrowFatal(ex)
                    observer.onSubscribe(EmptyDisposable.INSTANCE)
                    observer.onError(ex)
                    return true
                }
            if (u == null) {
                observer.onSubscribe(EmptyDisposable.INSTANCE)
                observer.onComplete()
            } else {
                // Emits u once and then completes, unless the observer disposes first.
                val sd: ScalarDisposable<Any> = ScalarDisposable(observer, u)
                observer.onSubscribe(sd)
                sd.run()
            }
        } else {
            // A non-scalar mapped source receives the observer directly.
            source.subscribe(observer)
        }

        return true
    }
    return false
}

