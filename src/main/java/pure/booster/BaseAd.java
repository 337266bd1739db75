package pure.booster;

/**
 * Any ad a requester can hold.
 */
public abstract class BaseAd {
}
