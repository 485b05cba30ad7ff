/*
 * Text view that applies App.vnTypeface when it is inflated from a layout with attributes.
 */
package vn.allador.voca.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import vn.allador.voca.App;

public class TextViewWithVNFont extends AppCompatTextView {
	public TextViewWithVNFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			setTypeface(App.vnTypeface);
		} catch (Exception e) {
		}

	}
}
