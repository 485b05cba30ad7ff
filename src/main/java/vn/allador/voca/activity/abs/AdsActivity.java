package vn.allador.voca.activity.abs;

import android.view.View;

import com.cylerix.jporolibs.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * A screen with a banner, hidden once the remove-ads purchase is made.
 */
public abstract class AdsActivity extends BaseActivity {

  protected abstract AdView getAdView();

  protected void setupBannerAds() {
    if (AppUtils.Companion.isPurchased(this)) {
      getAdView().setVisibility(View.GONE);
    } else {
      getAdView().loadAd(new AdRequest.Builder().build());
    }
  }
}
