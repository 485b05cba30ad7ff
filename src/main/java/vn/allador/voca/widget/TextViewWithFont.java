/*
 * Text view that applies the app-wide typeface from App: App.typefaceBold when the inflated style
 * is bold, and App.typeface otherwise, including for bold italic.
 */
package vn.allador.voca.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import vn.allador.voca.App;

public class TextViewWithFont extends AppCompatTextView {

	public TextViewWithFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		int style = getTypeface() == null ? Typeface.NORMAL
				: getTypeface().getStyle();

		try {
			setTypeface(style == Typeface.BOLD ? App.typefaceBold
					: App.typeface);
		} catch (Exception e) {
		}
	}

}
