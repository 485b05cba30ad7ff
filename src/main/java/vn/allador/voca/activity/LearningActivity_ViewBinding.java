/*
 * Finds the four required views by id and writes them into the activity's fields, which therefore
 * can't be private; unbind() nulls them and fails if called a second time.
 */
package vn.allador.voca.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.allador.voca.R;
import vn.allador.voca.widget.HeartContainer;

/**
 * Binds LearningActivity's download progress, hearts, the word asked and the picture row.
 */
public class LearningActivity_ViewBinding<T extends LearningActivity> implements Unbinder {
  protected T target;

  public LearningActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pbDownload'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loHeartContainer = Utils.findRequiredViewAsType(source, R.id.lo_heart_container, "field 'loHeartContainer'", HeartContainer.class);
    target.lnAnswers = Utils.findRequiredViewAsType(source, R.id.ln_answers, "field 'lnAnswers'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind the activity's view fields are null, so nothing may touch them; the views are
    // no longer held through the activity.
    target.pbDownload = null;
    target.tvTitle = null;
    target.loHeartContainer = null;
    target.lnAnswers = null;

    this.target = null;
  }
}
