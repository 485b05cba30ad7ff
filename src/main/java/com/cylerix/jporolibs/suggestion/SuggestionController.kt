package com.cylerix.jporolibs.suggestion

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.afollestad.materialdialogs.MaterialDialog
import com.cylerix.jporolibs.def.PORODefs
import com.cylerix.jporolibs.entry.ApplicationEntry
import com.cylerix.jporolibs.entry.SuggestionEntry
import com.cylerix.jporolibs.layout.RatingLayout
import com.cylerix.jporolibs.layout.SuggestPopupLayout
import com.cylerix.jporolibs.listener.DataListener
import com.cylerix.jporolibs.restful.RestDataModel
import com.cylerix.jporolibs.restful.RestfulController
import com.cylerix.jporolibs.util.PrefUtil
import java.util.Locale

/**
 * Keeps the app-suggestion list that the server sends once a start, hands it to the views that
 * show it, and shows the rating prompt and the suggestion popup, one dialog at a time.
 */
class SuggestionController {
    companion object {
        private var suggestion: SuggestionEntry? = null
        private val listeners = ArrayList<DataListener>()
        private var dialog: MaterialDialog? = null

        /**
         * Asks the server for the list in the device's language; every registered listener gets
         * the suggested apps when it arrives.
         */
        fun load(context: Context) {
            RestfulController.info(context, Locale.getDefault().language, Handler(Looper.getMainLooper()) { message ->
                @Suppress("UNCHECKED_CAST")
                val entry = (message.obj as RestDataModel<SuggestionEntry>?)?.data
                if (entry != null) {
                    suggestion = entry
                    for (listener in listeners) listener.updated(ArrayList(entry.appSuggestions ?: emptyList()))
                }
                true
            })
        }

        /**
         * A new list each call, empty until the server has answered.
         */
        fun getSuggestApplication(listener: DataListener): List<ApplicationEntry> {
            listeners.add(listener)
            return ArrayList(suggestion?.appSuggestions ?: emptyList())
        }

        fun showRating(activity: Activity, isFinished: Boolean) {
            if (PrefUtil.getBoolean(activity, PORODefs.PREF_NAME_RATE_CLICKED) || dialog?.isShowing == true) return
            dialog = MaterialDialog.Builder(activity).customView(RatingLayout(activity, isFinished), false).show()
        }

        /**
         * Returns false, showing nothing, when there is no app to suggest.
         */
        fun showSuggestion(activity: Activity, isBackpress: Boolean): Boolean {
            val app = suggestion?.getSuggestApp(activity) ?: return false
            dialog = MaterialDialog.Builder(activity).customView(SuggestPopupLayout(activity, app, isBackpress), false).show()
            return true
        }

        fun dismissDialog() {
            dialog?.dismiss()
        }
    }
}
