/*
 * Holds switch case numbers 1 to 4 for the four network types, indexed by enum ordinal; any slot
 * not assigned stays 0.
 */
package pure.booster;

/**
 * Maps each network type to the case number used when switching over it.
 */
class NetworkTypeMapping {
    static final int[] NETWORK_TYPE_SWITCH_MAP = new int[Constraints.NetworkType.values().length];

    static {
        try {
            // Each assignment has its own try, so a NoSuchFieldError for one constant does not
            // skip the others.
            NETWORK_TYPE_SWITCH_MAP[Constraints.NetworkType.ANY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            NETWORK_TYPE_SWITCH_MAP[Constraints.NetworkType.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            NETWORK_TYPE_SWITCH_MAP[Constraints.NetworkType.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            NETWORK_TYPE_SWITCH_MAP[Constraints.NetworkType.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
