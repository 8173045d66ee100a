// Stand-in for io.ably.lib.types.ClientOptions (the realtime service's client, see AblyRealtime): the options
// the app sets.
package io.ably.lib.types;

import io.ably.lib.rest.Auth;

public class ClientOptions {
    public int logLevel;
    public Auth.TokenCallback authCallback;
}
