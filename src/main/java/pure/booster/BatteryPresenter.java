/*
 * Supplies the current battery status. On start it stops background apps, stamps the saver's
 * Config key, opens the result page with the count and finishes.
 */
package pure.booster;

import android.content.Intent;

public class BatteryPresenter extends BasePresenter<BatteryController> {

    public BatteryPresenter(BasePageActivity activity) {
        super(activity.application);
    }

    public BatteryStatus getStatus() {
        return DeviceState.getBatteryStatus(app);
    }

    public void start() {
        long count = BoostPresenter.stopApps(app);
        // Starts the saver's 30-minute flag in Config.
        Config.get().mark("BATTERY_SAVER_INTERVAL");
        view.startActivity(new Intent(view.getHostContext(), PureBatteryOverActivity.class).putExtra("count", count));
        view.exit();
    }
}
