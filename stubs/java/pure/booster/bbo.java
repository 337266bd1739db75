// Stands in for the obfuscated HTTP client API (the client) that BaseRequest calls; hands on to OkHttp.
package pure.booster;

import java.io.IOException;

public class bbo {
    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    public Call a(bbs request) {
        return new Call(client.newCall(request.request));
    }

    public static class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        public bbw a() throws IOException {
            return new bbw(call.execute());
        }
    }
}
