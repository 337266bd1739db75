/*
 * Callback for code that produces AssetItems, called once per asset.
 */
package pure.booster;

/**
 * Receives the asset items a caller wants loaded. The caller supplies its own implementation.
 */
public interface AssetCollector {
    void addAsset(AssetItem item);
}
