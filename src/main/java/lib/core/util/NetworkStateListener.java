/*
 * A single-method interface, so a lambda can serve as the listener.
 */
package lib.core.util;

/**
 * Told by NetworkChangeReceiver whether the device has a network after each connectivity change.
 */
public interface NetworkStateListener {
    void onNetworkChanged(boolean isConnected);
}
