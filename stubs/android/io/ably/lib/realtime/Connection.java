// Stand-in for io.ably.lib.realtime.Connection (the realtime service's client, see AblyRealtime): the
// connection's state, reported to its listeners on the service's thread. The client connects as soon as it
// is made, so a listener added once the connection has settled hears at once where it stands.
package io.ably.lib.realtime;

import io.ably.lib.types.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

public class Connection {
    ConnectionState state = ConnectionState.initialized;
    private ErrorInfo reason;
    private final List<ConnectionStateListener> listeners = new ArrayList<>();

    public synchronized void on(ConnectionStateListener listener) {
        listeners.add(listener);
        if (state == ConnectionState.connected || state == ConnectionState.failed) {
            listener.onConnectionStateChanged(new ConnectionStateListener.ConnectionStateChange(state, reason));
        }
    }

    synchronized void change(ConnectionState current, ErrorInfo reason) {
        state = current;
        this.reason = reason;
        for (ConnectionStateListener listener : listeners) {
            listener.onConnectionStateChanged(new ConnectionStateListener.ConnectionStateChange(current, reason));
        }
    }
}
