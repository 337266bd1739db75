package pure.booster;
import android.view.LayoutInflater;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class TmpProbeTest {
    @Test public void probe() {
        System.out.println("A");
        LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(AdRes.layout.adv_native_ad, null);
        System.out.println("B");
        LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(AdRes.layout.adv_banner_to_interstitial, null);
        System.out.println("C");
        org.robolectric.Robolectric.buildActivity(PureBannerView2.class).create();
        System.out.println("D");
    }
}
