// Stand-in for io.ably.lib.realtime.Channel (the realtime service's client, see AblyRealtime): a client's
// channel; a message published on it reaches every subscriber of a channel of that name, the sender's too.
package io.ably.lib.realtime;

import io.ably.lib.types.AblyException;
import io.ably.lib.types.ErrorInfo;
import io.ably.lib.types.Message;

import java.util.ArrayList;
import java.util.List;

public class Channel {

    public interface MessageListener {
        void onMessage(Message message);
    }

    public final Presence presence;
    final AblyRealtime ably;
    final String name;
    private final List<MessageListener> listeners = new ArrayList<>();

    Channel(AblyRealtime ably, String name) {
        this.ably = ably;
        this.name = name;
        presence = new Presence(this);
    }

    public void subscribe(MessageListener listener) throws AblyException {
        ably.run(() -> {
            attach();
            listeners.add(listener);
        });
    }

    /**
     * Unlike Ably's client, which clears the listeners at once in any state, this stub queues the
     * clearing on the service's thread and drops it unless connected, so messages already queued
     * still reach the listeners.
     */
    public void unsubscribe() {
        ably.run(listeners::clear);
    }

    public void detach() throws AblyException {
        ably.run(() -> AblyRealtime.ATTACHED.remove(this));
    }

    public void publish(String name, Object data, CompletionListener listener) throws AblyException {
        AblyRealtime.SERVICE.execute(() -> {
            if (ably.connection.state != ConnectionState.connected) {
                if (listener != null) listener.onError(new ErrorInfo("Connection not established", 80000));
                return;
            }
            Message message = new Message(name, data, ably.clientId);
            for (Channel channel : named()) {
                for (MessageListener subscriber : new ArrayList<>(channel.listeners)) subscriber.onMessage(message);
            }
            if (listener != null) listener.onSuccess();
        });
    }

    void attach() {
        if (!AblyRealtime.ATTACHED.contains(this)) AblyRealtime.ATTACHED.add(this);
    }

    /** The attached channels of this name, of every client. */
    List<Channel> named() {
        List<Channel> channels = new ArrayList<>();
        for (Channel channel : AblyRealtime.ATTACHED) {
            if (channel.name.equals(name)) channels.add(channel);
        }
        return channels;
    }
}
