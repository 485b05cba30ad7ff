/*
 * Reads the topic from the intent, loads or hides the banner through AdsActivity, and offers three
 * actions that each play the click sound first; isSuggest() returns true here, unlike
 * BaseActivity.
 */
package vn.allador.voca.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import vn.allador.voca.R;
import vn.allador.voca.activity.abs.AdsActivity;
import vn.allador.voca.config.Def;
import vn.allador.voca.entry.TopicEntry;

/**
 * Shown when every heart is lost: home, play the topic again, or review its words.
 */
public class LostTopicActivity extends AdsActivity {

  /**
   * Returned by getAdView(); it has to be bound before setupBannerAds() runs, which is why
   * ButterKnife.bind comes first in onCreate.
   */
  AdView adView;
  private TopicEntry topic;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lost);
    ButterKnife.bind(this);
    topic = (TopicEntry) getIntent().getSerializableExtra(Def.EXTRA_NAME_TOPIC_ENTRY);
    setupBannerAds();
  }

  @Override protected AdView getAdView() {
    return adView;
  }

  void goHome() {
    playAssetSound("click.mp3", false);
    Intent intent = new Intent(this, MainActivity.class);
    // Clearing the task leaves a single fresh home screen with nothing behind it.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  void replay() {
    playAssetSound("click.mp3", false);
    Intent intent = new Intent(this, LearningActivity.class);
    intent.putExtra(Def.EXTRA_NAME_TOPIC_ENTRY, topic);
    startActivity(intent);
    // Replay finishes this screen so back from the new round skips it, while review leaves it in
    // place to come back to.
    finish();
  }

  void review() {
    playAssetSound("click.mp3", false);
    Intent intent = new Intent(this, ReviewActivity.class);
    intent.putExtra(Def.EXTRA_NAME_TOPIC_ENTRY, topic);
    startActivity(intent);
  }

  @Override public boolean isSuggest() {
    return true;
  }
}
