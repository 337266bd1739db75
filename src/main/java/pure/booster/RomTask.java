package pure.booster;

/**
 * One read of the device by Monitor; status 0 once it gave figures.
 */
public class RomTask extends TaskMark {
}
