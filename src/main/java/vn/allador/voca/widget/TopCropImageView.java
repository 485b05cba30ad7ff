/*
 * Image view that scales its drawable to cover the padded content area while pinning it to the
 * top-left corner, so any overflow is cropped at the bottom or right. The scale is recomputed on
 * every frame and layout change.
 */
package vn.allador.voca.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context) {
        super(context);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        recomputeImgMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Runs before super.setFrame, so getWidth still reports the old size; onLayout recomputes
        // with the new size.
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }

    private void init() {
        // MATRIX makes the view draw with the matrix from recomputeImgMatrix instead of a built-in
        // scale type.
        setScaleType(ScaleType.MATRIX);
    }
    private void recomputeImgMatrix() {
        final Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        final Matrix m = getImageMatrix();
        final float scaleFactor, scaleFactorY;
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getHeight() - getPaddingTop() - getPaddingBottom();
        final int dWidth = d.getIntrinsicWidth();
        final int dHeight = d.getIntrinsicHeight();

        // Compares aspect ratios without division. A drawable wider than the view scales by
        // height: 200x100 in 300x200 scales by 2 and crops 100 on the right. Otherwise it scales
        // by width: 100x100 scales by 3 and crops 100 at the bottom.
        if (dWidth * height > width * dHeight) {
            scaleFactor = (float) height / (float) dHeight;
            scaleFactorY = scaleFactor;
        } else {
            scaleFactor = (float) width / (float) dWidth;
            scaleFactorY = scaleFactor;
        }

        m.setScale(scaleFactor, scaleFactorY);
        setImageMatrix(m);
    }

}
