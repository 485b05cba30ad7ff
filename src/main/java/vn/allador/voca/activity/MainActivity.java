/*
 * Shows the topic picker. onCreate binds the views and starts a background load of the topic list,
 * which fills a three-column grid when it returns; it also sets the language and kana/kanji icons
 * from saved preferences. Tapping a topic goes through the PlayListener callback play to
 * LearningActivity, with the topic carried as an extra. The sound, phonetic and language buttons
 * flip or edit preferences and redraw their icons, and onResume reapplies the music and refreshes
 * the grid. A purchase hides the banner and the remove-ads button.
 */
package vn.allador.voca.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.cylerix.jporolibs.suggestion.SuggestionController;
import com.cylerix.jporolibs.util.AppUtils;
import com.cylerix.jporolibs.util.PrefUtil;

import java.util.List;

import vn.allador.voca.R;
import vn.allador.voca.activity.abs.AdsActivity;
import vn.allador.voca.adapter.TopicAdapter;
import vn.allador.voca.asynctask.DatabaseRequestAsyncTask;
import vn.allador.voca.config.Def;
import vn.allador.voca.entry.TopicEntry;
import vn.allador.voca.listener.PlayListener;

public class MainActivity extends AdsActivity implements PlayListener {

  /**
   * Only removeAds clears this flag, so the resume that follows the purchase flow skips the rating
   * suggestion. onResume then sets the flag back to true, so exactly one resume is skipped.
   */
  boolean isShowSuggestNextResume = true;
  RecyclerView rcv;
  ImageView ivLanguage;
  ImageView ivPhonetic;
  ImageView ivSound;
  AdView adView;
  View removeAds;
  private TopicAdapter topicAdapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Binding must come first, because setup and the banner setup read rcv, the icon views and
    // adView, which stay null until ButterKnife fills them.
    init();
    setup();
    setupBannerAds();
    if (!AppUtils.Companion.isPurchased(this)) removeAds.setVisibility(View.VISIBLE);
  }

  @Override protected AdView getAdView() {
    return adView;
  }

  private void init() {
    ButterKnife.bind(this);
  }

  private void setup() {
    // The Handler is created here on the main thread, so handleMessage runs there and can touch
    // the views. A missing message or a null list closes the screen, because there is nothing to
    // show.
    DatabaseRequestAsyncTask requestAsyncTask = new DatabaseRequestAsyncTask(this, new Handler(new Handler.Callback() {
      @Override public boolean handleMessage(Message message) {
        if (message == null || message.obj == null) {
          Toast.makeText(MainActivity.this, R.string.alert_cant_init_data, Toast.LENGTH_SHORT).show();
          MainActivity.this.finish();
        } else {
          rcv.setLayoutManager(new GridLayoutManager(MainActivity.this, 3));
          rcv.setNestedScrollingEnabled(false);
          topicAdapter = new TopicAdapter(MainActivity.this, (List<TopicEntry>) message.obj, MainActivity.this);
          rcv.setAdapter(topicAdapter);
        }
        return false;
      }
    }));
    requestAsyncTask.setTask(DatabaseRequestAsyncTask.TASK_INIT_TOPIC_LIST);
    requestAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    setupLanguage();
    setupPhonetic();
  }

  void removeAds() {
    isShowSuggestNextResume = false;
    purchase();
  }

  private void setupMusic() {
    boolean isMute = PrefUtil.Companion.getBoolean(this, Def.PREF_NAME_IS_SOUND_OFF);
    ivSound.setImageResource(isMute ? R.drawable.ic_sound_off : R.drawable.ic_sound);
    if (isMute) killMediaPlayer();
    else playAssetSound("game-background.mp3", true);
  }

  private void setupPhonetic() {
    boolean isKana = PrefUtil.Companion.getBoolean(this, Def.PREF_NAME_IS_KANA);
    ivPhonetic.setImageResource(isKana ? R.drawable.ic_kana : R.drawable.ic_kanji);
  }

  private void setupLanguage() {
    String language = PrefUtil.Companion.getString(this, Def.PREF_NAME_LANGUAGE);
    // Any stored value other than "vi", including null or empty, shows the English icon.
    ivLanguage.setImageResource(TextUtils.isEmpty(language) || !language.equals("vi") ? R.drawable.ic_en : R.drawable.ic_vi);
  }

  void languageChange() {
    startActivity(new Intent(this, LanguageActivity.class));
  }

  void soundChange() {
    // Reads the current mute flag and stores its opposite. For example, a stored false becomes
    // true, and setupMusic then stops the player.
    boolean isMuted = !PrefUtil.Companion.getBoolean(this, Def.PREF_NAME_IS_SOUND_OFF);
    PrefUtil.Companion.save(this, Def.PREF_NAME_IS_SOUND_OFF, isMuted);
    setupMusic();
  }

  void phoneticChange() {
    boolean isKana = !PrefUtil.Companion.getBoolean(this, Def.PREF_NAME_IS_KANA);
    PrefUtil.Companion.save(this, Def.PREF_NAME_IS_KANA, isKana);
    // The adapter is null until the topic list arrives, so a tap before that changes only the
    // preference and the icon.
    if (topicAdapter != null) topicAdapter.notifyDataSetChanged();
    setupPhonetic();
  }

  @Override protected void onResume() {
    super.onResume();
    // Refreshing here lets the rows redraw with any state that changed while another screen was in
    // front.
    if (topicAdapter != null) topicAdapter.notifyDataSetChanged();
    setupMusic();
    if (!isShowSuggestNextResume) isShowSuggestNextResume = true;
    else SuggestionController.Companion.showRating(this, false);
  }

  @Override public void play(TopicEntry topic) {
    goTopic(topic);
  }

  private void goTopic(TopicEntry topic) {
    Intent intent = new Intent(this, LearningActivity.class);
    intent.putExtra(Def.EXTRA_NAME_TOPIC_ENTRY, topic);
    startActivity(intent);
  }

  @Override public void purchased() {
    adView.setVisibility(View.GONE);
    removeAds.setVisibility(View.GONE);
    AppUtils.Companion.purchased(this);
  }

  @Override public String getPurchaseID() {
    return "remove_ads_1";
  }

  @Override public String getPurchaseLicenseKey() {
    return "YOUR_PURCHASE_LICENSE_KEY";
  }
}
