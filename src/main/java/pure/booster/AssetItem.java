/*
 * Immutable holder whose fields are final and set once. Width and height are boxed so that an
 * unknown size is null rather than 0.
 */
package pure.booster;

/**
 * One asset to load: its type and level, its URL, and its size in pixels (null when not known).
 */
public class AssetItem {
    public final String type;
    public final String level;
    public final String url;
    public final Integer width;
    public final Integer height;

    public AssetItem(String type, String level, String url, Integer width, Integer height) {
        this.type = type;
        this.level = level;
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
