/*
 * Holds one candidate app read from JSON through Gson field names and keeps per-app state in
 * preferences keyed by its id: how many times it was suggested and whether the user declined it.
 * The suggestion count feeds back into the effective priority.
 */
package com.cylerix.jporolibs.entry

import android.content.Context
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.cylerix.jporolibs.util.PrefUtil
import java.io.Serializable

class ApplicationEntry : Serializable {
    @SerializedName("app")
    lateinit var id: String

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("priority")
    var priority: Int = 0

    @SerializedName("description")
    lateinit var description: String

    @SerializedName("banner")
    lateinit var banner: String

    // The base priority shrinks with every time the app has already been suggested.
    fun getPriority(context: Context): Int {
        // Example: priority 10 already shown twice gives round(10 / 3f) = 3, while an app never
        // shown keeps 10.
        return Math.round(priority / (1f + PrefUtil.getInt(context, "_show_time_$id")))
    }

    fun getSuggestCount(context: Context): Int {
        return PrefUtil.getInt(context, "_show_time_$id")
    }

    fun showSuggest(context: Context) {
        PrefUtil.save(context, "_show_time_$id", PrefUtil.getInt(context, "_show_time_$id") + 1)
    }

    fun neverApp(context: Context) {
        if (TextUtils.isEmpty(id)) {
            return
        }
        PrefUtil.save(context, "_never_$id", true)
    }

    fun isNeverApp(context: Context): Boolean {
        // An empty id counts as declined, so such entries are never offered, and neverApp stores
        // nothing for them.
        return if (TextUtils.isEmpty(id)) true else PrefUtil.getBoolean(context, "_never_$id")
    }
}
