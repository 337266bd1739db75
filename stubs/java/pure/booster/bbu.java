// Stands in for the obfuscated HTTP client API (the request body) that BaseRequest calls; hands on to OkHttp.
package pure.booster;

public class bbu {
    final okhttp3.RequestBody body;

    private bbu(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static bbu a(bbn type, byte[] content) {
        return new bbu(okhttp3.RequestBody.create(type.type, content));
    }
}
