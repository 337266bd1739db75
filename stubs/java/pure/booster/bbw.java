// Stands in for the obfuscated HTTP client API (the response and its body) that BaseRequest calls;
// hands on to OkHttp.
package pure.booster;

import java.io.IOException;

public class bbw {
    private final okhttp3.Response response;

    bbw(okhttp3.Response response) {
        this.response = response;
    }

    public int b() {
        return response.code();
    }

    public Body e() {
        return new Body(response.body());
    }

    public void close() {
        response.close();
    }

    public static class Body {
        private final okhttp3.ResponseBody body;

        Body(okhttp3.ResponseBody body) {
            this.body = body;
        }

        public byte[] c() throws IOException {
            return body.bytes();
        }
    }
}
