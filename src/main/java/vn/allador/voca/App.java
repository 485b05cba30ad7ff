package vn.allador.voca;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.cylerix.jporolibs.AbsApp;
import com.cylerix.jporolibs.suggestion.SuggestionController;

import io.realm.Realm;

import vn.allador.voca.utils.FileUtils;
import vn.allador.voca.utils.PrefUtil;
import vn.allador.voca.utils.ZipUtils;

/**
 * Loads the shared fonts and Realm, copies the bundled word database out on first run, carries
 * an old purchase over and asks for the app-suggestion list.
 */
public class App extends AbsApp {

  public static Typeface typeface;
  public static Typeface typefaceBold;
  public static Typeface vnTypeface;

  @Override public void onCreate() {
    super.onCreate();
    typeface = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-R.ttf");
    typefaceBold = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-B.ttf");
    vnTypeface = typeface;
    initRealm(this);
    if (!FileUtils.checkDefaultDatabaseFile(this)) ZipUtils.initDefaultDatabase(this);
    PrefUtil.checkPurchased(this);
    SuggestionController.Companion.load(this);
  }

  public static void initRealm(Context context) {
    Realm.init(context);
  }

  /**
   * There is no analytics service: the event goes to the log.
   */
  @Override public void sendStatistics(String name, String key, String value) {
    Log.i("Statistics", name + " " + key + "=" + value);
  }
}
