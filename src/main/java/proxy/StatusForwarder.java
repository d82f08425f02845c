/*
 * Passes every proxy status change from the tunnel straight to the manager's onStatusChange
 * consumer; ServerTask registers it once the tunnel has started.
 */
package proxy;

import io.github.krlvm.powertunnel.sdk.ServerAdapter;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyStatus;

import kotlin.jvm.internal.Intrinsics;

public final class StatusForwarder extends ServerAdapter {
    public final ProxyManager manager;
    public StatusForwarder(ProxyManager manager) {
        this.manager = manager;
    }
    @Override
    public final void onProxyStatusChanged(ProxyStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        manager.onStatusChange.accept(status);
    }
}
