/*
 * Page for one automatic feature: the presenter reads the intent and calls back showFeature, and a
 * click handled here flips the feature.
 */
package pure.booster;

import android.view.View;

import com.amisasaki.pure.booster2.R;

public class AutoOptController extends ToolController<AutoOptPresenter> {

    public AutoOptController(BasePageActivity activity) {
        super(activity);
    }

    @Override
    public void setupViews() {
        presenter.handleIntent(getIntent());
    }

    public void showFeature(int feature, boolean on) {
        // The feature number picks the label from page_features, and the button offers the
        // opposite of the current state.
        show(item(R.array.page_features, feature), getString(on ? R.string.page_on : R.string.page_off),
                on ? R.string.page_turn_off : R.string.page_turn_on);
    }

    @Override
    public void onClick(View v) {
        presenter.toggle();
    }
}
