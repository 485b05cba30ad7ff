/*
 * Connects the MainActivity layout to its activity. The constructor finds the topic grid, the
 * language, phonetic and sound icons, the banner ad and the remove-ads button, and stores each one
 * in the matching activity field. It routes taps on the four buttons to languageChange,
 * phoneticChange, soundChange and removeAds. The four clickable views are also kept in fields of
 * their own, so unbind can clear their listeners after it nulls the activity fields.
 */
package vn.allador.voca.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import vn.allador.voca.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View view2131230841;

  private View view2131230843;

  private View view2131230849;

  private View view2131230846;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    // One lookup serves both a field and a click handler. findRequiredView fails when the id is
    // absent, and castView checks that the view is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.iv_language, "field 'ivLanguage' and method 'languageChange'");
    target.ivLanguage = Utils.castView(view, R.id.iv_language, "field 'ivLanguage'", ImageView.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phonetic, "field 'ivPhonetic' and method 'phoneticChange'");
    target.ivPhonetic = Utils.castView(view, R.id.iv_phonetic, "field 'ivPhonetic'", ImageView.class);
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneticChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'soundChange'");
    target.ivSound = Utils.castView(view, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.soundChange();
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.iv_remove_ads, "field 'removeAds' and method 'removeAds'");
    // removeAds is stored as a plain View, so no cast is needed.
    target.removeAds = view;
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeAds();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcv = null;
    target.ivLanguage = null;
    target.ivPhonetic = null;
    target.ivSound = null;
    target.adView = null;
    target.removeAds = null;

    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;

    // Clearing target last means a repeated unbind fails the already-cleared check.
    this.target = null;
  }
}
