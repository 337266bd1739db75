/*
 * Reads the tool type from the view's intent, runs that tool, stamps its Config key, and replaces
 * itself with the result page carrying the type and count. The junk cleaner sums the bytes freed
 * from the internal and external cache folders, while the other tools count stopped apps, so count
 * means bytes or apps depending on type. stopApps is shared with BatteryPresenter.
 */
package pure.booster;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * Runs the tool of the intent's "type": 1 memory booster and 3 CPU cooler stop the background
 * apps, 2 junk cleaner empties the cache folders.
 */
public class BoostPresenter extends BasePresenter<BoostController> {
    /**
     * Indexed by type minus one, so types 1, 2 and 3 map to these keys in order; only those types
     * are valid at mark.
     */
    private static final String[] KEYS = {"MEMORY_BOOSTER_INTERVAL", "JUNK_SAVER_INTERVAL", "CPU_COOLER_INTERVAL"};

    public BoostPresenter(BasePageActivity activity) {
        super(activity.application);
    }

    public int getType() {
        return view.getIntent().getIntExtra("type", 1);
    }

    public void start() {
        int type = getType();
        // Type 2 counts bytes and every other type counts apps; for example, 40 listed apps give
        // 39, since this package is skipped.
        long count = type == 2 ? clean(app.getCacheDir()) + clean(app.getExternalCacheDir()) : stopApps(app);
        Config.get().mark(KEYS[type - 1]);
        view.startActivity(new Intent(view.getHostContext(), PureBoostOverActivity.class)
                .putExtra("type", type)
                .putExtra("count", count));
        // RESULT_OK tells the opening activity that the tool ran, and it is set before finishing.
        view.getHostContext().setResult(Activity.RESULT_OK);
        view.exit();
    }

    /**
     * Stops the background processes of every installed app but this one and returns how many
     * apps that was.
     */
    static int stopApps(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int count = 0;
        // Counts every app the package manager lists, except this one. The count is of calls made,
        // not of processes that actually ended.
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (!info.packageName.equals(context.getPackageName())) {
                // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and
                // affects only processes in the background.
                manager.killBackgroundProcesses(info.packageName);
                count++;
            }
        }
        return count;
    }

    /**
     * Deletes what the folder holds (not the folder itself) and returns the bytes of the files
     * deleted. A null folder frees nothing.
     */
    private static long clean(File dir) {
        long freed = 0;
        // listFiles returns null for a path that is not a folder or can't be read, and that case
        // is handled like a null folder.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are emptied first because delete fails on a non-empty folder; the
                // folder entry itself adds no bytes.
                if (file.isDirectory()) {
                    freed += clean(file);
                    file.delete();
                } else {
                    // The length is read before deleting, because a deleted file reports 0, and it
                    // counts only when delete succeeds.
                    long length = file.length();
                    if (file.delete()) {
                        freed += length;
                    }
                }
            }
        }
        return freed;
    }
}
