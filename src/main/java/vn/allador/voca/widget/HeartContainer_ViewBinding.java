package vn.allador.voca.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.allador.voca.R;

/**
 * Writes the required ln_container LinearLayout into the HeartContainer's field, throwing if the
 * id is missing or holds another view type; unbind() nulls the field and throws once bindings are
 * already cleared.
 */
public class HeartContainer_ViewBinding<T extends HeartContainer> implements Unbinder {
  protected T target;

  public HeartContainer_ViewBinding(T target, View source) {
    this.target = target;

    target.lnContainer = Utils.findRequiredViewAsType(source, R.id.ln_container, "field 'lnContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lnContainer = null;

    this.target = null;
  }
}
