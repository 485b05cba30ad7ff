/*
 * Text view that uses a font loaded from the app's assets.
 */
package vn.allador.voca.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewWithJFont extends AppCompatTextView {
    public TextViewWithJFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The static font is loaded by the first instance and shared by every later one, so the
        // asset is read only once.
        if (font == null) font = Typeface.createFromAsset(context.getAssets(),"fonts/BreeSerif.otf");
        try {
            setTypeface(font);
        } catch (Exception e) {}
    }
    public static Typeface font;

}
