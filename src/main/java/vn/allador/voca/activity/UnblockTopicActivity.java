/*
 * Shown after a topic is cleared. On creation it records the topic as unlocked together with the
 * heart count passed in, plays the victory sound and loads the banner. Its buttons play a click
 * sound and then either close the screen or open ReviewActivity for the same topic.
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
import vn.allador.voca.realm.TopicRealmEntry;

public class UnblockTopicActivity extends AdsActivity {

  AdView adView;
  private TopicEntry topic;
  private int heart;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_victory);
    init();
    setup();
    setupBannerAds();
  }

  @Override protected AdView getAdView() {
    return adView;
  }

  private void setup() {
    TopicRealmEntry.unblock(this, topic.id, heart);
    playAssetSound("victory.mp3", false);
  }

  private void init() {
    ButterKnife.bind(this);
    topic = (TopicEntry) getIntent().getSerializableExtra(Def.EXTRA_NAME_TOPIC_ENTRY);
    // When the extra is absent, heart is -1, and that value is passed on to unblock.
    heart = getIntent().getIntExtra(Def.EXTRA_NAME_HEART, -1);
  }

  void letGo() {
    playAssetSound("click.mp3", false);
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
