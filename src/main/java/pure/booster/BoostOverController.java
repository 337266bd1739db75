/*
 * Result page built from the extras that BoostPresenter.start puts on the intent.
 */
package pure.booster;

import com.amisasaki.pure.booster2.R;

/**
 * Shows the "count" of the tool of the intent's "type"; the button closes the page.
 */
public class BoostOverController extends ToolController<BoostOverPresenter> {

    public BoostOverController(BasePageActivity activity) {
        super(activity);
    }

    @Override
    public void setupViews() {
        // Missing extras fall back to tool 1 and a count of 0.
        showTool(getIntent().getIntExtra("type", 1), R.array.page_results, R.string.page_close, getIntent().getLongExtra("count", 0));
    }
}
