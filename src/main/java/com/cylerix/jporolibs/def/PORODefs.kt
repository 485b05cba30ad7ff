/*
 * Preference key names for the rating and purchase flags.
 */
package com.cylerix.jporolibs.def

object PORODefs{
    const val PREF_NAME_RATE_CLICKED = "_PREF_NAME_NERVER_RATING_"
    const val PREF_NAME_PURCHASED = "_PREF_NAME_PURCHASED_"
}
