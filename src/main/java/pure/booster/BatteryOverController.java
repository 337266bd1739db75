/*
 * Fills the battery result page from the "count" that BatteryPresenter.start puts on the intent.
 */
package pure.booster;

import com.amisasaki.pure.booster2.R;

/**
 * Shows the number of apps the battery saver stopped; the button closes the page.
 */
public class BatteryOverController extends ToolController<BatteryOverPresenter> {

    public BatteryOverController(BasePageActivity activity) {
        super(activity);
    }

    @Override
    public void setupViews() {
        // A missing "count" shows as 0.
        showTool(4, R.array.page_results, R.string.page_close, getIntent().getLongExtra("count", 0));
    }
}
