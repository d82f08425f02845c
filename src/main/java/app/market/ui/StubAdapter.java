/*
 * Multi-interface adapter whose behaviour is chosen by an integer kind; most interface methods
 * give fixed no-op or constant answers. The methods that do work are create(), which picks a
 * collection type by kind, getValue(), which picks one stored flag reader by kind, j(), which adds
 * window insets to relative padding, and resolve(), which turns a host name and port into a socket
 * address.
 */
package app.market.ui;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.internal.measurement.a9_2;
import com.google.android.gms.internal.measurement.c9_2;
import com.google.android.gms.internal.measurement.n6_2;
import com.google.android.gms.internal.measurement.p6_2;
import com.google.android.gms.internal.measurement.s6;
import com.google.android.gms.internal.measurement.u6_2;
import com.google.android.gms.internal.measurement.u8_2;
import com.google.android.gms.internal.measurement.w8_2;
import com.google.android.gms.internal.measurement.x7_2;
import com.google.android.gms.internal.measurement.z7_2;
import com.google.android.material.chip.ChipGroup;

import anim.FrameSource;
import app.common.BrowserView;
import bitmaps.BitmapInfo;
import buffers.SampleBuffer;
import collections.InstanceFactory;
import collections.LinkedMap;
import compat.InsetsCompat;
import compat.ViewCallback;
import handlers.Callback;
import items.ItemHolder;
import mappers.ItemDelayMapper;
import output.DefaultShimmerConfig;
import output.Mapping;
import output.OutputSink;
import output.ShimmerConfig;
import streams.SampleSource;
import timing.TimingSource;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentHashMap;

public final class StubAdapter
        implements ValueSupplier, org.littleshoot.proxy.d_2, FrameSource, com.google.android.material.internal.h0_2,
        SampleSource, Callback, ViewCallback, OutputSink, TimingSource, InstanceFactory, ItemDelayMapper {
    public final int kind;

    public StubAdapter(int i) {
        this.kind = i;
    }

    /**
     * Reads the global animator duration scale, falling back to 1.0 when the setting is absent.
     */
    public static float getAnimatorDurationScale(ContentResolver contentResolver) {
        return Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f);
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final Object apply(Object obj) {
        Object object[] = (Object[]) obj;
        // Only a three-element Object array passes this check; any other length throws
        // IllegalArgumentException.
        if (object.length != 3) {
            throw new IllegalArgumentException("Array of size 3 expected but got " + object.length);
        }
        Object object0 = object[0];
        Object object1 = object[1];
        Object object2 = object[2];
        throw null;
    }

    @Override
    public final void onRangeChanged(int i, int i2, int i3, boolean z) {
    }

    @Override
    public final boolean isCached(float f) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public final ItemHolder getCurrentItem() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public final boolean hasChanged(float f) {
        return false;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final int skip(long j) {
        return 0;
    }

    @Override
    public final Long getTotalTimeInUiThreadMillis() {
        return null;
    }

    @Override
    public final void setMapping(Mapping mapping) {
    }

    @Override
    public final void finish() {
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final InsetsCompat j(View view, InsetsCompat insetsCompat, com.google.android.material.internal.i0_2 padding) {
        // padding.d is the bottom value and grows by the bottom inset; the top value b is passed
        // through unchanged. The sums are stored back into padding, so a second call with the same
        // padding object adds the insets again.
        int paddingStart = padding.d;
        padding.d = paddingStart + insetsCompat.getBottom();
        int direction = view.getLayoutDirection();
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL, in which the left and right insets swap
        // so start and end follow reading order.
        boolean tail = direction == 1;
        int paddingLeft = insetsCompat.getLeft();
        int paddingRight = insetsCompat.getRight();
        int paddingLeftSystemWindowInsets = tail ? paddingRight : paddingLeft;
        // Example: left inset 10, right inset 20, start 8 and end 4 give start 18 and end 24 in
        // left-to-right layout, but start 28 and end 14 in right-to-left layout.
        int paddingLeftNew = padding.a + paddingLeftSystemWindowInsets;
        padding.a = paddingLeftNew;
        int endInset = tail ? paddingLeft : paddingRight;
        int paddingRightNew = padding.c + endInset;
        padding.c = paddingRightNew;
        view.setPaddingRelative(paddingLeftNew, padding.b, paddingRightNew, padding.d);
        return insetsCompat;
    }

    @Override
    public final int read(BrowserView browserView, SampleBuffer buffer, int i) {
        // Every call writes flag value 4 into the buffer and returns -4, without reading
        // browserView or i.
        buffer.flags = 4;
        return -4;
    }

    @Override
    public final float getEnd() {
        return 1.0f;
    }

    @Override
    public final void release() {
    }

    @Override
    public final float getStart() {
        return 0.0f;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, BitmapInfo bitmapInfo) {
    }

    @Override
    public final void onBoundsChanged(int i, int i2, int i3, int i4) {
    }

    @Override
    public final Object create() {
        // kind 26 gives a ConcurrentHashMap, 27 a LinkedMap, and any other kind, including the 24
        // set by the ChipGroup constructor, an ArrayDeque.
        switch (this.kind) {
            case 26:
                return new ConcurrentHashMap();

            case 27:
                return new LinkedMap();

            default:
                return new ArrayDeque();
        }
    }

    @Override
    public final InetSocketAddress resolve(String host, int port) throws UnknownHostException {
        // InetAddress.getByName may block on a DNS lookup and throws UnknownHostException when the
        // name cannot be resolved; an IP literal is parsed without a lookup.
        InetAddress address = InetAddress.getByName(host);
        return new InetSocketAddress(address, port);
    }

    @Override
    public final ShimmerConfig createConfig(int i, int i2) {
        return new DefaultShimmerConfig();
    }

    @Override
    public final Object getValue() {
        // Each case first calls get() on a holder's b field, then reads one stored value through
        // a(); the getClass() calls make a null result fail at once with NullPointerException.
        // Kinds 0 to 3, 5, 6 and the default return Booleans, while kind 4 returns an int.
        switch (this.kind) {
            default:
                s6.b.get();
                Boolean b = (Boolean) u6_2.a.a();
                b.getClass();
                return b;
            case 3:
                a9_2.b.get();
                Boolean c = (Boolean) c9_2.b.a();
                c.getClass();
                return c;
            case 4:
                n6_2.b.get();
                Long l = (Long) p6_2.N.a();
                // Narrowing keeps only the low 32 bits, so a stored 4294967297L becomes 1.
                return (int) l.longValue();
            case 1:
                u8_2.b.get();
                Boolean b1 = (Boolean) w8_2.f.a();
                b1.getClass();
                return b1;
            case 0:
                u8_2.b.get();
                Boolean b2 = (Boolean) w8_2.e.a();
                b2.getClass();
                return b2;
            case 5:
                x7_2.b.get();
                Boolean b3 = (Boolean) z7_2.a.a();
                b3.getClass();
                return b3;
            case 6:
                x7_2.b.get();
                Boolean b4 = (Boolean) z7_2.b.a();
                b4.getClass();
                return b4;
            case 2:
                u8_2.b.get();
                Boolean b5 = (Boolean) w8_2.c.a();
                b5.getClass();
                return b5;
        }
    }

    public StubAdapter(ChipGroup group) {
        // kind is fixed at 24 and the group is not stored, so create() falls to its ArrayDeque
        // default.
        this.kind = 24;
    }
}
