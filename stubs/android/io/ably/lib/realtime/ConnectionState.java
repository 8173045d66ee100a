// Stand-in for io.ably.lib.realtime.ConnectionState (the realtime service's client, see AblyRealtime).
package io.ably.lib.realtime;

public enum ConnectionState {
    initialized, connecting, connected, closed, failed
}
