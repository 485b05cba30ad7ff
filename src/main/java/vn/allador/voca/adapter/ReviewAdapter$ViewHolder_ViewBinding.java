package vn.allador.voca.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.allador.voca.R;

/**
 * Binds one review row: the picture and four text views go into the holder's fields, and a
 * debounced click on the row's container calls the holder's onClick(); unbind() clears the fields
 * and the listener and can run only once.
 */
public class ReviewAdapter$ViewHolder_ViewBinding<T extends ReviewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View frContainerView;

  public ReviewAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup is required: a layout missing one of these ids, or holding another view type
    // there, throws at bind time.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvKana = Utils.findRequiredViewAsType(source, R.id.tv_kana, "field 'tvKana'", TextView.class);
    target.tvRomanji = Utils.findRequiredViewAsType(source, R.id.tv_romanji, "field 'tvRomanji'", TextView.class);
    target.tvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'tvMean'", TextView.class);
    View view;
    // The container is kept so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.fr_container, "method 'onClick'");
    frContainerView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tvTitle = null;
    target.tvKana = null;
    target.tvRomanji = null;
    target.tvMean = null;

    // Removing the listener releases the anonymous class that holds the holder.
    frContainerView.setOnClickListener(null);
    frContainerView = null;

    this.target = null;
  }
}
