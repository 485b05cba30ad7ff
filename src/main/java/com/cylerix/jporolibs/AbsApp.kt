/*
 * Keeps a session start time that onCreate resets, and from it the elapsed whole minutes;
 * subclasses supply statistics sending.
 */
package com.cylerix.jporolibs

import android.support.multidex.MultiDexApplication

abstract class AbsApp : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        sessionStartTime = System.currentTimeMillis()
    }

    companion object {
        var isIgnorSuggestAnotherApp = false
        private var sessionStartTime: Long = System.currentTimeMillis()
        /**
         * For example, 90,000 ms elapsed gives 1.5, which rounds to 2.
         */
        val usingMinute get() = Math.round((System.currentTimeMillis() - sessionStartTime).toFloat() / 60000)
    }

    abstract fun sendStatistics(name: String, key:String, value: String)
}
