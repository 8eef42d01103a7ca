/*
 * Hands out a new Apache DefaultHttpClient on every call, so no instance is shared between
 * callers.
 */
package app.core.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpClients {
    /** The legacy Apache client, as Android's own Apache library offers it. */
    public static HttpClient create() {
        return new DefaultHttpClient();
    }
}
