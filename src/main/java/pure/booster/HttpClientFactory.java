package pure.booster;

public class HttpClientFactory {
    private static bbo client;

    /**
     * Every request shares one client, so connections and threads are pooled.
     */
    public static synchronized bbo getClient(SdkContext sdkContext, RequestParams params) {
        if (client == null) {
            client = new bbo();
        }
        return client;
    }
}
