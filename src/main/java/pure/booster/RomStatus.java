/*
 * An immutable holder: the percent is fixed by the package-private constructor.
 */
package pure.booster;

/**
 * Data partition in use, in percent.
 */
public class RomStatus {
    private final int percent;

    RomStatus(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
