/*
 * Connects the LostTopicActivity layout to its activity. The constructor looks up the banner ad
 * view and three image buttons by id, and stores the ad view in the activity. It routes the home,
 * retry and review buttons to goHome, replay and review. Each button is kept in a field of its own
 * so that unbind can detach its listener later. unbind works only once; after it runs, neither the
 * activity nor the buttons are referenced.
 */
package vn.allador.voca.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import vn.allador.voca.R;

public class LostTopicActivity_ViewBinding<T extends LostTopicActivity> implements Unbinder {
  protected T target;

  private View view2131230839;

  private View view2131230847;

  private View view2131230848;

  public LostTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'goHome'");
    view2131230839 = view;
    // DebouncingOnClickListener ignores taps that arrive right after a handled tap, so a quick
    // double tap runs goHome only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_retry, "method 'replay'");
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_review, "method 'review'");
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.review();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adView = null;

    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;

    this.target = null;
  }
}
