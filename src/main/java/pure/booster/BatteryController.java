/*
 * Battery saver page: shows tool 4's texts with the battery level and the charging state, and
 * starts the saver on click.
 */
package pure.booster;

import android.view.View;

import com.amisasaki.pure.booster2.R;

public class BatteryController extends ToolController<BatteryPresenter> {

    public BatteryController(BasePageActivity activity) {
        super(activity);
    }

    @Override
    public void setupViews() {
        BatteryStatus status = presenter.getStatus();
        // The level is a fraction, so 0.456 becomes 46 after scaling and rounding.
        showTool(4, R.array.page_texts, R.string.page_start, Math.round(status.getBatteryLevel() * 100),
                getString(status.isCharging() ? R.string.page_charging : R.string.page_not_charging));
    }

    @Override
    public void onClick(View v) {
        presenter.start();
    }
}
