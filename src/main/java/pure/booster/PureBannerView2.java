/*
 * Full-screen activity that displays the current ad of the entrance named in the entranceType
 * extra. start adds FLAG_ACTIVITY_NEW_TASK so that any Context can launch it. Both onCreate and
 * onNewIntent refresh the title and rebind, so a running instance switches to the entrance most
 * recently requested. If the intent is missing, or the requester's ad is not a ViewAd, the
 * activity finishes.
 */
package pure.booster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.Random;

/**
 * Shows the view ad of the given entrance as a full-screen banner.
 */
public class PureBannerView2 extends BaseAdActivity {

    public static void start(Context context, String entrance){
        Intent intent = new Intent(context, PureBannerView2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entranceType", entrance);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AdRes.layout.adv_banner_to_interstitial);
        initWindow();
        refreshTitle();
        bindAd(getIntent());
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshTitle();
        bindAd(intent);
    }

    private void refreshTitle(){
        TextView tvTitle = findViewById(AdRes.id.tv_recommend_title);
        // 98 minus a value from 0 to 9 gives a number from 89 to 98. The subtraction happens first
        // and the result is then joined to the string; for example, a draw of 3 gives "95"
        // followed by the recommend text.
        tvTitle.setText(98 - new Random().nextInt(10)
            + StringUtils.getString(this, AdRes.string.ad_user_recommend));
    }

    private void bindAd(Intent intent){
        if(intent == null){
            close();
            return;
        }
        // The inherited entrance field is replaced on each bind, so it tracks the latest intent.
        entrance = AdEntrance.fromName(intent.getStringExtra("entranceType"));
        BaseAd currentAd = entrance.getRequester().getAd();
        if(!(currentAd instanceof ViewAd)){
            close();
            return;
        }
        ViewAd ad = (ViewAd) currentAd;
        TextView tvClose = findViewById(AdRes.id.tv_close);
        tvClose.setText(StringUtils.getString(this, AdRes.string.ad_close));
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The listener removes itself on the first pre-draw pass and returns true, so that frame
        // draws normally and the listener never runs again.
        final View container = findViewById(AdRes.id.root);
        container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override public boolean onPreDraw() {
                container.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        try{
            ViewGroup adContainer = findViewById(AdRes.id.layout_ad_container);
            // Clearing first stops a rebind from onNewIntent from stacking a second ad view beside
            // the first.
            if(adContainer.getChildCount() > 0){
                adContainer.removeAllViews();
            }
            View view = ad.getAdView();
            if(view != null){
                // Detach from any previous parent before adding here.
                ViewParent parent = view.getParent();
                // addView throws IllegalStateException for a child that already has a parent,
                // which happens when the same ad view is bound again.
                if(parent instanceof ViewGroup){
                    ((ViewGroup) parent).removeView(view);
                }
                adContainer.addView(view);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
