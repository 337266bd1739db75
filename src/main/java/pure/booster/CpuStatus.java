/*
 * Immutable value with a package-private constructor, so only this package creates readings.
 */
package pure.booster;

/**
 * Battery temperature in degrees Celsius, read as the CPU's.
 */
public class CpuStatus {
    private final double temperature;

    CpuStatus(double temperature) {
        this.temperature = temperature;
    }

    public double getTemperature() {
        return temperature;
    }
}
