/*
 * Wires the views of one topic row into a TopicAdapter.ViewHolder and routes taps on the row's
 * frame to its onClick. The constructor fills the holder's view fields from the inflated row and
 * keeps the clicked frame, so unbind can later detach its listener and clear every field it set.
 */
package vn.allador.voca.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.allador.voca.R;
import vn.allador.voca.widget.HeartContainer;

public class TopicAdapter$ViewHolder_ViewBinding<T extends TopicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View frContainerView;

  public TopicAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when this id is not found in source.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'tvMean'", TextView.class);
    target.lnTitleContainer = Utils.findRequiredViewAsType(source, R.id.ln_title_container, "field 'lnTitleContainer'", LinearLayout.class);
    target.loHeartContainer = Utils.findRequiredViewAsType(source, R.id.lo_heart_container, "field 'loHeartContainer'", HeartContainer.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fr_container, "method 'onClick'");
    frContainerView = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBg = null;
    target.tvTitle = null;
    target.tvMean = null;
    target.lnTitleContainer = null;
    target.loHeartContainer = null;

    frContainerView.setOnClickListener(null);
    frContainerView = null;

    this.target = null;
  }
}
