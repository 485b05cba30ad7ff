/*
 * Gathers device facts from Android system services and Build constants. They cover whether a
 * package is installed, a two-letter country code, a text report that RestfulController sends with
 * feedback, and a density bucket name. Each function works on its own and keeps no state.
 */
package com.cylerix.jporolibs.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import java.util.Locale

class DeviceUtils {
    companion object {
        /**
         * Returns true only when the package manager has info for packageName; a
         * NameNotFoundException means false.
         */
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            val packageManager = context.packageManager

            try {
                packageManager.getPackageInfo(packageName, 0)
                return true

            } catch (e: PackageManager.NameNotFoundException) {

            }

            return false
        }

        /**
         * Builds one newline-separated report of labeled Build fields. When getCountry finds no
         * country, string concatenation writes the word null in its place.
         */
        fun getInfo(context: Context): String {
            return "COUNTRY" + getCountry(context) + "\nSERIAL: " + Build.SERIAL + "\nMODEL: " + Build.MODEL + "\nID: " + Build.ID + "\nManufacture: " + Build.MANUFACTURER + "\nBrand: " + Build.BRAND +
                    "\nType: " + Build.TYPE + "\nUser: " + Build.USER + "\nBASE: " + Build.VERSION_CODES.BASE + "\nINCREMENTAL: " + Build.VERSION.INCREMENTAL + "\nSDK:  " + Build.VERSION.SDK + "\nBOARD: " + Build.BOARD +
                    "\nBRAND: " + Build.BRAND + "\nHOST: " + Build.HOST + "\nFINGERPRINT: " + Build.FINGERPRINT + "\nVersion Code: " + Build.VERSION.RELEASE
        }

        /**
         * Prefers the SIM country, then the network country, and accepts either only when it is
         * exactly two characters. It lowercases the code with Locale.US, so the result does not
         * depend on the device locale. A CDMA phone without a valid SIM code, a failed lookup or
         * any exception gives null.
         */
        fun getCountry(context: Context): String? {
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simCountry = tm.simCountryIso
                if (simCountry != null && simCountry.length == 2) { // SIM country code is available
                    return simCountry.lowercase(Locale.US)
                } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA device
                    val networkCountry = tm.networkCountryIso
                    if (networkCountry != null && networkCountry.length == 2) { // network country code is available
                        return networkCountry.lowercase(Locale.US)
                    }
                }
            } catch (e: Exception) {
            }

            return null
        }

        /**
         * Maps the density to the largest bucket whose lower bound it reaches, checking from 4.0
         * down. For example, 2.625 fails 4.0 and 3.0 and passes 2.0, giving xhdpi; anything under
         * 1.0 is ldpi.
         */
        fun getDensityName(context: Context): String {
            val density = context.resources.displayMetrics.density.toDouble()

            if (density >= 4.0) {
                return "xxxhdpi"
            }

            if (density >= 3.0) {
                return "xxhdpi"
            }

            if (density >= 2.0) {
                return "xhdpi"
            }

            if (density >= 1.5) {
                return "hdpi"
            }

            return if (density >= 1.0) {
                "mdpi"
            } else "ldpi"

        }
    }
}
