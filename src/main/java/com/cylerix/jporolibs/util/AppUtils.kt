/*
 * Reads this app's private data directory path and keeps a purchased flag in PrefUtil storage.
 * isPurchased and purchased share one key, so the flag reads false until purchased has been
 * called.
 */
package com.cylerix.jporolibs.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

class AppUtils {
    companion object {
        /**
         * Returns the data directory recorded for this app's own package, or null if the package
         * manager cannot find it.
         */
        fun getApplicationDir(context: Context): String? {
            val packageManager = context.packageManager
            var packageInfo: PackageInfo? = null

            try {
                packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            } catch (e1: PackageManager.NameNotFoundException) {
                e1.printStackTrace()
                return null
            }

            return packageInfo!!.applicationInfo.dataDir
        }
        
        fun isPurchased(context: Context): Boolean {
            return PrefUtil.getBoolean(context, "_PREF_NAME_PURCHASED_")
        }

        fun purchased(context: Context) {
            PrefUtil.save(context, "_PREF_NAME_PURCHASED_", true)
        }
    }

}
