package tests;

import static com.games.helper.ads.AdsHelper.ADS_TYPE_ADMODE;
import static com.games.helper.ads.AdsHelper.ADS_TYPE_FB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.games.helper.ads.AdsHelper;
import com.games.helper.ads.FacebookAdsManager;
import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;

import org.junit.Test;

public class AdsTest extends GameTest {
    /** AdMob, Audience Network, Unity and Vungle. */
    private static final int[] TYPES = {0, 1, 2, 3};

    /**
     * Searches the view tree depth-first: it returns the view itself if it has the type, otherwise
     * the first match among its children in order, or null when there is none; a view that is not
     * a group ends the loop at once.
     */
    private <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Assumes the banner's parent is a RelativeLayout; any other layout params would make the cast
     * throw.
     */
    private int bottomMargin(View banner) {
        return ((RelativeLayout.LayoutParams) banner.getLayoutParams()).bottomMargin;
    }

    @Test
    public void fullScreenAdsShowThenCloseOnEachNetwork() {
        for (int type : TYPES) {
            AdsHelper.initAds(type);
            AdsHelper.requestAdsFull(type);
            idle();
            // Clears the load callbacks, so that only the show callbacks are compared below.
            received();
            assertTrue(AdsHelper.showAdsFull(type));
            idle();
            assertEquals(Arrays.asList("onShowFull(2, " + type + ")", "onShowFull(7, " + type + ")"), received());
        }
    }

    @Test
    public void rewardedAdsShowThenCompleteOnEachNetwork() {
        for (int type : TYPES) {
            AdsHelper.initAds(type);
            AdsHelper.requestAdsGift(type);
            idle();
            received();
            assertTrue(AdsHelper.showAdsGift(type));
            idle();
            assertEquals(Arrays.asList("onShowGift(2, " + type + ")", "onShowGift(5, " + type + ")"), received());
        }
    }

    @Test
    public void bannerShowsAtItsMarginAndHides() {
        AdsHelper.showBanner(100);
        idle();
        assertTrue(AdsHelper.isShowingBanner());
        View banner = find(activity.getWindow().getDecorView(), com.facebook.ads.AdView.class);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(101, bottomMargin(banner));

        // -2 keeps the banner's 50 dp just inside the bottom edge of the screen's height.
        AdsHelper.showBanner(-2);
        idle();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // With density 1 and a screen height of 800 pixels, for example, the expected margin is
        // 800 - 50 = 750.
        assertEquals(metrics.heightPixels - Math.round(50 * metrics.density), bottomMargin(banner));

        AdsHelper.hideBanner();
        idle();
        assertFalse(AdsHelper.isShowingBanner());
        assertEquals(51, AdsHelper.getHeightBanner());
        assertEquals(321, AdsHelper.getWidthBanner());
        // The Audience Network banner spans the screen's width.
        assertEquals(Math.round(metrics.widthPixels + 0.5f), FacebookAdsManager.getInstance().getBannerWidth());
    }

    @Test
    public void noFillReportsLoadFailAndTheBannerFallsBackToAdMob() {
        received();
        MobileAds.noFill = true;
        // With MobileAds.noFill set, both AdMob requests report 0 with type 0, and showing
        // afterwards returns false.
        AdsHelper.requestAdsFull(ADS_TYPE_ADMODE);
        AdsHelper.requestAdsGift(ADS_TYPE_ADMODE);
        idle();
        assertEquals(Arrays.asList("onShowFull(0, 0)", "onShowGift(0, 0)"), received());
        assertFalse(AdsHelper.showAdsFull(ADS_TYPE_ADMODE));

        // AdMob's no-fill is switched back off before Audience Network is made to fail, so the
        // banner requested with -1 can still appear through AdMob.
        MobileAds.noFill = false;
        AudienceNetworkAds.noFill = true;
        AdsHelper.requestAdsFull(ADS_TYPE_FB);
        AdsHelper.requestAdsGift(ADS_TYPE_FB);
        AdsHelper.showBanner(-1);
        idle();
        assertEquals(Arrays.asList("onShowFull(0, 1)", "onShowGift(0, 1)"), received());
        assertNull(find(activity.getWindow().getDecorView(), com.facebook.ads.AdView.class));
        View banner = find(activity.getWindow().getDecorView(), com.google.android.gms.ads.AdView.class);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A request of -1 gives a bottom margin of 0, unlike 100 and -2 above.
        assertEquals(0, bottomMargin(banner));
        assertTrue(AdsHelper.isShowingBanner());
    }
}
