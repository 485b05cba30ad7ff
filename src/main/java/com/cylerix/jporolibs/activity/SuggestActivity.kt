package com.cylerix.jporolibs.activity

import com.afollestad.materialdialogs.MaterialDialog
import com.cylerix.jporolibs.suggestion.SuggestionController

/**
 * Adds a suggestion flag on top of purchase handling; subclasses must implement isSuggest.
 */
abstract class SuggestActivity : PurchaseActivity(){

    private var ratingDialog: MaterialDialog? = null
    private var isShowRating = false

    abstract fun isSuggest(): Boolean

    override fun onResume() {
        super.onResume()
    }

    /**
     * On a screen that suggests, back shows one suggested app first; closing that popup leaves
     * the screen.
     */
    override fun onBackPressed() {
        if (isSuggest() && SuggestionController.showSuggestion(this, true)) return
        super.onBackPressed()
    }
}
