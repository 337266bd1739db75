// Stands in for the obfuscated HTTP client API (the media type) that BaseRequest calls; hands on to OkHttp.
package pure.booster;

public class bbn {
    final okhttp3.MediaType type;

    private bbn(okhttp3.MediaType type) {
        this.type = type;
    }

    public static bbn a(String type) {
        return new bbn(okhttp3.MediaType.parse(type));
    }
}
