// Stand-in for io.ably.lib.types.Message (the realtime service's client, see AblyRealtime): a message
// published on a channel.
package io.ably.lib.types;

public class Message {
    public String name;
    public Object data;
    public String clientId;

    public Message(String name, Object data, String clientId) {
        this.name = name;
        this.data = data;
        this.clientId = clientId;
    }
}
