// Stand-in for io.ably.lib.realtime.CompletionListener (the realtime service's client, see AblyRealtime).
package io.ably.lib.realtime;

import io.ably.lib.types.ErrorInfo;

public interface CompletionListener {
    void onSuccess();

    void onError(ErrorInfo reason);
}
