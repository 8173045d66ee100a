// Stand-in for io.ably.lib.realtime.AblyRealtime, the client of a hosted realtime service that cannot be had
// here. The service is played inside this JVM: one thread delivers every channel's messages and presence to
// all subscribers of every client in the process, in order. Connecting asks the app's authCallback for a
// token request and checks it as the service would: its key must be the one the service serves (else
// 40300), its mac the key secret's signature over its fields (else 40101), and it must not have expired
// (else 40142). The service's key is the setting ably.key ("keyName:secret"), read at its first connection.
package io.ably.lib.realtime;

import android.util.Base64;

import io.ably.lib.rest.Auth;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.ErrorInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AblyRealtime {

    static final ExecutorService SERVICE = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "realtime-service");
        thread.setDaemon(true);
        return thread;
    });
    /** The channels of every connected client; touched on the service's thread only. */
    static final List<Channel> ATTACHED = new ArrayList<>();
    static String serviceKey;

    public final Connection connection = new Connection();
    public final Channels channels = new Channels();
    final String connectionId = UUID.randomUUID().toString();
    String clientId;
    private final ClientOptions options;

    public AblyRealtime(ClientOptions options) throws AblyException {
        if (options.authCallback == null) throw new AblyException(new ErrorInfo("No authentication options provided", 40106));
        this.options = options;
        SERVICE.execute(this::connect);
    }

    public class Channels {
        private final Map<String, Channel> byName = new HashMap<>();

        public synchronized Channel get(String name) {
            Channel channel = byName.get(name);
            if (channel == null) byName.put(name, channel = new Channel(AblyRealtime.this, name));
            return channel;
        }
    }

    /** Leaves every channel's presence, drops the channels and closes the connection. */
    public void close() {
        run(() -> {
            for (Channel channel : new ArrayList<>(ATTACHED)) {
                if (channel.ably == this) channel.presence.leaveAll();
            }
            ATTACHED.removeIf(channel -> channel.ably == this);
            connection.change(ConnectionState.closed, null);
        });
    }

    /** Runs the task on the service's thread once connected; dropped on a connection that is not. */
    void run(Runnable task) {
        SERVICE.execute(() -> {
            if (connection.state == ConnectionState.connected) task.run();
        });
    }

    private void connect() {
        connection.change(ConnectionState.connecting, null);
        if (serviceKey == null) serviceKey = System.getProperty("ably.key", "faculty-app.realtime:stand-in-secret");
        ErrorInfo refusal;
        try {
            refusal = check(options.authCallback.getTokenRequest(new Auth.TokenParams()));
        } catch (AblyException e) {
            refusal = e.errorInfo;
        }
        connection.change(refusal == null ? ConnectionState.connected : ConnectionState.failed, refusal);
    }

    private ErrorInfo check(Object tokenRequest) {
        if (!(tokenRequest instanceof Auth.TokenRequest)) return new ErrorInfo("Invalid token request", 40170);
        Auth.TokenRequest request = (Auth.TokenRequest) tokenRequest;
        String[] key = serviceKey.split(":", 2);
        if (!key[0].equals(request.keyName)) return new ErrorInfo("No such key served: " + request.keyName, 40300);
        String text = request.keyName + "\n" + request.ttl + "\n" + request.capability + "\n" + request.clientId + "\n"
                + request.timestamp + "\n" + request.nonce + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key[1].getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String expected = Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            if (!expected.equals(request.mac)) return new ErrorInfo("Invalid token request signature", 40101);
        } catch (Exception e) {
            return new ErrorInfo(String.valueOf(e), 40101);
        }
        if (System.currentTimeMillis() > request.timestamp + request.ttl) return new ErrorInfo("Token request expired", 40142);
        clientId = request.clientId;
        return null;
    }
}
