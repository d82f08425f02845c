/*
 * One class serves two roles, chosen by how it is used. As a Retrofit callback it writes the DNS
 * settings response into preferences; as a javax.inject Provider it returns target unchanged. For
 * the callback, target must be a ProxyManager: its service gives the preferences and its logTag
 * labels the failure log.
 */
package app.dns;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.syvalix.dohp.data.model.DnsSetting;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import proxy.ProxyManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Kind 28 receives the tunnel's DNS settings for a ProxyManager and keeps them in the service's
 * default preferences under the keys ProxyManager reads when the tunnel starts. A value the
 * server leaves out keeps the stored one. A failure changes nothing. Any other kind only holds
 * target and hands it out as a provider (MultiCallbackHandler reads a TabRegistry that way).
 */
public final class DnsCallback implements Callback, Provider<Object> {
    public final Object target;
    public final int kind;

    public DnsCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Returns the same target reference whatever kind is, with no check.
     */
    @Override
    public Object get() {
        return this.target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        DnsSetting setting = (DnsSetting) response.body();
        // A null body, which Retrofit gives for a status outside 2xx, leaves every stored setting
        // as it was.
        if (setting == null) {
            return;
        }
        ProxyManager manager = (ProxyManager) this.target;
        // All keys go through one editor, and the single apply at the end commits them together,
        // so readers never see only part of one response.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(manager.service).edit();
        putString(editor, "DNS_PRESET", setting.getDnsPreset());
        putString(editor, "DNS", setting.getDns());
        putBoolean(editor, "DNSSEC", setting.getDnssec());
        putBoolean(editor, "ALLOW_INSECURE", setting.getAllowInsecure());
        putBoolean(editor, "IGNORE_SYSTEM_HOST", setting.getIgnoreSystemHost());
        putBoolean(editor, "ALLOW_REQUEST_TO_ORIGIN_SERVER", setting.getAllowRequestToOriginServer());
        putBoolean(editor, "UPSTREAM_PROXY", setting.getUpstreamProxy());
        putString(editor, "UPSTREAM_PROXY_PROTOCOL", setting.getUpstreamProxyProtocol());
        putString(editor, "UPSTREAM_PROXY_HOST", setting.getUpstreamProxyHost());
        // The port is kept as text, the same type the response carries.
        putString(editor, "UPSTREAM_PROXY_PORT", setting.getUpstreamProxyPort());
        putString(editor, "UPSTREAM_PROXY_USER", setting.getUpstreamProxyUser());
        putString(editor, "UPSTREAM_PROXY_PASS", setting.getUpstreamProxyPass());
        editor.apply();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Log.e(((ProxyManager) this.target).logTag, "DNS settings request failed: " + t);
    }

    /**
     * Skips a null value so the stored one stays; for example a response without dns keeps the
     * earlier DNS value.
     */
    private static void putString(SharedPreferences.Editor editor, String key, String value) {
        if (value != null) {
            editor.putString(key, value);
        }
    }

    /**
     * Same rule for flags: a null Boolean keeps the stored flag instead of being unboxed, which
     * would throw.
     */
    private static void putBoolean(SharedPreferences.Editor editor, String key, Boolean value) {
        if (value != null) {
            editor.putBoolean(key, value);
        }
    }
}
