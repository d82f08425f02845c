/*
 * Collects many unrelated interface callbacks and helpers in one class. The static methods build
 * hj.i values from Base64, hex, UTF-8 text or a byte array. The instance methods supply preference
 * summaries, send a binder request, create executors, bind statement parameters and handle a
 * Retrofit callback that stores an AIO key and host. Only get() reads the mode each constructor
 * sets, and uses it to pick the executor; every other method ignores it.
 */
package app.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.s0_2;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.n_2;

import app.database.DownloadEntity;

import app.util2.m_2;

import c8.e_2;

import ch.h_2;

import com.google.android.gms.appset.zza;
import com.google.android.gms.common.internal.f_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.script.AioKey;

import f6.d_2;

import hj.x_2;

import i6.g_2;

import i7.z_2;

import ij.c_2;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import r7.i;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vh.o_2;

import w5.l_2;
import w5.p_2;

public class AppHelper implements a_2, n_2, m_2, ue.b_2, e_2, Callback, h_2, i, d_2, y9.d_2, i6.h_2 {

    public static volatile AppHelper instance;
    public static AppHelper defaultInstance;
    public final int mode;

    public AppHelper(int mode){
        this.mode = mode;
    }

    // True unless the last path segment ends with ".class", ignoring case.
    public static final boolean isNotClassFile(x_2 componentBase) {
        x_2 componentBase2 = ij.e_2.f;
        hj.i separator = c_2.a;
        hj.i component2 = componentBase.a;

        // The index of separator c_2.a is tried first; c_2.b is tried only when that search gives
        // -1.
        int i = hj.i.k(component2, separator);
        if (i == -1) {
            i = hj.i.k(component2, c_2.b);
        }
        // When a separator is found, only the text after it is checked.
        if (i != -1) {
            component2 = hj.i.o(component2, i + 1, 0, 2);
        } else if (componentBase.g() != null && component2.d() == 2) {
            component2 = hj.i.d;
        }

        String q = component2.q();
        return !o_2.H(q, ".class", true);
    }

    // Accepts standard and URL-safe Base64; returns null on malformed input.
    public static hj.i decodeBase64(String str) {
        byte[] bArr = hj.a_2.a;
        int length = str.length();
        // Trailing padding and whitespace are stripped first, so they count toward neither the
        // output size nor the final partial group.
        while (length > 0) {
            char charAt = str.charAt(length - 1);
            if (charAt != '=' && charAt != '\n' && charAt != '\r' && charAt != ' ' && charAt != '\t') {
                break;
            }
            length--;
        }
        // Sizes the output for 6 bits per remaining character, using long arithmetic so length*6
        // cannot overflow int. Example: "QQ==" trims to length 2, giving 2*6/8 = 1 byte. Embedded
        // whitespace makes the array too large; the excess is trimmed at the end.
        byte[] bArr2 = new byte[(int) ((length * 6L) / 8L)];
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        boolean z = false;
        while (true) {
            if (i >= length) {
                break;
            }
            // Each accepted character maps to its 6-bit value 0..63. For example, 'a' (97) minus
            // 71 gives 26, and '0' (48) plus 4 gives 52.
            int charAt2 = str.charAt(i);
            if ('A' <= charAt2 && charAt2 < '[') {
                charAt2 -= 65;
            } else if ('a' <= charAt2 && charAt2 < '{') {
                charAt2 -= 71;
            } else if ('0' <= charAt2 && charAt2 < ':') {
                charAt2 += 4;
            } else if (charAt2 == '+' || charAt2 == '-') {
                charAt2 = 62;
            } else if (charAt2 == '/' || charAt2 == '_') {
                charAt2 = 63;
            } else if (charAt2 == '\n' || charAt2 == '\r' || charAt2 == ' ' || charAt2 == '\t') {
                i++;
                continue;
            } else {
                // Any other character, including '=' before the end, stops decoding and produces
                // null.
                z = true;
                break;
            }
            // Every four decoded characters fill 24 bits, which are written as three bytes, high
            // byte first.
            i3 = (i3 << 6) | charAt2;
            i2++;
            if (i2 % 4 == 0) {
                bArr2[i4] = (byte) (i3 >> 16);
                bArr2[i4 + 1] = (byte) (i3 >> 8);
                bArr2[i4 + 2] = (byte) i3;
                i4 += 3;
            }
            i++;
        }
        if (z) {
            return null;
        }
        // One leftover character holds only 6 bits, less than a byte, so that case falls through
        // to return null.
        int i8 = i2 % 4;
        if (i8 != 1) {
            // Two leftover characters give 12 bits, and shifting left 12 moves them to bits
            // 16..23. Example "QQ": 'Q' is 16, so i3 = 16<<6|16 = 1040, and 1040<<12>>16 = 65, a
            // single byte 0x41.
            if (i8 == 2) {
                int i9 = i3 << 12;
                int i10 = i9 >> 16;
                bArr2[i4] = (byte) i10;
                i4++;
            } else if (i8 == 3) {
                int i12 = i3 << 6;
                bArr2[i4] = (byte) (i12 >> 16);
                bArr2[i4 + 1] = (byte) (i12 >> 8);
                i4 += 2;
            }
            // The array is shortened to the bytes actually written, which happens when embedded
            // whitespace made the first estimate too large.
            if (i4 != bArr2.length) {
                bArr2 = Arrays.copyOf(bArr2, i4);
            }
            return new hj.i(bArr2);
        }
        return null;
    }

    public static hj.i decodeHex(String str) {
        // An odd length throws before any decoding. Each pair of characters becomes one byte, and
        // the first character of the pair supplies the high four bits.
        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException(("Unexpected hex string: " + str).toString());
        }
        int length = str.length() / 2;
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            // The sum is cast to byte, keeping its low 8 bits. For example, digit values 15 and 15
            // give 240 + 15 = 255, which is stored as -1.
            bArr[i] = (byte) (((ij.b_2.a(str.charAt(i2)) << 4) + ij.b_2.a(str.charAt(i2 + 1))));
        }
        return new hj.i(bArr);
    }

    public static hj.i encodeUtf8(String str) {
        byte[] bytes = str.getBytes(vh.a_2.a);
        hj.i iVar = new hj.i(bytes);
        // The source string is kept in field c of the result, next to the encoded bytes.
        iVar.c = str;
        return iVar;
    }

    public static hj.i wrapBytes(byte[] bArr) {
        hj.i iVar = hj.i.d;
        int length = bArr.length;
        // aj.e_2.d receives the array length, offset 0 and the byte count. The bytes then pass
        // through zg.i.P over the range 0..length before being wrapped.
        aj.e_2.d(bArr.length, 0, length);
        return new hj.i(zg.i.P(bArr, 0, length));
    }

    @Override
    public void a(y9.c_2 error) {
        // The failure is only logged with its code; nothing is retried or rethrown.
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + error.a);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // Sends one binder transaction with code 1. The request parcel holds the interface token,
        // then the int 1 marking the params as present in the AIDL layout, then the params, then
        // the callback binder built around the task source.
        try {
            f_2 client = (e8.b_2) obj;
            o8.h_2 taskSource = (o8.h_2) obj2;

            e8.c_2 service = (e8.c_2) client.getService();
            zza params = new zza(null, null);

            android.support.v4.media.session.d_2 callback = new android.support.v4.media.session.d_2(taskSource);

            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");

            int i2 = e8.a_2.a;
            obtain.writeInt(1);
            params.writeToParcel(obtain, 0);

            obtain.writeStrongBinder(callback);
            Parcel obtain2 = Parcel.obtain();

            try {
                service.a.transact(1, obtain, obtain2, 0);
                // readException rethrows any exception that the remote side wrote into the reply.
                obtain2.readException();
            } finally {
                // Both parcels go back to the pool even when transact or readException throws.
                obtain.recycle();
                obtain2.recycle();
            }
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, leaves unchanged because accept declares no
            // checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public CharSequence b(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        // Finds the index of the current value A0 among the entries. For example, -1 or a null
        // entry array leaves entry null, and the not_set text is returned.
        int index = listPreference.y(listPreference.A0);
        CharSequence[] entries;
        CharSequence entry;
        if (index >= 0 && (entries = listPreference.y0) != null) {
            entry = entries[index];
        } else {
            entry = null;
        }
        Context context = ((Preference) listPreference).a;
        if (TextUtils.isEmpty(entry)) {
            String string = context.getString(R.string.not_set);
            return string;
        } else {
            // The same lookup runs a second time, and the entry it finds is returned as the
            // summary.
            int yVar = listPreference.y(listPreference.A0);
            if (yVar >= 0) {
                CharSequence[] entries2 = listPreference.y0;
                if (entries2 != null) {
                    CharSequence charSequence = entries2[yVar];
                    return charSequence;
                }
            }
            return null;
        }
    }

    // Prefers the remote version; falls back to the local one when no remote is available.
    @Override
    public c8.d_2 c(Context context, String str, c8.c_2 versions) {
        // Calls e(context, str, true) and stores the result in b. Any nonzero result sets c to 1,
        // and h is not called. Otherwise h's result goes to a, and c becomes -1 only when that is
        // nonzero. When both are zero, c is left untouched.
        c8.d_2 result = new c8.d_2();

        int i3 = versions.e(context, str, true);
        result.b = i3;

        int i = result.b;

        if(i != 0){
            result.c = 1;
        } else {
            int i2 = versions.h(context, str);
            result.a = i2;

            if (i2 != 0) {
                result.c = -1;
            }
        }

        return result;
    }

    @Override
    public long e(w5.f_2 input) {
        // Returns -1 for every input, without reading it.
        return -1L;
    }

    @Override
    public p_2 f() {
        return new l_2(-9223372036854775807L);
    }

    @Override
    public i6.i g(g_2 g) throws IOException {
        int i = z_2.a;
        // This test is true for every value below 31, so the first branch covers all of those, and
        // the second runs only from 31 upward.
        if (i < 23 || i < 31) {
            ra.e_2 syncFactory = new ra.e_2(27);
            return syncFactory.g(g);
        } else {
            // Computes b from g.c.l, passes it to z_2.v, calls i7.a_2.v, and then builds the
            // factory with b.
            int b = i7.m_2.f(g.c.l);
            z_2.v(b);
            i7.a_2.v();
            l3.l_2 asyncFactory = new l3.l_2(b);
            return asyncFactory.g(g);
        }
    }

    @Override
    public Object get() {

        int i = this.mode;
        // Each call creates a new executor. Mode 9 wraps a single-thread executor. Every other
        // mode wraps a ThreadPoolExecutor with no core threads, an unbounded deque and a 60-second
        // keep-alive for idle threads.
        switch (i) {
            case 9:{
                ExecutorService executor = Executors.newSingleThreadExecutor();
                ye.m_2 scheduler = vg.e_2.a;
                return new pf.h_2(executor);
            }
            default: {
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque());
                ye.m_2 scheduler = vg.e_2.a;
                return new pf.h_2(executor);
            }
        }

    }

    public void bindEntryStatement(m2.c_2 statementDb, Object obj) {
        // The object must be a DownloadEntity, or this cast throws ClassCastException. The
        // parameter numbers that follow must match the placeholder order of the statement this is
        // used with.
        DownloadEntity downloadEntity = (DownloadEntity)obj;
        statementDb.v(1, downloadEntity.a);
        statementDb.v(2, downloadEntity.b);
        statementDb.v(3, downloadEntity.c);
        statementDb.v(4, downloadEntity.d);
        statementDb.d(5, downloadEntity.e);
        statementDb.v(6, downloadEntity.f);
        statementDb.d(7, downloadEntity.g);
        statementDb.v(8, downloadEntity.h);
        statementDb.d(9, downloadEntity.i);
        statementDb.d(10, downloadEntity.j);
        statementDb.y(downloadEntity.k);
        statementDb.v(12, downloadEntity.l);
        statementDb.d(13, downloadEntity.m);
        statementDb.v(14, downloadEntity.n);
        statementDb.v(15, downloadEntity.o);
        statementDb.v(16, downloadEntity.p);
        statementDb.v(17, downloadEntity.q);
        statementDb.d(18, downloadEntity.e);
    }

    @Override
    public void i(long l) {
    }

    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES, which fills in the signatures array. An unknown
        // package throws NameNotFoundException.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    public boolean isSpannedCharSequence(CharSequence charSequence) {
        return charSequence instanceof u0.c_2;
    }

    /**
     * Failures are dropped, so the stored AIO values keep whatever they held before.
     */
    @Override
    public void onFailure(Call call, Throwable th) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Retrofit leaves body() null for unsuccessful responses, and in that case nothing is
        // stored.
        AioKey aioKey = (AioKey) response.body();
        if (aioKey != null) {
            String key = aioKey.getKey();
            // Key and host are written in two separate apply() edits. apply writes to disk
            // asynchronously, so a reader may briefly see the new key alongside the old host.
            PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp()).edit().putString("AIO_KEY", key).apply();

            String host = aioKey.getHost();
            PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp()).edit().putString("AIO_HOST", host).apply();
        }
    }

    public AppHelper(Object obj, int mode) {
        // The object argument is ignored; only the mode is kept.
        this.mode = mode;
    }

    public AppHelper() {
        int i = 13;
        this.mode = i;
        new v.e_2(0);
        new HashMap<>();
    }

    public AppHelper(g4_2 measurementObject, s0_2 fragmentObject){
        // Neither argument is used; this constructor always sets mode 8.
        this.mode = 8;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable passes through unchanged. The
        // RuntimeException return type only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
