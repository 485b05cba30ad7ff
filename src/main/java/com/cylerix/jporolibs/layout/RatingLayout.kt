/*
 * Builds the in-app rating prompt. Inflating it logs a show event, and the star bar switches
 * button texts and panels: below five stars the feedback panel opens, at five the store panel
 * opens. The two buttons map the chosen stars to never, later, feedback or store actions, each
 * logged through AbsApp statistics. Every click then ends in checkFinish.
 */
package com.cylerix.jporolibs.layout

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Toast
import com.github.aakira.expandablelayout.ExpandableLinearLayout
import com.cylerix.jporolibs.AbsApp
import com.cylerix.jporolibs.R
import com.cylerix.jporolibs.def.AbsFirebaseDefs
import com.cylerix.jporolibs.def.PORODefs
import com.cylerix.jporolibs.restful.RestfulController
import com.cylerix.jporolibs.suggestion.SuggestionController
import com.cylerix.jporolibs.util.PrefUtil
import com.cylerix.jporolibs.widget.EditTextCustomFont
import com.cylerix.jporolibs.widget.ScaleTextViewCustomFont
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class RatingLayout(context: Context, private val isFinished: Boolean) : LinearLayout(context) {
    /**
     * Whole stars chosen; 0 until the user picks, which both click handlers treat as no choice.
     */
    private var rating: Int = 0
    private var view: View

    init {
        view = LayoutInflater.from(context).inflate(R.layout.layout_rating, this)
        (context.applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.RATING_ACTION, AbsFirebaseDefs.KEY.RATING_ACTION, AbsFirebaseDefs.VALUE.RATING_ACTION_SHOW)
        val ratingBar = findViewById<MaterialRatingBar>(R.id.ratingView)
        ratingBar.setOnRatingBarChangeListener(object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar, fRating: Float, fromUser: Boolean) {
                rating = fRating.roundToInt()
                // Example: 3.6 rounds to 4, and the gap of 0.4 resets the bar to 4. The nested
                // call with 4.0 has no gap, so it does not loop. A value of 3.4 rounds down to 3
                // and the bar is left as shown.
                if (rating - fRating > 0.1) {
                    ratingBar.rating = rating.toFloat()
                }
                findViewById<ScaleTextViewCustomFont>(R.id.tvNever).animateText(context.getString(R.string.title_btn_later))
                if (fRating < 5.0f) {
                    findViewById<ScaleTextViewCustomFont>(R.id.tvSubmit).animateText(context.getString(R.string.title_btn_send_feedback))
                    findViewById<ExpandableLinearLayout>(R.id.expandableLayout).expand()
                    findViewById<ExpandableLinearLayout>(R.id.expandableLayout2).collapse()
                } else {
                    findViewById<ScaleTextViewCustomFont>(R.id.tvSubmit).animateText(context.getString(R.string.title_btn_rating))
                    findViewById<ExpandableLinearLayout>(R.id.expandableLayout2).expand()
                    findViewById<ExpandableLinearLayout>(R.id.expandableLayout).collapse()
                }
            }
        })
        findViewById<ScaleTextViewCustomFont>(R.id.tvNever).setOnClickListener {
            // With no stars chosen, the left button means never ask again; after a choice it only
            // postpones.
            if (rating == 0) {
                never()
            } else {
                later()
            }
            checkFinish()
        }
        findViewById<ScaleTextViewCustomFont>(R.id.tvSubmit).setOnClickListener {
            // Submit with no stars just postpones; 1 to 4 stars sends feedback, and 5 opens the
            // store.
            if (rating == 0) {
                later()
            } else if (rating < 5) {
                feedback()
            } else {
                rating()
            }
            checkFinish()
        }
    }

    /**
     * Marks the prompt as answered in preferences, as feedback and rating also do; later only
     * logs.
     */
    fun never() {
        PrefUtil.save(context, PORODefs.PREF_NAME_RATE_CLICKED, true)
        (context.applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.RATING_ACTION, AbsFirebaseDefs.KEY.RATING_ACTION, AbsFirebaseDefs.VALUE.RATING_ACTION_NEVER)
    }

    /**
     * Appends the star count, 0 when none, to the later value so each rating is logged separately.
     */
    private fun later() {
        (context.applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.RATING_ACTION, AbsFirebaseDefs.KEY.RATING_ACTION, AbsFirebaseDefs.VALUE.RATING_ACTION_LATER_ + rating)
    }

    private fun feedback() {
        (context.applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.RATING_ACTION, AbsFirebaseDefs.KEY.RATING_ACTION, AbsFirebaseDefs.VALUE.RATING_ACTION_FEEDBACK_ + rating)
        PrefUtil.save(context, PORODefs.PREF_NAME_RATE_CLICKED, true)
        Toast.makeText(context, R.string.alert_feedback_sent, Toast.LENGTH_SHORT).show()
        val edtFeedback = findViewById<EditTextCustomFont>(R.id.edtFeedback)
        // The toast is shown before this request is made, so it does not reflect the outcome.
        RestfulController.feedback(context, rating, edtFeedback.text.toString())
    }

    private fun rating() {
        (context.applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.RATING_ACTION, AbsFirebaseDefs.KEY.RATING_ACTION, AbsFirebaseDefs.VALUE.RATING_ACTION_STORE)
        PrefUtil.save(context, PORODefs.PREF_NAME_RATE_CLICKED, true)
        val appPackageName = context.packageName
        try {
            // Tries the market scheme first; if no activity handles it, the store web page opens
            // instead.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (exception: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    private fun checkFinish() {
        // Runs on every click; finishing happens only when isFinished is set, and any exception
        // from the cast or finish is ignored.
        SuggestionController.dismissDialog()
        try {
            if (isFinished) (context as Activity).finish()
        } catch (e: Exception) {
        }
    }
}
