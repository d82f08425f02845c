/*
 * State values held in ProxyController.state, which starts at STOPPED.
 */
package app.proxy.model;

/**
 * Whether the local DNS-over-HTTPS tunnel (com.syvalix.dohp.service.ProxyService) runs: STOPPED
 * until ProxyController starts it, PROXY once pages can go through it.
 */
public enum ProxyState {
    STOPPED,
    PROXY
}
