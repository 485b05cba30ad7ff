/*
 * An image view forced to be square, sized from its measured width and capped by any maximum
 * passed to setMaxHeight.
 */
package vn.allador.voca.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {

	public SquareImageView(Context context) {
		super(context);
	}
	
	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle );
	}

	private int maxHeight;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Set a square layout.
		int width = getMeasuredWidth();
		// maxHeight 0, the default, means no cap; a width of 400 with maxHeight 300 measures 300
		// by 300.
		if (maxHeight > 0 && width > maxHeight) {
			width = maxHeight;
		}
		setMeasuredDimension(width, width);
	}

	@Override
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}
}
