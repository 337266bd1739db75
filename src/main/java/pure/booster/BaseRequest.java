/*
 * Sends one HTTP call through an OkHttp client, for a subclass that supplies the base URL.
 * executeRequest fills in the URL via buildUrl when the params carry none, adds the common id and
 * st query parameters when both the config and the params ask for them, checks that the URL has a
 * host, then calls performHttpCall. performHttpCall appends the path and query string, sends a
 * POST when there is a body (gzipped above 21 KB) or a GET otherwise, attaches the headers from
 * buildHeaders and returns the body of a 200 response. Failures reach the caller as
 * RequestException.
 */
package pure.booster;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.ByteArrayOutputStream;
import java.net.SocketException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public abstract class BaseRequest {
    protected SdkContext sdkContext;
    protected final String tag;
    private String cachedUrl;

    /**
     * Bodies longer than 21 * 1024 = 21504 bytes are gzipped; a body of exactly 21504 bytes is
     * sent as it is.
     */
    private static final int COMPRESS_THRESHOLD = 21 * 1024; // 21KB

    public BaseRequest(SdkContext sdkContext, String tag) {
        this.sdkContext = sdkContext;
        this.tag = tag;
    }

    public static Map<String, String> buildHeaders(SdkContext sdkContext, RequestParams requestParams) {
        DeviceInfo deviceInfo = sdkContext.getDeviceInfo();
        Map<String, String> headers = new HashMap<>();
        headers.put("Connection", "close");
        
        StringBuffer appInfoStr = new StringBuffer();
        String sessionId = sdkContext.getSessionId();

        // Null device fields become empty values, e.g. with no session id and no imsi the header
        // reads sessionid=&mac=...&device=...&imsi=.
        appInfoStr.append("sessionid=" + (sessionId == null ? "" : sessionId)).append("&")
                .append("mac=" + (deviceInfo.getMac() == null ? "" : deviceInfo.getMac())).append("&")
                .append("device=" + (deviceInfo.getDevice() == null ? "" : deviceInfo.getDevice())).append("&")
                .append("imsi=" + (deviceInfo.getImsi() == null ? "" : deviceInfo.getImsi()));
        headers.put("clientsinformation", appInfoStr.toString());
        headers.put("Accept-Encoding", "gzip");

        headers.put("model", deviceInfo.getModel());
        headers.put("nettype", NetworkUtils.getNetType(sdkContext));
        headers.put("netcode", String.valueOf(NetworkUtils.getNetCode(sdkContext)));

        headers.put("clientvname", deviceInfo.getVersionName());
        headers.put("clientvcode", deviceInfo.getVersionCode() + "");
        headers.put("resolution", deviceInfo.getResolution());
        headers.put("density", deviceInfo.getDensity());
        headers.put("sdkversion", deviceInfo.getSdkVersion());
        headers.put("abi", deviceInfo.getAbi());

        // add the request's own headers
        if (requestParams != null && requestParams.getHeaders() != null && requestParams.getHeaders().size() > 0) {
            // Added last, so a request header with the same name as a default one replaces the
            // default.
            headers.putAll(requestParams.getHeaders());
        }
        return headers;
    }

    protected final byte[] executeRequest(RequestParams params) throws RequestException {
        try {
            String url;
            // The built URL is written back into params because performHttpCall reads the URL from
            // params, not from this local.
            if (params.getUrl() == null) {
                url = buildUrl();
                params.setUrl(url);
            } else {
                url = params.getUrl();
            }

            if (sdkContext.getConfig().isCommonParamsEnabled() && params.needsCommonParams()) {
                Map<String, String> queryParams = params.getQueryParams();
                if (queryParams == null) {
                    queryParams = new HashMap<>();
                }
                // id is added only when the request wants it and neither the query map nor the URL
                // already has one; the URL check looks for ?id= and &id=.
                if (params.needsId() && !queryParams.containsKey("id") && !url.contains("&id=") && !url.contains("?id=")) {
                    queryParams.put("id", sdkContext.getConfig().getId());
                }

                if (!queryParams.containsKey("st") && !url.contains("&st=") && !url.contains("?st=")) {
                    // st is the current time in milliseconds and is skipped under the same rules
                    // as id.
                    queryParams.put("st", String.valueOf(System.currentTimeMillis()));
                }

                // Stored back because the map may have been created here when params had none.
                params.setQueryParams(queryParams);
            }

            // A URL with no scheme and host, such as /api/list, has a null host and fails with
            // code 5; an unparsable URL throws URISyntaxException, which also ends as code 5
            // below.
            if (new URI(url).getHost() == null) {
                throw new RequestException(5, "requested URL has no domain, urlStrl: " + url);
            }

            return performHttpCall(params);

        } catch (Exception e) {
            e.printStackTrace();
            // RequestException is checked first so codes set deeper, like the non-200 code, pass
            // through unchanged; a wrapped RequestException is unwrapped, a SocketException maps
            // to 20 and anything else to 5.
            if (e instanceof RequestException) {
                throw (RequestException) e;
            } else if (e.getCause() instanceof RequestException) {
                throw (RequestException) e.getCause();
            } else if (e instanceof SocketException) {
                throw new RequestException(20,
                        "network error, please check network:" + e.toString(), e);
            } else {
                throw new RequestException(5,
                        "operate error:" + e.toString(), e);
            }
        }
    }

    /**
     * Returns the body bytes. A non-200 code fails with code 5; other failures are passed on for
     * executeRequest to sort.
     */
    final byte[] performHttpCall(RequestParams params) throws Exception {
        Response response = null;
        try {
            OkHttpClient httpClient = HttpClientFactory.getClient(sdkContext, params);

            String endpoint = params.getPath();
            // The path is appended to the stored URL first, and the query parameters are then
            // added to that combined string.
            String url = params.getUrl() + (StringUtils.isEmpty(endpoint) ? "" : endpoint);
            if (params.getQueryParams() != null) {
                url = UrlBuilder.appendParams(url, params.getQueryParams());
            }

            Request.Builder requestBuilder = new Request.Builder();

            requestBuilder.url(url);
            if (params.getBody() != null) {
                byte[] data = params.getBody();
                if (params.isGzipEnabled() && data.length > COMPRESS_THRESHOLD) {
                    data = gzipCompress(data);
                    // If compression fails the original bytes are sent and the gzip headers are
                    // left off, so a plain body is never labelled as gzipped.
                    if (data == null) {
                        data = params.getBody();
                    } else {
                        requestBuilder.addHeader("Content-Type", "application/octet-stream");
                        requestBuilder.addHeader("post-gzip", "gzip");
                    }
                }
                requestBuilder.method("POST", RequestBody.create(MediaType.parse("application/octet-stream"), data));
            } else {
                requestBuilder.method("GET", null);
            }

            addHeaders(requestBuilder, params);

            response = httpClient.newCall(requestBuilder.build()).execute();
            int responseCode = response.code();
            // Any status other than 200, including other 2xx codes, fails with code 5 and carries
            // the status code.
            if (responseCode != 200) {
                throw new RequestException(5, responseCode,
                        "operate httpcode error:" + responseCode);
            }

            // The body is read here, before the finally block closes the response.
            return response.body().bytes();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown unchanged so executeRequest can classify it.
            throw e;
        } finally {
            if (response != null) {
                // Close errors are ignored so they cannot replace the returned body or the
                // original exception.
                try {
                    response.close();
                } catch (Exception e) {
                    //  ignore
                }
            }
        }
    }

    private byte[] gzipCompress(byte[] originData) {
        GZIPOutputStream gzipOutputStream = null;
        try {
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();

            gzipOutputStream = new GZIPOutputStream(byteOutputStream);
            gzipOutputStream.write(originData);
            gzipOutputStream.flush();
            // finish() writes the gzip trailer into the byte stream; without it toByteArray would
            // return an incomplete stream.
            gzipOutputStream.finish();

            return byteOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (Exception e) {
                    //  ignore
                }
            }
        }
        // Null makes performHttpCall fall back to the uncompressed body.
        return null;
    }

    /**
     * Each entry of the built map is added with addHeader, alongside any Content-Type and
     * post-gzip headers added earlier.
     */
    protected void addHeaders(Request.Builder requestBuilder, RequestParams requestParams) {
        Map<String, String> headers = buildHeaders(sdkContext, requestParams);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Supplies the base URL; called only when the params have no URL of their own.
     */
    protected abstract String buildUrl();
}
