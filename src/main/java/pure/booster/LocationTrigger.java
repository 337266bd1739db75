package pure.booster;

/**
 * The location trigger kind.
 */
public class LocationTrigger {
}
