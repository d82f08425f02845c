// Stand-in for PowerTunnel (not served): a call made on each registered proxy listener.
package io.github.krlvm.powertunnel.listener;

import io.github.krlvm.powertunnel.sdk.proxy.ProxyListener;

public interface ProxyListenerCallback<T> {
    T call(ProxyListener listener);
}
