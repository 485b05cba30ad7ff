/*
 * Builds a popup view that advertises one other app. It fills the title, the HTML description and
 * the banner from an ApplicationEntry, records that the suggestion was shown, and wires three
 * buttons to cancel, never and install. Construction runs init() and then setup(), so the layout
 * is inflated before any view is looked up, and then logs a show event. Every button path
 * dismisses the dialog through SuggestionController and, when isBackpress is set, finishes the
 * hosting Activity.
 */
package com.cylerix.jporolibs.layout

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.CardView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.cylerix.jporolibs.AbsApp
import com.cylerix.jporolibs.GlideApp
import com.cylerix.jporolibs.R
import com.cylerix.jporolibs.config.POROConfigs
import com.cylerix.jporolibs.def.AbsFirebaseDefs
import com.cylerix.jporolibs.entry.ApplicationEntry
import com.cylerix.jporolibs.suggestion.SuggestionController
import com.cylerix.jporolibs.widget.AutoResizeTextViewCustomFont
import com.cylerix.jporolibs.widget.TextViewCustomFont
import java.net.MalformedURLException
import java.net.URL

/**
 * isBackpress only closes anything when mContext is an Activity, because checkFinish casts it; app
 * supplies all the text, the banner and the id used in every statistics event.
 */
class SuggestPopupLayout(private val mContext: Context, private val app: ApplicationEntry, private val isBackpress: Boolean) : LinearLayout(mContext) {

    private var view: View? = null

    init {
        init()
        setup()
        (context.applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.SUGGESTION_ACTION, AbsFirebaseDefs.KEY.SUGGESTION_ACTION, AbsFirebaseDefs.VALUE.SUGGESTION_ACTION_SHOW_ + app.id)
    }

    /**
     * Any exception is swallowed, such as a context that is not an Activity, so a dismissal still
     * completes without a crash.
     */
    private fun checkFinish() {
        try {
            if (isBackpress) {
                (mContext as Activity).finish()
            }
        } catch (e: Exception) {
        }
    }

    internal fun init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_suggest_popup, this)
    }

    internal fun setup() {
        val title = findViewById<AutoResizeTextViewCustomFont>(R.id.tvTitle)
        title.text = app.name
        val description = findViewById<TextViewCustomFont>(R.id.tvDescription)
        // Html.fromHtml turns the description's markup into styled text instead of showing the raw
        // tags.
        description.text = Html.fromHtml(app.description)
        try {
            // The banner load is skipped for a restricted context. A malformed image URL only
            // prints a stack trace and leaves the banner empty.
            if (!mContext.isRestricted) {
                GlideApp.with(mContext).load(URL(POROConfigs.getImageUrl(mContext, app.banner))).into(findViewById<ImageView>(R.id.ivBanner))
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        app.showSuggest(mContext)

        // The count is read after showSuggest, so it reflects whatever showSuggest just recorded.
        // At 5 or more the never card is made visible; below that it keeps the visibility set by
        // the layout.
        if (app.getSuggestCount(mContext) >= 5) {
            val view = findViewById<CardView>(R.id.vNever)
            view.visibility = View.VISIBLE
        }

        val cancelView = findViewById<ImageView>(R.id.ivCancel)
        cancelView.setOnClickListener { cancel() }

        val neverView = findViewById<CardView>(R.id.vNever)
        neverView.setOnClickListener { never() }

        val installView = findViewById<CardView>(R.id.cdrInstall)
        installView.setOnClickListener { install() }
    }

    private fun cancel() {
        SuggestionController.dismissDialog()
        checkFinish()
        (context.applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.SUGGESTION_ACTION, AbsFirebaseDefs.KEY.SUGGESTION_ACTION, AbsFirebaseDefs.VALUE.SUGGESTION_ACTION_CANCEL_ + app.id)
    }

    private fun never() {
        (context.applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.SUGGESTION_ACTION, AbsFirebaseDefs.KEY.SUGGESTION_ACTION, AbsFirebaseDefs.VALUE.SUGGESTION_ACTION_NEVER_ + app.id)
        // The never event is logged before neverApp marks the app, and only then does the popup
        // close.
        app.neverApp(mContext)
        SuggestionController.dismissDialog()
        checkFinish()
    }

    private fun install() {
        (context.applicationContext as AbsApp).sendStatistics(AbsFirebaseDefs.NAME.SUGGESTION_ACTION, AbsFirebaseDefs.KEY.SUGGESTION_ACTION, AbsFirebaseDefs.VALUE.SUGGESTION_ACTION_INSTALL_ + app.id)
        try {
            // The market scheme opens the store app. If no activity handles it, the web store page
            // is opened instead, and an ActivityNotFoundException from that second call is not
            // caught.
            mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.id)))
        } catch (e: ActivityNotFoundException) {
            mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.id)))
        }

        // cancel() also dismisses the popup and may finish the Activity, so an install tap logs
        // both an install event and a cancel event.
        cancel()
    }
}
