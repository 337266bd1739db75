/*
 * A checked exception that carries an integer code next to its message and optional cause; getCode
 * returns that code. LoggerModule treats one as a failed post and keeps its events.
 */
package pure.booster;

public class RequestException extends Exception {
    private final int code;

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }

    public RequestException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * httpCode is the server's answer; the message carries it.
     */
    public RequestException(int code, int httpCode, String message) {
        this(code, message);
    }

    public int getCode() {
        return code;
    }
}
