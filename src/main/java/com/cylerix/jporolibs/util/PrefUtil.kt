/*
 * Wraps one SharedPreferences file named MyPrefs with typed save and get helpers. The file handle
 * is opened from the first context passed in and cached in a static field, so later contexts reuse
 * it. Every key gets the package name as a prefix before use, and every save commits
 * synchronously.
 */
package com.cylerix.jporolibs.util

import android.content.Context
import android.content.SharedPreferences

class PrefUtil {
    companion object {
        /**
         * Shared by all calls; it is set once and never reset.
         */
        private var sharedpreferences: SharedPreferences? = null
        val MyPREFERENCES = "MyPrefs"

        fun getSharedPreferences(context: Context): SharedPreferences {
            if (sharedpreferences == null)
                sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE)
            return sharedpreferences!!
        }


        fun save(context: Context, key: String, value: String) {
            // commit blocks until the write finishes and returns a success flag, which is ignored
            // here.
            val editor = getSharedPreferences(context).edit()
            editor.putString(genKey(context, key), value)
            editor.commit()
        }

        fun save(context: Context, key: String, value: Boolean) {
            val editor = getSharedPreferences(context).edit()
            editor.putBoolean(genKey(context, key), value)
            editor.commit()
        }

        fun save(context: Context, key: String, value: Long) {
            val editor = getSharedPreferences(context).edit()
            editor.putLong(genKey(context, key), value)
            editor.commit()
        }

        /**
         * Missing keys read as "" here, as 0 for getInt and getLong, and as false for getBoolean.
         */
        fun getString(context: Context, key: String): String {
            return getSharedPreferences(context).getString(genKey(context, key), "") ?: ""
        }

        fun save(context: Context, key: String, value: Int) {
            val editor = getSharedPreferences(context).edit()
            editor.putInt(genKey(context, key), value)
            editor.commit()
        }

        fun getInt(context: Context, key: String): Int {
            return getSharedPreferences(context).getInt(genKey(context, key), 0)
        }

        fun getLong(context: Context, key: String): Long {
            return getSharedPreferences(context).getLong(genKey(context, key), 0L)
        }

        fun getBoolean(context: Context, key: String): Boolean {
            return getSharedPreferences(context).getBoolean(genKey(context, key), false)
        }

        /**
         * Example: package a.b with key _PREF_NAME_PURCHASED_ gives a.b_PREF_NAME_PURCHASED_,
         * since no separator is added.
         */
        private fun genKey(context: Context, key: String): String {
            return context.packageName + key
        }
    }
}
