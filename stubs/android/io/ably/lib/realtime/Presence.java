// Stand-in for io.ably.lib.realtime.Presence (the realtime service's client, see AblyRealtime): the members
// of a channel; a new subscriber hears every member already there as present, then each enter and leave.
package io.ably.lib.realtime;

import io.ably.lib.types.AblyException;
import io.ably.lib.types.PresenceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Presence {

    public interface PresenceListener {
        void onPresenceMessage(PresenceMessage message);
    }

    /** Channel name to its members by member key; touched on the service's thread only. */
    static final Map<String, Map<String, PresenceMessage>> MEMBERS = new HashMap<>();
    private final Channel channel;
    private final List<PresenceListener> listeners = new ArrayList<>();

    Presence(Channel channel) {
        this.channel = channel;
    }

    public void subscribe(PresenceListener listener) throws AblyException {
        channel.ably.run(() -> {
            channel.attach();
            listeners.add(listener);
            for (PresenceMessage member : members().values()) {
                listener.onPresenceMessage(new PresenceMessage(PresenceMessage.Action.present, member.clientId, member.connectionId, member.data));
            }
        });
    }

    /**
     * Unlike Ably's client, which drops its presence listeners at once whatever the connection
     * state, this stub queues the clearing on the service's thread and skips it unless connected,
     * so listeners survive a close or failure and events already queued still reach them.
     */
    public void unsubscribe() {
        channel.ably.run(listeners::clear);
    }

    public void enter(Object data, CompletionListener listener) throws AblyException {
        channel.ably.run(() -> {
            channel.attach();
            update(PresenceMessage.Action.enter, data);
            if (listener != null) listener.onSuccess();
        });
    }

    public void leave(Object data, CompletionListener listener) throws AblyException {
        channel.ably.run(() -> {
            update(PresenceMessage.Action.leave, data);
            if (listener != null) listener.onSuccess();
        });
    }

    void leaveAll() {
        PresenceMessage member = members().get(channel.ably.connectionId + ":" + channel.ably.clientId);
        if (member != null) update(PresenceMessage.Action.leave, member.data);
    }

    private void update(PresenceMessage.Action action, Object data) {
        PresenceMessage message = new PresenceMessage(action, channel.ably.clientId, channel.ably.connectionId, data);
        if (action == PresenceMessage.Action.leave) {
            if (members().remove(message.memberKey()) == null) return;
        } else {
            members().put(message.memberKey(), message);
        }
        for (Channel named : channel.named()) {
            for (PresenceListener listener : new ArrayList<>(named.presence.listeners)) listener.onPresenceMessage(message);
        }
    }

    private Map<String, PresenceMessage> members() {
        return MEMBERS.computeIfAbsent(channel.name, name -> new LinkedHashMap<>());
    }
}
