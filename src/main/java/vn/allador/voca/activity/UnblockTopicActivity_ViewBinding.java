/*
 * Connects the victory layout to UnblockTopicActivity. The banner ad goes into the activity's
 * adView field, and the let-go and review images call letGo and review through debouncing
 * listeners. Both images are kept in the binding's own fields so unbind can detach their
 * listeners. unbind also clears adView, and it throws if the bindings were already cleared.
 */
package vn.allador.voca.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import vn.allador.voca.R;

public class UnblockTopicActivity_ViewBinding<T extends UnblockTopicActivity> implements Unbinder {
  protected T target;

  private View view2131230842;

  private View view2131230848;

  public UnblockTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.iv_let_go, "method 'letGo'");
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.letGo();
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

    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;

    // Nulling target last makes any later unbind fail the check at its start.
    this.target = null;
  }
}
