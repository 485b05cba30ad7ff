/*
 * Builds an EditText that swaps its typeface for one of three faces loaded from app assets, chosen
 * by the style set in XML.
 */
package com.cylerix.jporolibs.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.EditText

class EditTextCustomFont : EditText {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Each face is loaded only while its shared field is null, so later instances reuse it.
        if (font == null)
            font = Typeface.createFromAsset(getContext().assets, "fonts/Ubuntu-R.ttf")
        if (bfont == null)
            bfont = Typeface.createFromAsset(getContext().assets, "fonts/Ubuntu-M.ttf")
        if (bbfont == null)
            bbfont = Typeface.createFromAsset(getContext().assets, "fonts/Ubuntu-B.ttf")
        try {
            // Bold-italic gets bbfont, bold gets bfont; italic, normal or no typeface gets font.
            if (typeface != null && typeface.style == Typeface.BOLD_ITALIC)
                typeface = bbfont
            else if (typeface != null && typeface.style == Typeface.BOLD)
                typeface = bfont
            else
                typeface = font
        } catch (ex: Exception) {
        }

    }

    companion object {
        var font: Typeface? = null
        var bfont: Typeface? = null
        var bbfont: Typeface? = null
    }
}
