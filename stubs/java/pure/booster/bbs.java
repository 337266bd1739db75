// Stands in for the obfuscated HTTP client API (the request and its builder) that BaseRequest calls;
// hands on to OkHttp.
package pure.booster;

public class bbs {
    final okhttp3.Request request;

    bbs(okhttp3.Request request) {
        this.request = request;
    }

    public static class sMf {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public sMf a(String url) {
            builder.url(url);
            return this;
        }

        public sMf b(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public sMf a(String method, bbu body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        public bbs a() {
            return new bbs(builder.build());
        }
    }
}
