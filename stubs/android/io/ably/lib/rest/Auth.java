// Stand-in for io.ably.lib.rest.Auth (the realtime service's client, see AblyRealtime): the token request
// that the app's server signs and the app hands to the client through its callback.
package io.ably.lib.rest;

import io.ably.lib.types.AblyException;

public class Auth {

    public interface TokenCallback {
        Object getTokenRequest(TokenParams params) throws AblyException;
    }

    public static class TokenParams {
        /** Milliseconds the request stays valid from its timestamp. */
        public long ttl;
        public String capability;
        public String clientId;
        /** Epoch milliseconds of signing. */
        public long timestamp;
    }

    public static class TokenRequest extends TokenParams {
        public String keyName;
        public String nonce;
        /** Base64 HMAC-SHA256, with the key's secret, of keyName, ttl, capability, clientId, timestamp and nonce, one a line. */
        public String mac;
    }
}
