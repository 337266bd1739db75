/*
 * Builds a debug screen listing labelled test actions, and clicking a row runs the action stored
 * under that label. addItems fills an insertion-ordered map from label to action, then copies its
 * keys into the list the adapter shows, so each row position lines up with the map order. Each
 * action does one of three things: it sets the channel setting, it moves an ad entrance's stored
 * show time back, or it sends an explicit broadcast to PureBatteryReceiver. Opening the screen
 * also switches the app's debug config on.
 */
package pure.booster;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amisasaki.pure.booster2.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Debug list: each label runs its test action when clicked.
 */
public class PureAboutActivity extends ListActivity implements AdapterView.OnItemClickListener {

    /**
     * Assigned at the end of onCreate. fastForward reads it, which works because no row click can
     * arrive before onCreate returns.
     */
    PureBoosterApplication application;
    EditText editText;

    /**
     * One test step, run when its row is clicked.
     */
    public interface ItemAction{
        void perform();
    }

    /**
     * Holds the labels in the same order as the itemActions keys. The adapter shows this list, so
     * a clicked position indexes it directly.
     */
    private List<String> itemLabels = new ArrayList<>();
    /**
     * LinkedHashMap keeps insertion order, so the rows follow the order of the put calls. Putting
     * the same label twice would replace the earlier action and leave a single row.
     */
    private Map<String, ItemAction> itemActions = new LinkedHashMap<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        editText = findViewById(R.id.edit_text);
        // itemLabels must be filled before the adapter wraps it, so every row is present when the
        // list first shows.
        addItems();
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, itemLabels);
        ListView listView = getListView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        application = PureBoosterApplication.getInstance();
        // Every opening of this screen switches the debug config on, and nothing here switches it
        // off.
        application.getDebugConfig().setEnabled(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
        // The label at this position is always a key of itemActions, because the list was copied
        // from the map's keys, so the lookup finds its action.
        String label = itemLabels.get(position);
        itemActions.get(label).perform();
    }

    private void addItems(){
        itemActions.put(
                "点击切换为自定义渠道：" + " (当前:" + AppSettings.getInstance().getChannel() + ")", new ItemAction() {
                    @Override public void perform() {
                        AppSettings.getInstance().setChannel("tt");
                    }
                });
        itemActions.put(
            "应用运行时间快进 12 小时", new ItemAction() {
                @Override public void perform() {
                    fastForward(AdEntrance.APP_ALARM_AD);
                }
            });

        itemActions.put(
                "YYW 间隔快进 1 小时", new ItemAction() {
                    @Override public void perform() {
                        fastForward(AdEntrance.JIRI_PAHA_AD);
                    }
                });
        itemActions.put(
                "Close 间隔快进 1 小时", new ItemAction() {
                    @Override public void perform() {
                        fastForward(AdEntrance.INTERSTITIAL_RESULT_AD);
                    }
                });
        itemActions.put(
                "安装 卸载延时广告 间隔快进 1 小时", new ItemAction() {
                    @Override public void perform() {
                        // Moves both entrances' show times back by one hour each.
                        fastForward(AdEntrance.JIRI_PAHA_AD);
                        fastForward(AdEntrance.HOME_AID_AD);
                    }
                });
        itemActions.put(
                "电量低 清理通知", new ItemAction() {
                    @Override public void perform() {
                        // An explicit intent addressed to PureBatteryReceiver. Its action string
                        // selects which case the receiver handles.
                        Intent intent = new Intent(PureAboutActivity.this, PureBatteryReceiver.class);
                        intent.setAction(
                                PureBatteryReceiver.ACTION_FREE_UP_MEMORY_ACTIVITY_SHOW);
                        sendBroadcast(intent);

                    }
                });
        itemActions.put(
                "掉电快 清理通知", new ItemAction() {
                    @Override public void perform() {
                        Intent intent = new Intent(PureAboutActivity.this, PureBatteryReceiver.class);
                        intent.setAction(
                                PureBatteryReceiver.ACTION_BATTERY_TEST_BATTERY_DISCHARGING);
                        sendBroadcast(intent);
                    }
                });
        itemActions.put(
            "电池温度高 清理通知", new ItemAction() {
                @Override public void perform() {
                    Intent intent = new Intent(PureAboutActivity.this, PureBatteryReceiver.class);
                    intent.setAction(
                        PureBatteryReceiver.ACTION_FREE_UP_MEMORY_ACTIVITY_SHOW_DIRECT_CPU_HIGH_TEMP);
                    sendBroadcast(intent);

                }
            });

        itemActions.put(
                "暗屏消耗流量 清理通知", new ItemAction() {
                    @Override public void perform() {
                        Intent intent = new Intent(PureAboutActivity.this, PureBatteryReceiver.class);
                        intent.setAction(PureBatteryReceiver.ACTION_BATTERY_TEST_BATTERY_ASSISTANT);
                        sendBroadcast(intent);
                    }
                });

        itemActions.put(
            "CPU 使用率高 清理通知", new ItemAction() {
                @Override public void perform() {
                    Intent intent = new Intent(PureAboutActivity.this, PureBatteryReceiver.class);
                    intent.setAction(
                        PureBatteryReceiver.ACTION_FREE_UP_MEMORY_ACTIVITY_SHOW_DIRECT_CPU_HIGH_USAGE);
                    sendBroadcast(intent);
                }
            });


        itemActions.put(
            "RAM 使用率高 清理通知", new ItemAction() {
                @Override public void perform() {
                    Intent intent = new Intent(PureAboutActivity.this, PureBatteryReceiver.class);
                    intent.setAction(
                        PureBatteryReceiver.ACTION_FREE_UP_MEMORY_ACTIVITY_SHOW_DIRECT_RAM_HIGH_USAGE);
                    sendBroadcast(intent);
                }
            });

        itemActions.put(
            "CPU 温度高 清理通知", new ItemAction() {
                @Override public void perform() {
                    Intent intent = new Intent(PureAboutActivity.this, PureBatteryReceiver.class);
                    intent.setAction(
                        PureBatteryReceiver.ACTION_FREE_UP_MEMORY_ACTIVITY_SHOW_DIRECT_CPU_HIGH_TEMP);
                    sendBroadcast(intent);
                }
            });
        // The keys are copied only after all puts, so itemLabels matches the map's final insertion
        // order.
        itemLabels.addAll(itemActions.keySet());
    }

    /** Moves the entrance's last show time back by one hour. */
    final void fastForward(AdEntrance ad){
        // The store keeps the last show time under the entrance name plus "_show_time".
        // Subtracting 3,600,000 ms makes that time one hour older; for example, a stored
        // 10,000,000 becomes 6,400,000, so any interval measured from it looks one hour longer.
        String key = ad.getName() + "_show_time";
        long lastShowTime = application.getAdEngine().getConfig().getStore().getLong(key) - 3600000L;
        application.getAdEngine().getConfig().getStore().putLong(key, lastShowTime);
    }

}
