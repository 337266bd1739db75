/*
 * Each update method reads one figure from the system, stores it in the shared Statuses object and
 * reports it to the view's presenter along with a new task. The task's status is set to 0 only
 * when the read gave a usable figure. Otherwise the presenter is still called, with whatever
 * Statuses held before.
 */
package pure.booster;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

/**
 * Reads memory, storage and temperature and hands each result to the view's presenter.
 */
public class Monitor {
    private final Context context;
    private final Statuses statuses = new Statuses();

    public Monitor(Context context) {
        this.context = context;
    }

    public Statuses getStatuses() {
        return statuses;
    }

    public void updateMemory(BaseView view) {
        MemoryTask task = new MemoryTask();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        if (info.totalMem > 0) {
            // The arithmetic is done in long before the cast: 4,000,000,000 total and
            // 1,000,000,000 available give 3,000,000,000 * 100 / 4,000,000,000 = 75, with integer
            // division rounding down.
            statuses.memory = new MemoryStatus((int) ((info.totalMem - info.availMem) * 100 / info.totalMem));
            task.setTaskStatus(0);
        }
        report(view, task, statuses.memory);
    }

    public void updateRom(BaseView view) {
        RomTask task = new RomTask();
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long total = stat.getTotalBytes();
        if (total > 0) {
            statuses.rom = new RomStatus((int) ((total - stat.getAvailableBytes()) * 100 / total));
            task.setTaskStatus(0);
        }
        report(view, task, statuses.rom);
    }

    public void updateCpu(BaseView view) {
        CpuTask task = new CpuTask();
        // Passing a null receiver only returns the last sticky battery broadcast, and nothing
        // stays registered.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int temperature = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        if (temperature >= 0) {
            // The battery extra is in tenths of a degree Celsius, so 312 becomes 31.2.
            statuses.cpu = new CpuStatus(temperature / 10.0);
            task.setTaskStatus(0);
        }
        report(view, task, statuses.cpu);
    }

    private void report(BaseView view, TaskMark task, Object status) {
        task.setLastExecuteTime(System.currentTimeMillis());
        view.presenter.onDataUpdate(task, null, status);
    }
}
