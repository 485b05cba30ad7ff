/*
 * Builds a plain TextView whose typeface becomes one of three asset-loaded faces, picked from the
 * text style its attributes set.
 */
package com.cylerix.jporolibs.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

class TextViewCustomFont : TextView {

    /**
     * The superclass constructor applies the XML attributes first, so typeface already carries any
     * declared style when it is checked.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (font == null)
            font = Typeface.createFromAsset(getContext().assets, "fonts/Ubuntu-R.ttf")
        if (bfont == null)
            bfont = Typeface.createFromAsset(getContext().assets, "fonts/Ubuntu-M.ttf")
        if (bbfont == null)
            bbfont = Typeface.createFromAsset(getContext().assets, "fonts/Ubuntu-B.ttf")
        try {
            if (typeface != null && typeface.style == Typeface.BOLD_ITALIC)
                typeface = bbfont
            else if (typeface != null && typeface.style == Typeface.BOLD)
                typeface = bfont
            else
                typeface = font
        } catch (ex: Exception) {
        }

    }

    /**
     * Shared by all instances of this class; null until the first constructor loads them.
     */
    companion object {
        var font: Typeface? = null
        var bfont: Typeface? = null
        var bbfont: Typeface? = null
    }
}
