/*
 * Groups the string constants for statistics events into event names, parameter keys and parameter
 * values, which line up with the name, key and value arguments of AbsApp.sendStatistics.
 */
package com.cylerix.jporolibs.def

open class AbsFirebaseDefs{
    object NAME {
        val RATING_ACTION = "RATING"
        val LEVEL_ACTION = "LEVEL"
        val SUGGESTION_ACTION = "SUGGESTION"
        val APP_ACTION = "APP"
        val APP_SCREEN = "SCREEN"
    }

    /**
     * Three keys share "action", so only the event name tells those events apart.
     */
    object KEY {
        val RATING_ACTION =     "action"
        val SUGGESTION_ACTION = "action"
        val APP_ACTION = "action"
        val LEVEL_ACTION =      "level"
        val APP_SCREEN =      "screen"
    }

    object VALUE {
        val RATING_ACTION_SHOW =  "show"
        val RATING_ACTION_NEVER =  "never"
        val RATING_ACTION_LATER_ =  "later_"
        val RATING_ACTION_STORE =  "store"
        val RATING_ACTION_FEEDBACK_ =  "feedback_"
        val SUGGESTION_ACTION_SHOW_ =  "show_"
        val SUGGESTION_ACTION_NEVER_ =  "never_"
        val SUGGESTION_ACTION_INSTALL_ =  "install_"
        val SUGGESTION_ACTION_CANCEL_ =  "cancel_"

        /**
         * Level values are upper-case, unlike the lower-case action values above.
         */
        val LEVEL_ACTION_ULTRA_BEGINNER =  "ULTRA_BEGINNER"
        val LEVEL_ACTION_BEGINNER =  "BEGINNER"
        val LEVEL_ACTION_PRE_INTERMEDIATE =  "PRE_INTERMEDIATE"
        val LEVEL_ACTION_INTERMEDIATE =  "INTERMEDIATE"
        val LEVEL_ACTION_ADVANCED =  "ADVANCED"
        val LEVEL_ACTION_OTHER =  "OTHER"
    }
}
