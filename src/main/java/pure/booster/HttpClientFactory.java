/*
 * Lazily builds one OkHttpClient that every caller shares; the synchronized method stops two first
 * callers from each creating one.
 */
package pure.booster;

import okhttp3.OkHttpClient;

public class HttpClientFactory {
    private static OkHttpClient client;

    /**
     * Every request shares one client, so connections and threads are pooled.
     */
    public static synchronized OkHttpClient getClient(SdkContext sdkContext, RequestParams params) {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
