/*
 * A mutable bag of options for one request: address parts, query values, headers, a raw body and
 * flags. Unset fields stay null and gzip starts off. Common parameters and the id are on until a
 * setter turns them off. LoggerModule sets only the body and gzip.
 */
package pure.booster;

import java.util.Map;

public class RequestParams {
    private String url;
    private String path;
    private Map<String, String> queryParams;
    private Map<String, String> headers;
    private byte[] body;
    private boolean gzipEnabled;
    private boolean needsCommonParams = true;
    private boolean needsId = true;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public void setQueryParams(Map<String, String> queryParams) {
        // Maps are stored by reference, so later changes to a map show through the getter.
        this.queryParams = queryParams;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        // The array is kept as given, not copied, so changing it after setBody changes what
        // getBody returns.
        this.body = body;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public void setGzipEnabled(boolean gzipEnabled) {
        this.gzipEnabled = gzipEnabled;
    }

    public boolean needsCommonParams() {
        return needsCommonParams;
    }

    public void setNeedsCommonParams(boolean needsCommonParams) {
        this.needsCommonParams = needsCommonParams;
    }

    public boolean needsId() {
        return needsId;
    }

    public void setNeedsId(boolean needsId) {
        this.needsId = needsId;
    }
}
