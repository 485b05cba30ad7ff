package vn.allador.voca.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.allador.voca.R;

/**
 * Writes the required iv ImageView into the PictureSelector's field, throwing if the id is missing
 * or holds another type; unbind() nulls it and throws when called a second time.
 */
public class PictureSelector_ViewBinding<T extends PictureSelector> implements Unbinder {
  protected T target;

  public PictureSelector_ViewBinding(T target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;

    this.target = null;
  }
}
