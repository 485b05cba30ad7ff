/*
 * Checks the home screen's own behaviour: which topics the grid lists, the kana, sound and
 * remove-ads toggles, the network check on topic taps and the relay of connectivity changes.
 * start() builds the activity and waits for the grid adapter, and the other helpers read titles,
 * drawable resource ids and the private mediaPlayer field. Several tests change the database
 * copied into the data folder, or the preferences, and then call App.onCreate() or start() again
 * to see how a later start treats that state.
 */
package vn.allador.voca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.jporolibs.util.AppUtils;
import com.cylerix.jporolibs.util.PrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import vn.allador.voca.App;
import vn.allador.voca.AppTestBase;
import vn.allador.voca.R;
import vn.allador.voca.config.Def;
import vn.allador.voca.entry.TopicEntry;

public class MainActivityTest extends AppTestBase {

  static MainActivity start() {
    // Waits only for the adapter, not for its items; callers that need cards get them through
    // children(), which lays the grid out.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView rcv = activity.findViewById(R.id.rcv);
    waitFor(() -> rcv.getAdapter() != null);
    return activity;
  }

  static List<String> titles(MainActivity activity) {
    List<String> titles = new ArrayList<>();
    for (View card : children(activity.findViewById(R.id.rcv))) {
      titles.add(((TextView) card.findViewById(R.id.tv_title)).getText().toString());
    }
    return titles;
  }

  static int icon(MainActivity activity, int id) {
    // Gives the resource id the current drawable was loaded from, so a toggle is checked by the
    // icon it shows.
    return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
  }

  static MediaPlayer player(Object activity) throws Exception {
    return (MediaPlayer) read(activity, "mediaPlayer");
  }

  /** Adds a row to the copied database's Categories: ID, Name, Kana, EN, VI, token. */
  private static void insertCategory(Context context, Object... row) {
    // Opens the copy in the data folder rather than the bundled file, so the insert affects what
    // later starts read. The row must hold six values in the order of the column list.
    SQLiteDatabase db = SQLiteDatabase.openDatabase(
        new File(context.getApplicationInfo().dataDir, "ALLADOR_VOCAdata_v10.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    db.execSQL("INSERT INTO Categories (ID, Name, Kana, EN, VI, token) VALUES (?, ?, ?, ?, ?, ?)", row);
    db.close();
  }

  @Test public void gridSkipsTopicWithEmptyName() {
    MainActivity first = start();
    // The row has every other column filled, yet its empty Name is enough to keep it off the grid,
    // which still shows only the three bundled topics.
    insertCategory(first, 9, "", "から", "Empty", "Rỗng", "x");
    assertEquals("[動物, 果物, 色]", titles(start()).toString());
  }

  @Test public void laterStartKeepsCopiedDatabase() {
    MainActivity first = start();
    insertCategory(first, 4, "数", "かず", "Numbers", "Số", "x");
    ((App) first.getApplication()).onCreate();
    assertEquals("[動物, 果物, 色, 数]", titles(start()).toString());
  }

  @Test public void kanaToggleSwitchesTitlesAndIsKept() {
    MainActivity activity = start();
    assertEquals(R.drawable.ic_kanji, icon(activity, R.id.iv_phonetic));
    // The phonetic button swaps titles from kanji to kana and the icon to ic_kana. A new start
    // shows kana at once, so the choice is stored; a second tap swaps back.
    click(activity.findViewById(R.id.iv_phonetic));
    assertEquals("[どうぶつ, くだもの, いろ]", titles(activity).toString());
    assertEquals(R.drawable.ic_kana, icon(activity, R.id.iv_phonetic));

    MainActivity again = start();
    assertEquals("[どうぶつ, くだもの, いろ]", titles(again).toString());
    click(again.findViewById(R.id.iv_phonetic));
    assertEquals("[動物, 果物, 色]", titles(again).toString());
    assertEquals(R.drawable.ic_kanji, icon(again, R.id.iv_phonetic));
  }

  @Test public void soundToggleStopsAndStartsMusicAndIsKept() throws Exception {
    MainActivity activity = start();
    // Background music is started and looping as soon as home is set up.
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(activity)).getState());
    assertTrue(player(activity).isLooping());

    click(activity.findViewById(R.id.iv_sound));
    // Turning sound off leaves the mediaPlayer field null rather than holding a paused player, and
    // a later start keeps it that way.
    assertNull(player(activity));
    assertEquals(R.drawable.ic_sound_off, icon(activity, R.id.iv_sound));

    MainActivity again = start();
    assertNull(player(again));
    assertEquals(R.drawable.ic_sound_off, icon(again, R.id.iv_sound));
    click(again.findViewById(R.id.iv_sound));
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(again)).getState());
    assertEquals(R.drawable.ic_sound, icon(again, R.id.iv_sound));
  }

  @Test public void removeAdsStaysUnpaidUntilPurchasedThenHidesForGood() {
    MainActivity activity = start();
    View removeAds = activity.findViewById(R.id.iv_remove_ads);
    assertEquals(View.VISIBLE, removeAds.getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

    click(removeAds);
    // Tapping alone does not mark the app purchased, so both the button and the ad stay visible.
    assertFalse(AppUtils.Companion.isPurchased(activity));
    assertEquals(View.VISIBLE, removeAds.getVisibility());

    // The purchase callback for remove_ads_1 hides the button and the ad view at once, and a new
    // start keeps both hidden.
    activity.onProductPurchased("remove_ads_1", null);
    assertEquals(View.GONE, removeAds.getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());

    MainActivity again = start();
    assertEquals(View.GONE, again.findViewById(R.id.iv_remove_ads).getVisibility());
    assertEquals(View.GONE, again.findViewById(R.id.adView).getVisibility());
  }

  @Test public void oldPurchasedFlagIsCarriedOverAtStart() {
    MainActivity activity = start();
    // Sets the older purchased flag in the app's own preferences. After App.onCreate runs again,
    // the ad is hidden, so startup carries that flag over to the one the ad check reads.
    vn.allador.voca.utils.PrefUtil.getSharedPreferences(activity).edit()
        .putBoolean("ALLADOR_VOCA_DEF_NAME_IS_PURCHASED_", true).commit();
    ((App) activity.getApplication()).onCreate();
    assertEquals(View.GONE, start().findViewById(R.id.adView).getVisibility());
  }

  @Test public void topicTapNeedsNetworkThenStartsLearning() {
    MainActivity activity = start();
    View card = children(activity.findViewById(R.id.rcv)).get(0);
    ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo connected = manager.getActiveNetworkInfo();

    // With no active network, the tap only toasts alert_offline and starts nothing. Restoring the
    // saved NetworkInfo lets the same tap start learning with the first topic's entry.
    shadowOf(manager).setActiveNetworkInfo(null);
    click(card.findViewById(R.id.fr_container));
    assertEquals(activity.getString(R.string.alert_offline), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(activity).getNextStartedActivity());

    shadowOf(manager).setActiveNetworkInfo(connected);
    click(card.findViewById(R.id.fr_container));
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(LearningActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("動物", ((TopicEntry) intent.getSerializableExtra(Def.EXTRA_NAME_TOPIC_ENTRY)).name);
  }

  @Test public void connectivityChangeIsSentAsNetworkStatus() {
    MainActivity activity = start();
    List<Boolean> online = new ArrayList<>();
    // Registered after start, this receiver collects the app's NETWORK_STATUS broadcasts, each of
    // which carries EXTRA_NAME_IS_ONLINE.
    activity.registerReceiver(new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        online.add(intent.getBooleanExtra(Def.EXTRA_NAME_IS_ONLINE, false));
      }
    }, new IntentFilter(Def.BROADCAST_NAME_NETWORK_STATUS));

    Intent up = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
    // A connected Wi-Fi NetworkInfo must be relayed as true and EXTRA_NO_CONNECTIVITY as false.
    // Waiting for each count before sending the next broadcast fixes their order.
    up.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    activity.sendBroadcast(up);
    waitFor(() -> online.size() == 1);
    Intent down = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
    down.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
    activity.sendBroadcast(down);
    waitFor(() -> online.size() == 2);
    assertEquals("[true, false]", online.toString());
  }
}
