package com.cylerix.jporolibs.config

import android.content.Context

import com.cylerix.jporolibs.util.DeviceUtils

class POROConfigs {
    companion object {
        private const val ENDPOINT_US = "http://203.0.113.10:3000"
        private const val ENDPOINT_VN = "http://vn.api.example"
        private var isSwitch = false

        fun getFileDownloadUrl(context: Context, fileId: String): String = "${getEndpoint(context)}/api/v1/mobile/file/get/?token=${fileId}"

        fun getImageUrl(context: Context, imageId: String): String = "${getEndpoint(context)}/api/v1/mobile/file/get/?token=${imageId}&density=${DeviceUtils.getDensityName(context)}"

        /**
         * The switch is shared by every caller in the process until toggled back.
         */
        fun switchEndpoint() {
            isSwitch = !isSwitch
        }

        /**
         * A null country or "vn" gives the VN endpoint, any other country the US one; switching
         * swaps the two. The system property poro.endpoint, where set, points the app at another
         * server (the backend stand-in on this machine).
         */
        fun getEndpoint(context: Context): String {
            System.getProperty("poro.endpoint")?.let { return it }
            val country = DeviceUtils.getCountry(context)
            val isUS = country != null && country != "vn"
            val useUS = if (isSwitch) !isUS else isUS
            return if (useUS) ENDPOINT_US else ENDPOINT_VN
        }
    }
}
