// Stand-in for io.ably.lib.types.PresenceMessage (the realtime service's client, see AblyRealtime): a
// member entering, present on, or leaving a channel.
package io.ably.lib.types;

public class PresenceMessage {

    public enum Action {
        present, enter, leave
    }

    public Action action;
    public String clientId;
    public String connectionId;
    public Object data;

    public PresenceMessage(Action action, String clientId, String connectionId, Object data) {
        this.action = action;
        this.clientId = clientId;
        this.connectionId = connectionId;
        this.data = data;
    }

    /** One member per client id on each connection. */
    public String memberKey() {
        return connectionId + ":" + clientId;
    }
}
