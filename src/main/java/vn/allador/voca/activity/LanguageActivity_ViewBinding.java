/*
 * Looks up the two required views by id and keeps them so unbind() can detach their listeners, and
 * forwards debounced clicks to the target activity; the constructor must run before unbind(), and
 * unbind() may run only once.
 */
package vn.allador.voca.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.allador.voca.R;

/**
 * Wires LanguageActivity's two choices to english() and vietnamese().
 */
public class LanguageActivity_ViewBinding<T extends LanguageActivity> implements Unbinder {
  protected T target;

  private View viewEn;

  private View viewVi;

  public LanguageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the method for
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_en, "method 'english'");
    viewEn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.english();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vi, "method 'vietnamese'");
    viewVi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vietnamese();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The listeners are removed because the anonymous classes hold the target activity.
    viewEn.setOnClickListener(null);
    viewEn = null;
    viewVi.setOnClickListener(null);
    viewVi = null;

    this.target = null;
  }
}
