package pure.booster;

public class MediaIconAssets {

    /**
     * Adds three asset items with key [media_icon, level1], [media_icon, level2], [media_icon, level3] if the mediaIconUrl is not null.
     */
    public static void addMediaIconLevels(AssetCollector collector, String mediaIconUrl) {
        if (mediaIconUrl != null) {
            // All three levels share one URL. A null URL adds nothing rather than throwing.
            collector.addAsset(new AssetItem("media_icon", "level1", mediaIconUrl, null, null));
            collector.addAsset(new AssetItem("media_icon", "level2", mediaIconUrl, null, null));
            collector.addAsset(new AssetItem("media_icon", "level3", mediaIconUrl, null, null));
        }
    }

}
