/*
 * Shows a row of heart icons. Each constructor inflates layout_heart_container into this view and
 * binds lnContainer. setup then fills that container with one HeartLayout per heart and marks the
 * leading ones filled.
 */
package vn.allador.voca.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.allador.voca.R;

public class HeartContainer extends LinearLayout {

    @BindView(R.id.ln_container)
    LinearLayout lnContainer;

    private Context mContext;
    private View view;

    public HeartContainer(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public HeartContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    public HeartContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        init();
    }

    public HeartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Every constructor calls this, so lnContainer is bound before setup uses it.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.layout_heart_container, this);
        ButterKnife.bind(this, view);
    }

    public void setup(int total, int amountFilled) {
        // Clearing first keeps repeated calls from stacking up hearts.
        lnContainer.removeAllViews();
        // For total 5 and amountFilled 3 this gives three filled hearts, then two empty ones. An
        // amountFilled above total fills every heart, and a total of 0 or less leaves the row
        // empty.
        for (int i = 1; i <= total; i++) {
            HeartLayout heartLayout = new HeartLayout(mContext);
            heartLayout.setup(i <= amountFilled);
            lnContainer.addView(heartLayout);
        }
    }
}
