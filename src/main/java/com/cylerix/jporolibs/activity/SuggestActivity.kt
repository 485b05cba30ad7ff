package com.cylerix.jporolibs.activity

import com.afollestad.materialdialogs.MaterialDialog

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
}
