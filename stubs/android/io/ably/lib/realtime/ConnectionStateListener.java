// Stand-in for io.ably.lib.realtime.ConnectionStateListener (the realtime service's client, see AblyRealtime).
package io.ably.lib.realtime;

import io.ably.lib.types.ErrorInfo;

public interface ConnectionStateListener {

    void onConnectionStateChanged(ConnectionStateChange state);

    class ConnectionStateChange {
        public final ConnectionState current;
        /** Why the connection failed; null otherwise. */
        public final ErrorInfo reason;

        public ConnectionStateChange(ConnectionState current, ErrorInfo reason) {
            this.current = current;
            this.reason = reason;
        }
    }
}
