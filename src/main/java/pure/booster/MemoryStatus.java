/*
 * One RAM-usage percentage, computed by Monitor.updateMemory and fixed at construction.
 */
package pure.booster;

/**
 * RAM in use, in percent.
 */
public class MemoryStatus {
    private final int percent;

    MemoryStatus(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
