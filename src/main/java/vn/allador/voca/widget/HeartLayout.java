/*
 * A single heart icon: construction inflates layout_heart into this view and binds its image, and
 * setup then switches that image between the filled and empty heart drawables.
 */
package vn.allador.voca.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.allador.voca.R;

public class HeartLayout extends LinearLayout {

    @BindView(R.id.iv)
    ImageView iv;

    private Context mContext;
    private View view;

    public HeartLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.layout_heart, this);
        ButterKnife.bind(this, view);
    }

    /**
     * May be called again at any time to toggle the heart; only the image resource changes.
     */
    public void setup(boolean isFilled) {
        iv.setImageResource(isFilled ? R.drawable.icon_heart_selected : R.drawable.icon_heart);
    }
}
