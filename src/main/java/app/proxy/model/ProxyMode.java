/*
 * Two-value choice of network route, declared in the order DIRECT, PROXY.
 */
package app.proxy.model;

/**
 * How pages reach the network: DIRECT on their own, PROXY through the local tunnel that
 * ProxyController starts.
 */
public enum ProxyMode {
    DIRECT,
    PROXY
}
