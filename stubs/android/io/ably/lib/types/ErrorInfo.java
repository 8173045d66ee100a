// Stand-in for io.ably.lib.types.ErrorInfo (the realtime service's client, see AblyRealtime): why the service
// refused something, with its error code.
package io.ably.lib.types;

public class ErrorInfo {
    public String message;
    public int code;

    public ErrorInfo(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public String toString() {
        return "{ErrorInfo code=" + code + " message=" + message + "}";
    }
}
