/*
 * Builds the main screen. It inflates the layout, labels and wires the drawer and tool entries,
 * and sets up a two-page pager whose cards show memory on the first page and ROM and CPU on the
 * second. The presenter pushes monitor results into updateStatus, which turns them into card
 * progress and titles. Clicks on cards or drawer items open the matching tool with request code
 * 1000 and navigate to the back-to-main route, which MainPresenter.onActivityResult relies on. On
 * exit the presenter calls showBoostDialog, and the action that dialog chooses comes back through
 * onClick(DialogInterface, int).
 */
package pure.booster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amisasaki.pure.booster2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainView extends BaseView<MainPresenter> implements DialogInterface.OnClickListener, View.OnClickListener {
    /**
     * The drawer and the panel inside it are both set in bindViews, and the menu button and the
     * drawer items use them to open and close the panel.
     */
    private DrawerLayout drawer;
    private ViewGroup drawerContent;

    /**
     * These cards are created in setupViews and written by updateStatus, so status updates must
     * arrive after setupViews has run.
     */
    private StatusCard cpuCard;
    private StatusCard romCard;
    private StatusCard memoryCard;

    public MainView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        // Passing this as the root attaches the inflated layout to this view, and inflate then
        // returns this view.
        return LayoutInflater.from(context).inflate(R.layout.a9, this);
    }

    @Override
    public void bindViews(View view) {
        ((TextView) view.findViewById(R.id.on)).setText(getHostContext().getString(R.string.bb));
        ((TextView) view.findViewById(R.id.iw)).setText(getHostContext().getString(R.string.bb));
        ((TextView) view.findViewById(R.id.oa)).setText(getString(R.string.hl));
        ((TextView) view.findViewById(R.id.gc)).setText(getString(R.string.e9));
        ((TextView) view.findViewById(R.id.gb)).setText(getString(R.string.d6));
        ((TextView) view.findViewById(R.id.ga)).setText(getString(R.string.c1));
        ((TextView) view.findViewById(R.id.j4)).setText(getString(R.string.eh));
        ((TextView) view.findViewById(R.id.iy)).setText(getString(R.string.ei));
        ((TextView) view.findViewById(R.id.j6)).setText(getString(R.string.em));
        ((TextView) view.findViewById(R.id.j2)).setText(getString(R.string.ek));
        ((TextView) view.findViewById(R.id.j0)).setText(getString(R.string.ej));
        ((TextView) view.findViewById(R.id.iv)).setText(getString(R.string.eg));
        drawerContent = view.findViewById(R.id.j7);
        drawer = view.findViewById(R.id.d0);
        // All these views share one listener, and onClick dispatches on the view id.
        view.findViewById(R.id.bg).setOnClickListener(this);
        view.findViewById(R.id.ng).setOnClickListener(this);
        view.findViewById(R.id.nc).setOnClickListener(this);
        view.findViewById(R.id.oa).setOnClickListener(this);
        view.findViewById(R.id.fx).setOnClickListener(this);
        view.findViewById(R.id.fo).setOnClickListener(this);

        view.findViewById(R.id.ft).setOnClickListener(this);
        view.findViewById(R.id.j3).setOnClickListener(this);
        view.findViewById(R.id.ix).setOnClickListener(this);
        view.findViewById(R.id.j5).setOnClickListener(this);
        view.findViewById(R.id.j1).setOnClickListener(this);
        view.findViewById(R.id.iz).setOnClickListener(this);
        view.findViewById(R.id.iu).setOnClickListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setupViews() {
        super.setupViews();

        // Card views are inflated without a parent so that the pager adapter can attach them
        // itself. The first page holds the memory card, and the second holds the ROM and CPU
        // cards.
        View viewCard1 = context.getLayoutInflater().inflate(R.layout.cz, null);
        View viewCard2 = context.getLayoutInflater().inflate(R.layout.d0, null);
        List<View> viewList = new ArrayList<>();
        viewList.add(viewCard1);
        viewList.add(viewCard2);
        ViewPager viewPager = findViewById(R.id.ox);
        viewPager.setAdapter(new ViewPagerAdapter(viewList));
        RelativeLayout pager = findViewById(R.id.kv);
        // The indicator spans the width of the pager container and sits at its bottom with a 10 dp
        // margin. It is linked to the pager below.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DensityUtils.dp(10f);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        PagerIndicatorView indicator = new PagerIndicatorView(context);
        indicator.setGravity(Gravity.CENTER);
        pager.addView(indicator, layoutParams);
        indicator.setUpWithViewPager(viewPager);

        // Each card is placed in a container on its page. The containers, not the cards, get the
        // click listener, and their ids du, dv and dt share cases in onClick with the matching
        // drawer entries.
        ViewGroup v_phone_mem = viewCard1.findViewById(R.id.du);
        memoryCard = new StatusCard(context);
        memoryCard.setDesc("RAM");
        memoryCard.setType(1);
        v_phone_mem.addView(memoryCard);


        ViewGroup v_phone_rom = viewCard2.findViewById(R.id.dv);
        romCard = new StatusCard(context);
        romCard.setDesc("ROM");
        romCard.setType(2);
        v_phone_rom.addView(romCard);

        ViewGroup v_phone_cpu = viewCard2.findViewById(R.id.dt);
        cpuCard = new StatusCard(context);
        cpuCard.setDesc("CPU");
        cpuCard.setType(2);
        v_phone_cpu.addView(cpuCard);

        v_phone_mem.setOnClickListener(this);
        v_phone_rom.setOnClickListener(this);
        v_phone_cpu.setOnClickListener(this);

        // A drawer entry for a feature is hidden when that feature is already enabled. A missing
        // feature leaves its entry visible.
        Feature chargingFeature = Route.FUNCTION_CHARGING.getModule().getFeature();
		if (chargingFeature != null && chargingFeature.isEnabled()) {
            findViewById(R.id.ix).setVisibility(View.GONE);
        }

        Feature swipeFeature = Route.FUNCTION_SWIPE.getModule().getFeature();
        if (swipeFeature != null && swipeFeature.isEnabled()) {
            findViewById(R.id.j5).setVisibility(View.GONE);
        }
    }

    @Override
    public void updateStatus(int type, Object value) {
        super.updateStatus(type, value);
        // Type codes follow MainPresenter.onDataUpdate: 2 is memory, 1 is ROM and 3 is CPU. Any
        // other code changes only what the base class does.
        switch (type) {
            case 2: {
                MemoryStatus status = (MemoryStatus) value;
                // With the memory flag enabled, the shown value is the percent minus 6. For
                // example, 70 gives 64, a progress of 0.64 and a title of 64%.
                int progress = Config.get().isEnabled("MEMORY_BOOSTER_INTERVAL") ? status.getPercent() - 6 : status.getPercent();
                memoryCard.setCurrentProgress(progress / 100f);
                memoryCard.setTitle(progress + "%");
            }
            break;
            case 1: {
                RomStatus status = (RomStatus) value;
                int progress = status.getPercent();
                romCard.setProgress(progress / 100f, false);
                romCard.setTitle(progress + "%");
            }
            break;
            case 3: {
                CpuStatus status = (CpuStatus) value;
                // Temperature is divided by 66 for the progress bar. For example, 45.0 with the
                // CPU flag on becomes 42.0, progress is about 0.64, and the title is 42℃ after the
                // int cast drops the fraction.
                double progress = Config.get().isEnabled("CPU_COOLER_INTERVAL") ? status.getTemperature() - 3 : status.getTemperature();
                cpuCard.setProgress((float) (progress / 66), false);
                cpuCard.setTitle((int) progress + "℃");
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        // A card container and the drawer entry for the same tool share a case. Each tool opens
        // with request code 1000 and then navigates to the back-to-main route, so the presenter
        // can show it again on result.
        switch (v.getId()) {
            case R.id.bg:
                drawer.openDrawer(drawerContent);
                app.trackEvent("fun", "click", "main_nav");
                break;
            case R.id.oa:
            case R.id.du:
                Navigator.openMemoryBooster(context, 1000);
                app.getSession().getNavigator().navigate(Route.BACK_MAIN);
                app.trackEvent("fun", "click", "main_memory_booster");
                break;
            case R.id.fx:
            case R.id.dv:
                Navigator.openJunkCleaner(context, 1000);
                app.getSession().getNavigator().navigate(Route.BACK_MAIN);
                app.trackEvent("fun", "click", "main_junk_cleaner");
                break;
            case R.id.fo:
                Navigator.openBatterySaver(context, 1000);
                app.getSession().getNavigator().navigate(Route.BACK_MAIN);
                app.trackEvent("fun", "click", "main_battery_saver");
                break;
            case R.id.ft:
            case R.id.dt:
                Navigator.openCpuCooler(context, 1000);
                app.getSession().getNavigator().navigate(Route.BACK_MAIN);
                app.trackEvent("fun", "click", "main_cpu_cooler");
                break;
            // Feature screens are opened by number: 2 for ix, 1 for j3 and 3 for j5. ix and j5 are
            // the entries that setupViews hides.
            case R.id.ix:
                Navigator.openFeature(context, 2);
                break;
            case R.id.j3:
                Navigator.openFeature(context, 1);
                break;
            case R.id.j5:
                Navigator.openFeature(context, 3);
                break;
            case R.id.j1:
                closeDrawerAndRate();
                app.trackEvent("fun", "click", "main_nav_rate");
                break;
            case R.id.iz:
                closeDrawerAndFeedback();
                app.trackEvent("fun", "click", "main_nav_feedback");
                break;
            case R.id.iu:
                // The drawer closes without animation before the settings screen opens.
                drawer.closeDrawer(drawerContent, false);
                Navigator.openSettings(context);
                break;
            case R.id.ng:
                // Unlike the tool entries, the web route and the trigger screen do not navigate to
                // the back-to-main route.
                app.getWebNavigator().navigate(Route.LEFT_SWIPE_WEB);
                app.trackEvent("fun", "click", "main_weather");
                break;
            case R.id.nc:
                Navigator.openTrigger(context, 1000);
                app.trackEvent("fun", "click", "main_trigger");
                break;
        }
    }

    private void closeDrawerAndRate() {
        // The false argument closes the drawer at once, before the rate dialog appears. The
        // feedback path below closes it with animation.
        drawer.closeDrawer(drawerContent, false);
        showRateDialog();
    }

    private void closeDrawerAndFeedback() {
        drawer.closeDrawer(drawerContent);
        presenter.sendFeedbackEmail();
    }

    public void refreshTrigger() {
        updateTriggerIcon();
    }

    private void updateTriggerIcon() {
        ImageView iv_trigger = findViewById(R.id.nc);
        Feature f_trigger = Route.TRIGGER.getModule().getFeature();
        try {
            // A LocationTrigger as the first item picks one icon. Any other item, or any
            // exception, such as a missing feature or no first item, falls back to the other icon.
            if (f_trigger.getItems().get(0) instanceof LocationTrigger) {
                iv_trigger.setImageResource(R.drawable.gk);
            } else {
                iv_trigger.setImageResource(R.drawable.gl);
            }
        } catch (Exception e) {
            e.printStackTrace();
            iv_trigger.setImageResource(R.drawable.gl);
        }
    }

    private void showRateDialog() {
        // The dialog is built with the host context and with back and outside-touch dismissal
        // turned off, so closing it is left to its positive, negative and neutral buttons. Five
        // options are offered, with option 3 passed as the default.
        new ListDialog.Builder()
                .setTitle(getString(R.string.bl))
                .setMessage(getString(R.string.bc))
                .setHint(getString(R.string.bf))
                .setOptions(Arrays.asList(
                        getString(R.string.bg),
                        getString(R.string.bh),
                        getString(R.string.bi),
                        getString(R.string.bj),
                        getString(R.string.bk)
                ))
                .setDefaultOption(3)
                .setPositiveText(getString(R.string.bm))
                .setNegativeText(getString(R.string.be))
                .setTitleColor(R.color.a_)
                .setMessageColor(R.color.a_)
                .setOptionColor(R.color.ab)
                .setSelectedOptionColor(R.color.a9)
                .setPositiveColor(R.color.a7)
                .setNegativeColor(R.color.a8)
                .setTheme(R.style.i)
                .setNeutralText(getString(R.string.bd))
                .setNeutralColor(R.color.a7)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setContext(getHostContext())
                .show();
    }

    public void showBoostDialog() {
        // Only the first tool whose interval flag is not enabled is offered, checked in the order
        // memory, junk, CPU, battery. For example, with the memory flag on and the junk flag off,
        // the dialog shows the junk icon, the ROM percent and action 2.
        ExitDialog.Builder builder = new ExitDialog.Builder(getHostContext());
        builder.setTitle(Route.EXIT_APP.getModule().getTitle());
        builder.setSubtitle(getString(R.string.di));
        builder.setOnClickListener(this);
        if (!Config.get().isEnabled("MEMORY_BOOSTER_INTERVAL")) {
            builder
                    .setIcon(R.drawable.g3)
                    .setMessage(getString(R.string.dy, app.getMonitor().getStatuses().getMemoryStatus().getPercent() + "%"))
                    .setButtonText(getString(R.string.dn))
                    .setAction(1)
                    .setCancelText(getString(R.string.dm));
        } else if (!Config.get().isEnabled("JUNK_SAVER_INTERVAL")) {
            builder
                    .setIcon(R.drawable.g4)
                    .setMessage(getString(R.string.du, app.getMonitor().getStatuses().getRomStatus().getPercent() + "%"))
                    .setButtonText(getString(R.string.dt))
                    .setAction(2)
                    .setCancelText(getString(R.string.ds));
        } else if (!Config.get().isEnabled("CPU_COOLER_INTERVAL")) {
            builder
                    .setIcon(R.drawable.g2)
                    .setMessage(getString(R.string.dr))
                    .setButtonText(getString(R.string.dq))
                    .setAction(3)
                    .setCancelText(getString(R.string.dp));
        } else if (!Config.get().isEnabled("BATTERY_SAVER_INTERVAL")) {
            builder
                    .setIcon(R.drawable.g1)
                    .setMessage(getString(R.string.dl))
                    .setButtonText(getString(R.string.dk))
                    .setAction(4)
                    .setCancelText(getString(R.string.dj));
        } else {
            // When all four flags are enabled and smart clean is on, the windows close at once and
            // no dialog is shown. Otherwise action 0 leads to the rating path.
            if (app.getSession().getSettings().isSmartCleanEnabled()) {
                presenter.closeWindows();
                return;
            }
            builder
                    .setIcon(R.drawable.g5)
                    .setMessage(getString(R.string.dx))
                    .setButtonText(getString(R.string.dw))
                    .setAction(0)
                    .setCancelText(getString(R.string.dv));
        }
        // The action number set above is read back in onClick(DialogInterface, int) to decide what
        // the button does.
        builder.build().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button always just closes the windows. The other buttons act on the stored
        // action: 0 shows the rating and then closes, and 1 to 4 open the memory, junk, CPU or
        // battery tool with request code 1000. The cast holds because this listener is only set on
        // the exit dialog builder.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            presenter.closeWindows();
            return;
        }
        switch (((ExitDialog) dialog).getParams().action) {
            case 0:
                Rating.show(app);
                presenter.closeWindows();
                break;
            case 1:
                Navigator.openMemoryBooster(context, 1000);
                app.getSession().getNavigator().navigate(Route.BACK_MAIN);
                break;
            case 2:
                Navigator.openJunkCleaner(context, 1000);
                app.getSession().getNavigator().navigate(Route.BACK_MAIN);
                break;
            case 3:
                Navigator.openCpuCooler(context, 1000);
                app.getSession().getNavigator().navigate(Route.BACK_MAIN);
                break;
            case 4:
                Navigator.openBatterySaver(context, 1000);
                app.getSession().getNavigator().navigate(Route.BACK_MAIN);
                break;
        }
    }

    public void release() {
    }
}
