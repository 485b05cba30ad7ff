/*
 * Gives shared access to the private "MyPrefs" preferences and forwards a stored purchase flag to
 * AppUtils.
 */
package vn.allador.voca.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylerix.jporolibs.util.AppUtils;

public class PrefUtil {
  public static final String MyPREFERENCES = "MyPrefs" ;
  /**
   * Filled from the first context passed in and reused afterwards, whatever context later callers
   * supply.
   */
  private static SharedPreferences sharedpreferences;
  public static SharedPreferences getSharedPreferences(Context context){
    if (sharedpreferences == null) {
      sharedpreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }
    return sharedpreferences;
  }

  public static void checkPurchased(Context mContext) {
    // A missing key reads as false, so nothing is forwarded.
    if(getSharedPreferences(mContext).getBoolean("ALLADOR_VOCA_DEF_NAME_IS_PURCHASED_",false)) {
      AppUtils.Companion.purchased(mContext);
    }
  }
}
