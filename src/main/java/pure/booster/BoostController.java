/*
 * Tool page whose tool number comes from the presenter's intent; a click handled here runs the
 * tool.
 */
package pure.booster;

import android.view.View;

import com.amisasaki.pure.booster2.R;

public class BoostController extends ToolController<BoostPresenter> {

    public BoostController(BasePageActivity activity) {
        super(activity);
    }

    @Override
    public void setupViews() {
        showTool(presenter.getType(), R.array.page_texts, R.string.page_start);
    }

    @Override
    public void onClick(View v) {
        presenter.start();
    }
}
