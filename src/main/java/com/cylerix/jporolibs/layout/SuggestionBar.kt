/*
 * Shows the suggested apps in a DiscreteScrollView and refreshes them when SuggestionController
 * reports a new list through DataListener.
 */
package com.cylerix.jporolibs.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cylerix.jporolibs.R
import com.cylerix.jporolibs.adapter.ApplicationAdapter
import com.cylerix.jporolibs.entry.ApplicationEntry
import com.cylerix.jporolibs.listener.DataListener
import com.cylerix.jporolibs.suggestion.SuggestionController
import com.yarolegovich.discretescrollview.DiscreteScrollView

class SuggestionBar(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), DataListener {
    /**
     * Passes this as the listener and casts the returned list to ArrayList, which throws
     * ClassCastException if the list is another type.
     */
    private var adapter = ApplicationAdapter(getContext(), SuggestionController.getSuggestApplication(this) as ArrayList<ApplicationEntry>)
    private var view: View = LayoutInflater.from(context).inflate(R.layout.layout_suggestion_bar, this)

    /**
     * Property initializers run in declaration order before this block, so the layout is already
     * inflated when picker is looked up.
     */
    init {
        val picker = findViewById<DiscreteScrollView>(R.id.picker)
        picker.adapter = adapter
    }

    override fun updated(apps: ArrayList<ApplicationEntry>) {
        adapter.update(apps)
    }
}
