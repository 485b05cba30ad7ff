/*
 * Connects the ReviewActivity layout to its activity. The list, the title text and the banner ad
 * are stored in the activity's fields, and the home image is wired to home through a debouncing
 * listener. unbind nulls those fields and detaches the home listener, and it throws if it is
 * called a second time.
 */
package vn.allador.voca.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import vn.allador.voca.R;

public class ReviewActivity_ViewBinding<T extends ReviewActivity> implements Unbinder {
  protected T target;

  private View view2131230839;

  public ReviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // The home image needs only a listener, so the view is kept in the binding's own field instead
    // of in the activity.
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'home'");
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcv = null;
    target.tvTitle = null;
    target.adView = null;

    view2131230839.setOnClickListener(null);
    view2131230839 = null;

    this.target = null;
  }
}
