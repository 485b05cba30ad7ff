/*
 * Pairs this app's own record with a list of candidate apps read from JSON and chooses one
 * candidate to suggest. A candidate is skipped when its id is empty, equals this package, is
 * already installed or was declined, using ApplicationEntry's preference-backed state.
 */
package com.cylerix.jporolibs.entry

import android.content.Context
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.cylerix.jporolibs.util.DeviceUtils
import com.cylerix.jporolibs.util.RandomUtils
import java.io.Serializable
import java.util.Collections

class SuggestionEntry : Serializable {
    @SerializedName("information")
    var app: ApplicationEntry? = null

    @SerializedName("suggestion")
    var appSuggestions: List<ApplicationEntry>? = null

    // Picks an eligible app at random, weighted by its current priority.
    fun getSuggestApp(context: Context): ApplicationEntry? {
        var total = 0
        var app: ApplicationEntry? = null
        for (e in appSuggestions!!) {
            if (TextUtils.isEmpty(e.id) || e.id == context.packageName || DeviceUtils.isPackageInstalled(context, e.id) || e.isNeverApp(context)) {
                continue
            }
            total += e.getPriority(context)
        }
        // Returns null when eligible candidates have no positive priority in total; without this
        // the loop below would never find a winner.
        if (total == 0) return app
        Collections.shuffle(appSuggestions!!)
        while (app == null) {
            for (e in appSuggestions!!) {
                if (TextUtils.isEmpty(e.id) || e.id == context.packageName || DeviceUtils.isPackageInstalled(context, e.id) || e.isNeverApp(context)) {
                    continue
                } else {
                    // An entry wins when a draw from randInt(1, total) is at most its priority, so
                    // higher priorities win more often. A later winner in the same pass replaces
                    // an earlier one, and passes repeat until one wins.
                    if (RandomUtils.randInt(1, total) <= e.getPriority(context)) {
                        app = e
                    }
                }
            }
        }
        return app
    }
}
