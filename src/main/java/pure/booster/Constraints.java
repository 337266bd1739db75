/*
 * Holds the network conditions a job may require, as a nested enum.
 */
package pure.booster;

public class Constraints {
    public enum NetworkType { ANY, CONNECTED, UNMETERED, NOT_ROAMING }
}
