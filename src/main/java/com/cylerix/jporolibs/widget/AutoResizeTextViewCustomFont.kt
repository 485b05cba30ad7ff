package com.cylerix.jporolibs.widget

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.AppCompatTextView
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

/**
 * TextView that shrinks its text in 2px steps until it fits its bounds, never below minTextSize,
 * and can cut the text with an ellipsis when even that size overflows. All sizes are in pixels.
 */
class AutoResizeTextViewCustomFont : AppCompatTextView {

    /**
     * Size in px that each resize starts from. The setTextSize overrides keep it current; the
     * fitted size that resizeText applies leaves it unchanged, so the text can grow back.
     */
    private var mTextSize: Float = textSize
    private var mMaxTextSize: Float = 0f
    var minTextSize: Float = MIN_TEXT_SIZE
        set(minTextSize) {
            field = minTextSize
            requestLayout()
            invalidate()
        }

    private var mSpacingMult = 1.0f
    private var mSpacingAdd = 0.0f

    private var mNeedsResize = false
    var addEllipsis = true

    /**
     * Interface definition for a callback to be invoked when the text size has changed
     */
    interface OnTextResizeListener {

        /**
         * Called after the text size has changed
         * @param textView the TextView instance which has been resized
         * @param oldSize the old text size in pixels
         * @param newSize the new text size in pixels
         */
        fun onTextResize(textView: TextView, oldSize: Float, newSize: Float)
    }

    private var mTextResizeListener: OnTextResizeListener? = null

    var maxTextSize: Float
        get() = mMaxTextSize
        set(maxTextSize) {
            mMaxTextSize = maxTextSize
            requestLayout()
            invalidate()
        }

    /**
     * {@inheritDoc}
     */
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        // New text starts again from mTextSize; the fitting itself waits for the next onLayout.
        mNeedsResize = true
        resetTextSize()
    }

    /**
     * {@inheritDoc}
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only sets the flag; onLayout does the measuring once the new bounds are set.
        if (w != oldw || h != oldh) {
            mNeedsResize = true
        }
    }

    /**
     * Set the listener that will be notified of any changes in the text size of the TextView.
     *
     * @param listener
     */
    fun setOnResizeListener(listener: OnTextResizeListener) {
        mTextResizeListener = listener
    }

    /**
     * {@inheritDoc}
     */
    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        // Reading textSize back gives pixels whatever unit was passed, so mTextSize is always in
        // px.
        mTextSize = textSize
    }

    /**
     * {@inheritDoc}
     */
    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        mTextSize = textSize
    }

    /**
     * {@inheritDoc}
     */
    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        mSpacingMult = mult
        mSpacingAdd = add
    }

    /**
     * This constructor does not apply the Ubuntu typefaces; only the ones below do.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0) {
        // Typefaces are read from assets once and then shared by every instance through the
        // companion object.
        if (font == null)
            font = Typeface.createFromAsset(getContext().assets, "fonts/Ubuntu-R.ttf")
        if (bfont == null)
            bfont = Typeface.createFromAsset(getContext().assets, "fonts/Ubuntu-M.ttf")
        if (bbfont == null)
            bbfont = Typeface.createFromAsset(getContext().assets, "fonts/Ubuntu-B.ttf")
        try {
            // Bold-italic maps to the B file, bold to M, and anything else, including italic or no
            // typeface, to regular. Any exception leaves the inflated typeface in place.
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
     * Reset the text to the original size
     */
    fun resetTextSize() {
        // Zero means no size is known yet, so nothing is reset.
        if (mTextSize > 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
            mMaxTextSize = mTextSize
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Fitting runs before super.onLayout so the new size is laid out in the same pass.
        // Compound padding also leaves out space used by drawables.
        if (changed || mNeedsResize) {
            val widthLimit = right - left - compoundPaddingLeft - compoundPaddingRight
            val heightLimit = bottom - top - compoundPaddingBottom - compoundPaddingTop
            resizeText(widthLimit, heightLimit)
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Resize the text size with default width and height
     */
    fun resizeText() {
        // Uses plain padding, so unlike onLayout this limit still includes space used by compound
        // drawables.
        val heightLimit = height - paddingBottom - paddingTop
        val widthLimit = width - paddingLeft - paddingRight
        resizeText(widthLimit, heightLimit)
    }

    /**
     * Resize the text size with specified width and height
     * @param width
     * @param height
     */
    fun resizeText(width: Int, height: Int) {
        var text = text
        // Do not resize if the view does not have dimensions or there is no text or if mTextSize has not been initialized
        if (text == null || text.length == 0 || height <= 0 || width <= 0 || mTextSize == 0f) {
            return
        }
        // Measure the text as it is displayed, for example after an all-caps or password
        // transformation.
        if (transformationMethod != null) {
            text = transformationMethod.getTransformation(text, this)
        }
        // Get the text view's paint object
        val textPaint = paint
        // Store the current text size
        val oldTextSize = textPaint.textSize
        val mMaxTextSize = maxTextSize
        // If there is a max text size set, use the lesser of that and the default text size
        var targetTextSize = if (mMaxTextSize > 0) Math.min(mTextSize, mMaxTextSize) else mTextSize
        // Get the required text height
        var textHeight = getTextHeight(text!!, textPaint, width, targetTextSize)
        // Until we either fit within our text view or we had reached our min text size, incrementally try smaller sizes
        while ((textHeight > height) && (targetTextSize > minTextSize)) {
            // The clamp lands exactly on minTextSize, so the ellipsis check below can compare with
            // ==. Example: from 25 with a minimum of 20 it tries 23, 21, then 20.
            targetTextSize = Math.max(targetTextSize - 2, minTextSize)
            textHeight = getTextHeight(text!!, textPaint, width, targetTextSize)
        }
        // If we had reached our minimum text size and still don't fit, append an ellipsis
        if (addEllipsis && targetTextSize == minTextSize && textHeight > height) {
            // Lines and widths are measured at the size the text will be drawn at
            textPaint.textSize = targetTextSize
            // Draw using a static layout
            val staticLayout = StaticLayout(text, TextPaint(textPaint), width, android.text.Layout.Alignment.ALIGN_NORMAL,
                    mSpacingMult, mSpacingAdd,
                    false)
            // Check that we have a least one line of rendered text
            if (staticLayout.lineCount > 0) {
                // Since the line at the specific vertical position would be cut off,
                // we must trim up to the previous line
                val lastLine = staticLayout.getLineForVertical(height) - 1
                // getLineForVertical(height) is the line cut by the bottom edge, so one less is
                // the last whole line. If the first line is already cut, no text is shown.
                if (lastLine < 0) {
                    setText("")
                } else {
                    val start = staticLayout.getLineStart(lastLine)
                    val end = staticLayout.getLineEnd(lastLine)
                    var lineWidth = staticLayout.getLineWidth(lastLine)
                    val ellipseWidth = textPaint.measureText(mEllipsis)

                    // Trim characters off until we have enough room to draw the ellipsis
                    var lineEnd = end
                    while (width < lineWidth + ellipseWidth) {
                        lineEnd--
                        lineWidth = textPaint.measureText(text!!.subSequence(start, lineEnd + 1).toString())
                    }
                    // setText triggers onTextChanged, which resets the size. The setTextSize below
                    // must come after it to apply the fitted size.
                    setText(text!!.subSequence(0, lineEnd).toString() + mEllipsis)
                }
            }
        }
        // Some devices try to auto adjust line spacing, so force default line spacing
        // and invalidate the layout as a side effect
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize)
        setLineSpacing(mSpacingAdd, mSpacingMult)
        // Notify the listener if registered
        if (mTextResizeListener != null) {
            // oldTextSize is the paint size before this pass; the listener is called even if the
            // size did not change.
            mTextResizeListener!!.onTextResize(this, oldTextSize, targetTextSize)
        }
        // Reset force resize flag
        mNeedsResize = false
    }

    // Set the text size of the text paint object and use a static layout to render text off screen before measuring
    private fun getTextHeight(source: CharSequence, paint: TextPaint, width: Int, targetTextSize: Float): Int {
        // Update the text paint object
        val textPaint = TextPaint(paint)
        // This is a copy, so trial sizes never change the view's own paint.
        textPaint.textSize = targetTextSize

        val estimated = StaticLayout(source, textPaint, width, android.text.Layout.Alignment.ALIGN_NORMAL,
                mSpacingMult, mSpacingAdd,
                true)
        return estimated.height
    }

    /**
     * These typefaces are shared by every instance of this class only; each of the other
     * custom-font views keeps its own copies.
     */
    companion object {
        var font: Typeface? = null
        var bfont: Typeface? = null
        var bbfont: Typeface? = null

        private var mEllipsis = "..."
        // Minimum text size for this text view
        val MIN_TEXT_SIZE = 20f
    }
}
