package vn.allador.voca.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cylerix.jporolibs.util.AppUtils;

/**
 * Passes the app-directory lookup through to AppUtils, and reports online only when an active
 * network exists and is connected; with no active network it returns false.
 */
public class Utils {
    public static String getApplicationDir(Context context) {
        return AppUtils.Companion.getApplicationDir(context);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
