/*
 * Tests BaseRequest and LoggerModule against a local HTTP server that is started fresh for each
 * test. The server's handler runs on its own threads. It stores the last request's headers and raw
 * query, appends each body (un-gzipped when flagged) to bodies, and answers "ok" with whatever
 * status the test last set. Each test then compares what arrived with what was sent, or checks the
 * RequestException codes.
 */
package pure.booster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.zip.GZIPInputStream;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    private HttpServer server;
    /**
     * These fields are written by the server's threads and read by the test, which is why the list
     * is synchronized and the others are volatile.
     */
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
    private volatile Headers headers;
    private volatile String query;
    private volatile int status = 200;
    private String url;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and url is built from that port below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange x) throws IOException {
                headers = x.getRequestHeaders();
                query = x.getRequestURI().getRawQuery();
                // A body is inflated only when the request carries the post-gzip header.
                InputStream in = headers.containsKey("post-gzip") ? new GZIPInputStream(x.getRequestBody()) : x.getRequestBody();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                bodies.add(out.toString("UTF-8"));
                x.sendResponseHeaders(status, 2);
                x.getResponseBody().write("ok".getBytes());
                x.close();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/log";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Overrides buildUrl in an anonymous subclass, so any URL can be requested, even one with no
     * host.
     */
    private byte[] send(final String u, RequestParams p) throws RequestException {
        return new BaseRequest(SdkContext.getInstance(), "test") {
            @Override
            protected String buildUrl() {
                return u;
            }
        }.executeRequest(p);
    }

    /**
     * Returns the exception the request throws; a request that succeeds fails the test.
     */
    private RequestException failure(String u) {
        try {
            send(u, new RequestParams());
        } catch (RequestException e) {
            return e;
        }
        throw new AssertionError("no RequestException");
    }

    @Test
    public void requestSendsCommonHeadersIdStAndGzippedBody() throws Exception {
        RequestParams p = new RequestParams();
        p.setQueryParams(new HashMap<>(Collections.singletonMap("st", "7")));
        p.setHeaders(Collections.singletonMap("model", "own"));
        char[] big = new char[22 * 1024];
        Arrays.fill(big, 'x');
        p.setBody(new String(big).getBytes());
        p.setGzipEnabled(true);
        assertEquals("ok", new String(send(url, p)));
        assertEquals(new String(big), bodies.get(0));
        assertEquals("gzip", headers.getFirst("post-gzip"));
        assertEquals("application/octet-stream", headers.getFirst("Content-Type"));
        SdkContext sdk = SdkContext.getInstance();
        // mac and imsi arrive empty here, while the session id comes from the SDK and the device
        // name from Build.
        assertEquals("sessionid=" + sdk.getSessionId() + "&mac=&device=" + Build.DEVICE + "&imsi=",
                headers.getFirst("clientsinformation"));
        assertEquals("own", headers.getFirst("model"));
        assertEquals("mobile", headers.getFirst("nettype"));
        assertEquals("2", headers.getFirst("netcode"));
        assertEquals("1.0/1/35", headers.getFirst("clientvname") + "/" + headers.getFirst("clientvcode") + "/" + headers.getFirst("sdkversion"));
        assertTrue(headers.getFirst("resolution").matches("\\d+x\\d+"));
        assertEquals(Build.SUPPORTED_ABIS[0], headers.getFirst("abi"));
        // Splitting the query lets each parameter be checked regardless of order; id arrives
        // URL-encoded.
        List<String> q = Arrays.asList(query.split("&"));
        assertTrue(q.contains("st=7"));
        assertTrue(q.contains("id=" + URLEncoder.encode(sdk.getConfig().getId(), "UTF-8")));
    }

    @Test
    public void urlWithoutHostFailsWithCode5BeforeAnyCall() {
        // "/log" names no host, so the request fails with code 5 before anything reaches the
        // server.
        assertEquals(5, failure("/log").getCode());
        assertTrue(bodies.isEmpty());
    }

    @Test
    public void non200AnswerFailsWithCode5AndNoServerWithCode20() throws Exception {
        status = 500;
        RequestException e = failure(url);
        assertEquals(5, e.getCode());
        assertTrue(e.getMessage(), e.getMessage().contains("500"));
        assertEquals(1, bodies.size());
        // Once the server is stopped nothing listens on the port, and the failure code is 20.
        server.stop(0);
        assertEquals(20, failure(url).getCode());
    }

    /**
     * Queues an empty task on LoggerModule.FLUSHER and waits for it, so flush work submitted
     * earlier has been reached before the test reads bodies.
     */
    private void awaitFlush() throws Exception {
        LoggerModule.FLUSHER.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
    }

    @Test
    public void flushPostsEventsKeepsThemOnFailureDropsThemOnceSent() throws Exception {
        LoggerModule log = (LoggerModule) SdkContext.getInstance().getModule("logger_module");
        log.setLogUrl(url);
        PureBoosterApplication.getInstance().trackEvent("main", "boost", "memory");
        log.trackEvent("main", "open", null);
        status = 500;
        // Screen-off triggers a flush once the main looper delivers the broadcast; with status 500
        // that post fails and both events stay queued.
        PureBoosterApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        awaitFlush();
        status = 200;
        // The first flush at status 200 resends the same two events, so bodies 0 and 1 match; the
        // second flush finds nothing left, so only two posts ever arrive.
        log.flush();
        awaitFlush();
        log.flush();
        awaitFlush();
        assertEquals(2, bodies.size());
        assertEquals(bodies.get(0), bodies.get(1));
        // Each event is one line holding a timestamp and the three strings, separated by tabs,
        // with a null label left empty.
        assertTrue(bodies.get(1), bodies.get(1).matches("\\d+\tmain\tboost\tmemory\n\\d+\tmain\topen\t\n"));
    }
}
