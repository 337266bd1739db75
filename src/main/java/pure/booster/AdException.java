/*
 * Checked load failure whose message reads "platform unitId: message".
 */
package pure.booster;

public class AdException extends Exception {
    public AdException(String unitId, String platform, String message) {
        super(platform + " " + unitId + ": " + message);
    }
}
