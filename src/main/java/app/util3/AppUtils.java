package app.util3;

import android.graphics.Color;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ProxyInfo;
import android.os.Bundle;
import android.util.ArrayMap;
import android.webkit.WebView;

import app.browser.util.ImageUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.libversion.LibraryVersion;


import work.ActionDispatcher;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.internal.h_2;


import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function1;

import com.google.firebase.components.Component;
import app.components.ComponentFactory;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Qualified;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntries;

import app.dimens.DimensionUtils;

import app.codec.Base64Tables;

import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;

public abstract class AppUtils {

    /**
     * Returns itemSize plus itemSpacing for every item after the first.
     */
    public static float spacingOffset(float itemSize, float itemSpacing, int count) {
        // Spacing counts only between items. 4 items of size 10 with spacing 2 give 10 + 3*2 = 16,
        // and a count of 0 or 1 gives itemSize alone.
        return itemSize + itemSpacing * Math.max(0, count - 1);
    }

    /**
     * If count > 0: returns offset + spacing / 2.
     * If count <= 0: returns offset unchanged.
     */
    public static float centerOffset(float offset, float spacing, int count) {
        // For example, offset 10, spacing 4 and count 2 give 12.
        if (count > 0) {
            return offset + spacing / 2.0f;
        }
        return offset;
    }

    /**
     * Appends count comma-separated "?" placeholders to the builder.
     */
    public static final void appendPlaceholders(int count, StringBuilder builder) {
        // A count of 3 appends "?,?,?", and zero or negative appends nothing. No leading or
        // trailing comma is ever written.
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }

    /**
     * Blocks until the Task completes or 30 seconds pass, then returns its result.
     */
    public static Object awaitTask(Task task)
            throws InterruptedException, ExecutionException, TimeoutException {

        // The 30000 below is read in milliseconds, giving a 30-second limit.
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;

        // Blocking the main thread would freeze the UI, so such calls are refused up front.
        Preconditions.checkNotMainThread("Must not be called on the main application thread");

        Preconditions.checkNotGoogleApiHandlerThread();

        Preconditions.checkNotNull(task, "Task must not be null");

        Preconditions.checkNotNull(timeUnit, "TimeUnit must not be null");

        // A task that is already complete is answered at once, without registering listeners.
        if (task.isComplete()) {

            return getResultOrThrow(task);

        }

        LatchHolder latchHolder = new LatchHolder();
        Executor directExecutor = Runnable::run;

        // Any Task implementation is accepted; the listeners go through the public Task API.
        // The same holder is registered for three callback kinds on the direct executor, and the
        // wait below blocks on its latch.
        task.addOnSuccessListener(directExecutor, latchHolder);


        task.addOnFailureListener(directExecutor, latchHolder);


        task.addOnCanceledListener(directExecutor, latchHolder);


        // On timeout the task keeps running. Only this caller gives up, with TimeoutException.
        if (!latchHolder.latch.await(30000L, timeUnit)) {

            throw new TimeoutException("Timed out waiting for Task");

        }

        // This is reached only after the latch opens.
        return getResultOrThrow(task);

    }

    /**
     * Blocks without a time limit until the Task completes, then returns its result.
     */
    public static Object waitForTask(Task task) throws InterruptedException, ExecutionException {

        Preconditions.checkNotMainThread("Must not be called on the main application thread");

        Preconditions.checkNotGoogleApiHandlerThread();

        if (task.isComplete()) {

            return getResultOrThrow(task);

        }

        LatchHolder latchHolder = new LatchHolder();
        Executor directExecutor = Runnable::run;
        task.addOnSuccessListener(directExecutor, latchHolder);
        task.addOnFailureListener(directExecutor, latchHolder);
        task.addOnCanceledListener(directExecutor, latchHolder);

        // There is no time limit. If the task never completes, this thread waits until
        // interrupted.
        latchHolder.latch.await();

        return getResultOrThrow(task);

    }

    /**
     * Runs a Callable on the provided Executor and returns a Task for its result.
     *
     * Does NOT block. Work starts asynchronously — caller must await the
     * returned Task for the result.
     */
    public static Task callAsync(Callable callable, Executor executor) {
        checkExecutor(executor);

        // The callable runs whenever the executor schedules it. The Task is returned immediately
        // and may still be pending.
        return Tasks.call(executor, callable);

    }

    private static void checkExecutor(Executor executor) {
        Preconditions.checkNotNull(executor, "Executor must not be null");
    }

    /**
     * Creates a dynamic proxy for the given interface, with the provided
     * InvocationHandler receiving all method calls.
     *
     * Returns null if handler is null.
     */
    public static <T> T createProxy(Class<T> interfaceClass, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        // The proxy is defined in this class's loader. So interfaceClass must be an interface
        // visible to it, or newProxyInstance throws IllegalArgumentException.
        return interfaceClass.cast(
                Proxy.newProxyInstance(
                        AppUtils.class.getClassLoader(),
                        new Class<?>[]{ interfaceClass },
                        handler
                )
        );
    }

    /**
     * Clamps a float value to the inclusive range [min, max].
     */
    public static float clampFloat(float value, float min, float max) {
        // min is tested first, so if min > max, inputs below min return min and all others return
        // max.
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Clamps an int value to the inclusive range [min, max].
     */
    public static int clampInt(int value, int min, int max) {
        // min is tested first, so if min > max, inputs below min return min and all others return
        // max.
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Builds a component that provides a fixed LibraryVersion.
     */
    public static Component libraryVersionComponent(String name, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(name, version);
        HashSet set = new HashSet<>();
        HashSet dependencies = new HashSet<>();
        HashSet publishedEvents = new HashSet<>();
        set.add(Qualified.unqualified(LibraryVersion.class));
        ComponentFactory factory = new ComponentFactory(libraryVersion);
        // The component provides only LibraryVersion and has no dependencies. The sets are passed
        // as fresh copies.
        return Component.intoSetBuilder(LibraryVersion.class).factory(factory).build();
    }

    /**
     * Draws the drawable resource onto a white rounded rectangle, inset by the corner radius.
     */
    public static Bitmap roundedBitmap(Context context, int resId) {
        Bitmap source = ImageUtils.getBitmap(context, resId);
        // The result has the same size as the source. The white rounded background fills it, and
        // the source is scaled into a rect shrunk by the radius on every side.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // The same pixel value serves as both corner radius and inset. With 6 px, a 100x100 source
        // is drawn into the central 88x88.
        int radiusPx = DimensionUtils.dpToPx(2.0F);
        RectF bounds = new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight());
        float radius = radiusPx;
        canvas.drawRoundRect(bounds, radius, radius, paint);
        canvas.drawBitmap(source, null,
                new Rect(Math.round(bounds.left + radius), Math.round(bounds.top + radius),
                        Math.round(bounds.right - radius), Math.round(bounds.bottom - radius)), paint);
        return result;
    }

    public static String describeValue(Object value, String label) {
        // value must be non-null, while a null label still concatenates. For example, label "x"
        // with value 5 gives "x value: 5".
        Intrinsics.checkNotNullParameter(value, "value");
        return label + " value: " + value;
    }

    /**
     * Integer division rounded toward positive infinity.
     */
    public static int divideCeiling(int dividend, int divisor) {
        RoundingMode mode = RoundingMode.CEILING;
        mode.getClass();
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java division truncates toward zero, so the quotient needs adjusting only when a
        // remainder is left.
        int quotient = dividend / divisor;
        int remainder = dividend - divisor * quotient;
        if (remainder != 0) {
            // +1 when the exact result is positive, -1 when it is negative
            int signum = (dividend ^ divisor) >> 31 | 1;
            switch (mode) {
                case UNNECESSARY:
                    if (remainder != 0) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    return quotient;
                case DOWN:
                    return quotient;
                case FLOOR:
                    if (signum < 0) {
                        break;
                    }
                    return quotient;
                case UP:
                    break;
                // With the mode fixed to CEILING, only a positive exact result is bumped. 7/2
                // gives quotient 3 and returns 4, while -7/2 gives -3 and stays there.
                case CEILING:
                    if (signum > 0) {
                        break;
                    }
                    return quotient;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    {
                        int absRemainder = Math.abs(remainder);
                        int comparison = absRemainder - (Math.abs(divisor) - absRemainder);
                        if (comparison == 0) {
                            RoundingMode halfUp = RoundingMode.HALF_UP;
                            RoundingMode halfEven = RoundingMode.HALF_EVEN;
                            return quotient;
                        }
                        if (comparison > 0) {
                            break;
                        }
                        return quotient;
                    }
                default:
                    throw new AssertionError();
            }
            return quotient + signum;
        }
        return quotient;
    }

    /**
     * Converts a dp value to pixels at half the display density.
     */
    public static final int dipToPixels(float dp, Resources resources) {
        // This is half the usual dp conversion, truncated. 10 dp at density 3 gives 15 px, and 1
        // dp at density 1 gives 0.
        return (int) (dp * resources.getDisplayMetrics().density * 0.5F);
    }

    /**
     * Encodes a byte array to Base64, breaking lines with '\n'.
     * Each output line contains at most 76 Base64 characters (19 groups of 4),
     * no '=' padding is written and the output ends with a newline.
     */
    public static byte[] encodeMime(byte[] input) {
        int n = input.length;
        byte[] alphabet = Base64Tables.ALPHABET;

        // The length is unpadded: 4 chars per full 3-byte group, plus 2 for one leftover byte or 3
        // for two. For example, 5 bytes give 4 + 3 = 7.
        int encodedLen = 4 * (n / 3);
        switch (n % 3) {
            case 1:
                encodedLen += 2;
                break;
            case 2:
                encodedLen += 3;
                break;
        }

        // Each output line covers up to 57 input bytes (19 groups), so 58 bytes need 2 newlines.
        // Empty input yields an empty array with no newline.
        if (n > 0) {
            // One newline per line of at most 57 input bytes
            encodedLen += (((n - 1) / 57) + 1);
        }

        byte[] output = new byte[encodedLen];
        int posn = 0;
        int outputCol = 0;
        int groupsLeft = 19;
        while ((n - posn) >= 3) {
            int b1 = (input[posn] & 0xFF);
            int b2 = (input[posn + 1] & 0xFF);
            int b3 = (input[posn + 2] & 0xFF);
            int index = ((b1 << 16) | (b2 << 8) | b3);
            output[outputCol] = alphabet[(index >> 18) & 0x3F];
            output[outputCol + 1] = alphabet[(index >> 12) & 0x3F];
            output[outputCol + 2] = alphabet[(index >> 6) & 0x3F];
            output[outputCol + 3] = alphabet[index & 0x3F];
            outputCol += 4;
            // Add newline every 76 chars (19 groups of 4)
            if (--groupsLeft == 0) {
                output[outputCol++] = (byte) 10;
                groupsLeft = 19;
            }
            posn += 3;
        }

        // With one leftover byte, its 8 bits shifted left by 4 fill two 6-bit characters, then the
        // final newline is written.
        if (posn == (n - 1)) {
            int b1 = (input[posn] & 0xFF);
            int index = (b1 << 4);
            output[outputCol] = alphabet[(index >> 6) & 0x3F];
            output[outputCol + 1] = alphabet[index & 0x3F];
            output[outputCol + 2] = (byte) 10;
        } else if (posn == (n - 2)) {
            int b1 = (input[posn] & 0xFF);
            int b2 = (input[posn + 1] & 0xFF);
            int index = ((b1 << 10) | (b2 << 2));
            output[outputCol] = alphabet[(index >> 12) & 0x3F];
            output[outputCol + 1] = alphabet[(index >> 6) & 0x3F];
            output[outputCol + 2] = alphabet[index & 0x3F];
            output[outputCol + 3] = (byte) 10;
        } else if (outputCol > 0 && groupsLeft != 19) {
            // Only add the last newline if we've written some output, but not at line-end.
            output[outputCol] = (byte) 10;
        }

        return output;
    }

    public static final EnumEntries enumEntries(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        return kotlin.enums.EnumEntriesKt.enumEntries(entries);
    }

    /**
     * Builds a LibraryVersion component that depends on Context.
     */
    public static Component libraryVersionComponentFromContext(String name, h_2 extractor) {
        Class[] interfaces = new Class[0];
        HashSet set = new HashSet<>();
        HashSet dependencies = new HashSet<>();
        HashSet publishedEvents = new HashSet<>();
        set.add(Qualified.unqualified(LibraryVersion.class));
        for (Class anInterface : interfaces) {
            Preconditions.checkNotNull(anInterface, "Null interface");
            set.add(Qualified.unqualified(anInterface));
        }
        // Context is a required dependency of this component.
        Dependency dependency = Dependency.required(Context.class);
        // A component may not require a type it also provides.
        if (set.contains(dependency.getInterface())) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        dependencies.add(dependency);
        ActionDispatcher factory = new ActionDispatcher(name, 7, extractor);
        return Component.intoSetBuilder(LibraryVersion.class).add(dependency).factory(factory).build();
    }

    public static final WorkGenerationalId toWorkKey(WorkSpec record) {
        Intrinsics.checkNotNullParameter(record, "<this>");
        // The key carries only the id and version of the record.
        return new WorkGenerationalId(record.id, record.getGeneration());
    }

    /**
     * Base-2 logarithm of a power of two; throws for any other positive value.
     */
    public static int log2(int value) {
        RoundingMode mode = RoundingMode.UNNECESSARY;
        // Zero and negatives are rejected before the bit test, which needs value > 0.
        if (value <= 0) {
            throw new IllegalArgumentException(new StringBuilder(27).append("x (").append(value).append(") must be > 0")
                    .toString());
        }
        int one = 1;
        switch (mode) {
            case UNNECESSARY:
                // (value - 1) & value is zero only for powers of two, so 8 passes and 6 throws
                // ArithmeticException.
                if (((value > 0 ? 1 : 0) & ((value - 1 & value) != 0 ? 0 : one)) == 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                break;
            case DOWN:
            case FLOOR:
                break;
            case UP:
            case CEILING:
                return 32 - Integer.numberOfLeadingZeros(value - 1);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                {
                    int numberOfLeadingZeros = Integer.numberOfLeadingZeros(value);
                    return 31 - numberOfLeadingZeros + (~~((-1257966797 >>> numberOfLeadingZeros) - value) >>> 31);
                }
            default:
                throw new AssertionError();
        }
        // This is the index of the highest set bit. For example, 8 has 28 leading zeros, giving 3.
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    /**
     * Points the WebView's proxy at host:port by notifying the registered proxy
     * change receivers via reflection; falls back to the system proxy properties.
     */
    public static void applyWebViewProxy(WebView view, String host, int port) {
        // The proxy is set by reaching into the framework's registered receivers by reflection.
        // Any failure here, from a missing field to blocked access, drops to the catch block
        // below.
        Context applicationContext = view.getContext().getApplicationContext();
        try {
            Field loadedApkField = applicationContext.getClass().getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(applicationContext);
            Field receiversField = Class.forName("android.app.LoadedApk").getDeclaredField("mReceivers");
            receiversField.setAccessible(true);
            // mReceivers maps each registering context to its own receiver map, so the receivers
            // of every context are scanned here, not only those of the application.
            Iterator iterator = ((ArrayMap) receiversField.get(loadedApk)).values().iterator();
            boolean delivered = false;
            while (iterator.hasNext()) {
                for (Object receiver : ((ArrayMap) iterator.next()).keySet()) {
                    Class receiverClass = receiver.getClass();
                    // Only receivers whose class name contains ProxyChangeListener get the
                    // synthetic PROXY_CHANGE intent carrying a direct proxy for host:port.
                    if (receiverClass.getName().contains("ProxyChangeListener")) {
                        Method onReceive = receiverClass.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        Object[] args = new Object[2];
                        args[0] = applicationContext;
                        Intent intent = new Intent("android.intent.action.PROXY_CHANGE");
                        args[1] = intent;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("android.intent.extra.PROXY_INFO",
                                ProxyInfo.buildDirectProxy(host, port, new ArrayList(1)));
                        intent.putExtras(bundle);
                        onReceive.invoke(receiver, args);
                        delivered = true;
                    }
                }
            }
            // With no WebView proxy listener registered (yet), nothing took the change: fall back
            // to the system properties, which the WebView reads when it starts and the app's own
            // HTTP clients read on every request.
            if (!delivered) {
                throw new IllegalStateException("no ProxyChangeListener");
            }
        } catch (Exception e) {
            view.getContext();
            Context context = view.getContext();
            // A null host clears the proxy properties. Otherwise both HTTP and HTTPS point at
            // host:port, and the listed hosts bypass the proxy.
            if (host == null) {
                System.clearProperty("http.proxyHost");
                System.clearProperty("http.proxyPort");
                System.clearProperty("https.proxyHost");
                System.clearProperty("https.proxyPort");
            } else {
                System.setProperty("http.proxyHost", host);
                System.setProperty("http.proxyPort", "" + port);
                System.setProperty("https.proxyHost", host);
                System.setProperty("https.proxyPort", "" + port);
                System.setProperty("http.nonProxyHosts",
                        "localhost|127.0.0.1|googleads.g.doubleclick.net|csi.gstatic.com|imasdk.googleapis.com");
                System.setProperty("https.nonProxyHosts",
                        "localhost|127.0.0.1|googleads.g.doubleclick.net|csi.gstatic.com|imasdk.googleapis.com");
            }
            try {
                Context appContext = context.getApplicationContext();
                Field loadedApkField = Class.forName("android.app.Application").getField("mLoadedApk");
                loadedApkField.setAccessible(true);
                Object loadedApk = loadedApkField.get(appContext);
                Field receiversField = Class.forName("android.app.LoadedApk").getDeclaredField("mReceivers");
                receiversField.setAccessible(true);
                // This retry walks only receivers registered under the application context. Its
                // intent carries no proxy extras, so they must read the system properties set
                // above.
                for (Object receiver : ((Map) ((Map) receiversField.get(loadedApk)).get(appContext)).keySet()) {
                    Method onReceive = receiver.getClass().getDeclaredMethod("onReceive", Context.class, Intent.class);
                    // One receiver failing must not stop the others, so its exception is dropped.
                    try {
                        onReceive.invoke(receiver, appContext, new Intent("android.intent.action.PROXY_CHANGE"));
                    } catch (Exception ignored) {}
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                e1.getMessage();
            }
        }
    }

    /**
     * If count > 0: returns offset + size / 2.
     * If count <= 0: returns defaultOffset unchanged.
     */
    public static float centerOffsetWeighted(float defaultOffset, float offset, float size, int count) {
        // With no items, offset and size are ignored entirely.
        if (count > 0) {
            return offset + size / 2.0f;
        }
        return defaultOffset;
    }

    /**
     * Returns the result of a completed Task.
     *
     * Throws CancellationException if the Task was canceled and
     * ExecutionException wrapping the Task's failure otherwise.
     */
    public static Object getResultOrThrow(Task task) throws ExecutionException {
        // Precondition: the task is complete. Both waiting methods check or wait for that first.
        if (task.isSuccessful()) {
            return task.getResult();
        }

        // Cancellation is told apart from failure by the Task's own flag.
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }

        throw new ExecutionException(task.getException());
    }

    /**
     * Opens its latch on the first success, failure or cancellation it hears of; the two waiting
     * methods register one of these for all three.
     */
    private static final class LatchHolder implements OnSuccessListener, OnFailureListener, OnCanceledListener {
        final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onSuccess(Object result) {
            this.latch.countDown();
        }

        @Override
        public void onFailure(Exception e) {
            this.latch.countDown();
        }

        @Override
        public void onCanceled() {
            this.latch.countDown();
        }
    }

    public abstract Object resolve();

    public abstract AppUtils withCallback(String name, Function1 consumer);

}
