/*
 * Drives the topic flow end to end through real activities. A card tap on the home grid yields an
 * Intent, and learn() builds that Intent into a LearningActivity, which fetches the topic from the
 * local backend server named by the poro.endpoint property. The helpers read private fields
 * (questions, index, mQuestion, mediaPlayer) by reflection to pick right or wrong pictures and to
 * count filled hearts. stored() reads a topic's Realm result through the app's own Handler
 * callback. Within one test, later screens check the state that earlier screens left in
 * preferences, Realm and the downloaded files.
 */
package vn.allador.voca.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import vn.allador.voca.AppTestBase;
import vn.allador.voca.R;
import vn.allador.voca.config.Def;
import vn.allador.voca.entry.QuestionEntry;
import vn.allador.voca.entry.TopicEntry;
import vn.allador.voca.entry.TopicResultEntry;
import vn.allador.voca.entry.VocaEntry;
import vn.allador.voca.realm.TopicRealmEntry;
import vn.allador.voca.utils.FileUtils;
import vn.allador.voca.widget.PictureSelector;

public class LearningFlowTest extends AppTestBase {

  /** The home screen's tap on a topic card, as the user starts a topic. */
  static Intent tapTopic(MainActivity home, int position) {
    // The grid is laid out first so that its card views exist. The tap goes to the card's
    // fr_container, and the returned Intent is null when the tap started no activity, as happens
    // for a locked topic.
    click(children(home.findViewById(R.id.rcv)).get(position).findViewById(R.id.fr_container));
    return shadowOf(home).getNextStartedActivity();
  }

  static LearningActivity learn(Intent intent) {
    LearningActivity activity = Robolectric.buildActivity(LearningActivity.class, intent).setup().get();
    // Waits until the activity has either finished itself, as after a failed download, or filled
    // its answer row with picture choices. The caller then checks which of the two happened.
    waitFor(() -> activity.isFinishing() || ((ViewGroup) activity.findViewById(R.id.ln_answers)).getChildCount() > 0);
    return activity;
  }

  /** The word asked now and its picture choices. */
  static VocaEntry asked(LearningActivity activity) throws Exception {
    // The current question is the element of the private questions list at the private index
    // field. Both are read by name, so renaming either field breaks these tests.
    return ((List<VocaEntry>) read(activity, "questions")).get((Integer) read(activity, "index"));
  }

  static PictureSelector choice(LearningActivity activity, boolean right) throws Exception {
    // A choice is right when its picture URL ends with a separator, the asked word's id and .png.
    // For example, word id 3 matches a URL ending in /3.png, but not one ending in /13.png,
    // because the separator must come right before the id.
    String picture = File.separator + asked(activity).id + ".png";
    ViewGroup answers = activity.findViewById(R.id.ln_answers);
    for (int i = 0; i < answers.getChildCount(); i++) {
      PictureSelector selector = (PictureSelector) answers.getChildAt(i);
      // Returns the first selector whose match equals the wanted flag, so with right set to false
      // any wrong picture will do.
      if (((QuestionEntry) read(selector, "mQuestion")).imgUrl.endsWith(picture) == right) return selector;
    }
    // Reached only when no selector matches, for example when a right choice is wanted but no
    // picture belongs to the asked word.
    throw new AssertionError("no such choice");
  }

  static int hearts(View container) {
    int filled = 0;
    ViewGroup row = container.findViewById(R.id.ln_container);
    for (int i = 0; i < row.getChildCount(); i++) {
      View heart = row.getChildAt(i).findViewById(R.id.iv);
      // A heart counts as filled only when its drawable was created from icon_heart_selected; any
      // other drawable counts as empty.
      if (shadowOf(((android.widget.ImageView) heart).getDrawable()).getCreatedFromResId() == R.drawable.icon_heart_selected) filled++;
    }
    return filled;
  }

  /** What Realm holds for a topic, once the queued lookups before this one have answered. */
  static TopicResultEntry stored(Context context, int topic) {
    List<TopicResultEntry> results = new ArrayList<>();
    // The lookup answers with a Handler message whose obj is the TopicResultEntry. The Handler
    // runs on the main looper, so the idling inside waitFor is what delivers it.
    TopicRealmEntry.isUnblock(context, topic, new Handler(Looper.getMainLooper(), message -> results.add((TopicResultEntry) message.obj)));
    waitFor(() -> results.size() == 1);
    return results.get(0);
  }

  @Test public void topicDownloadsThenWinUnlocksNextAndShowsHearts() throws Exception {
    MainActivity home = MainActivityTest.start();
    // Topic 2 starts locked: Realm marks it not unblocked, its card hides the meaning, and tapping
    // it starts nothing.
    assertFalse(stored(home, 2).isUnblock);
    assertEquals(View.GONE, children(home.findViewById(R.id.rcv)).get(1).findViewById(R.id.tv_mean).getVisibility());
    assertNull(tapTopic(home, 1));
    // Learning topic 1 downloads its data first. A progress of 100 and isDataDownloaded confirm
    // the download completed, and the topic yields four questions.
    LearningActivity activity = learn(tapTopic(home, 0));
    assertEquals(100, ((ProgressBar) activity.findViewById(R.id.pb_download)).getProgress());
    assertTrue(FileUtils.isDataDownloaded(activity, "1"));
    assertEquals(4, ((List<?>) read(activity, "questions")).size());

    VocaEntry first = asked(activity);
    assertEquals(first.name, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    // Each question plays its word's sound from the downloaded topic folder, so the MediaPlayer's
    // data source must be that file's path.
    assertEquals(DataSource.toDataSource(FileUtils.getSoundPath(activity, "1", "" + first.id)),
        shadowOf((android.media.MediaPlayer) read(activity, "mediaPlayer")).getDataSource());
    assertEquals(4, ((ViewGroup) activity.findViewById(R.id.ln_answers)).getChildCount());
    // One wrong pick leaves two filled hearts. The same word stays asked, so four right picks are
    // still needed, one per question.
    click(choice(activity, false));
    assertEquals(2, hearts(activity.findViewById(R.id.lo_heart_container)));
    for (int i = 0; i < 4; i++) click(choice(activity, true));

    // Winning finishes the learning screen and opens UnblockTopicActivity, carrying the remaining
    // heart count of 2.
    Intent won = shadowOf(activity).getNextStartedActivity();
    assertTrue(activity.isFinishing());
    assertEquals(UnblockTopicActivity.class.getName(), won.getComponent().getClassName());
    assertEquals(2, won.getIntExtra(Def.EXTRA_NAME_HEART, -1));

    UnblockTopicActivity victory = Robolectric.buildActivity(UnblockTopicActivity.class, won).setup().get();
    // Once the win screen is set up, Realm holds topic 1 with 2 hearts, and both topic 1 and topic
    // 2 are marked unblocked.
    TopicResultEntry storedTopic = stored(victory, 1);
    assertTrue(storedTopic.isUnblock && stored(victory, 2).isUnblock);
    assertEquals(2, storedTopic.heart);

    click(victory.findViewById(R.id.iv_review));
    assertEquals(ReviewActivity.class.getName(), shadowOf(victory).getNextStartedActivity().getComponent().getClassName());
    // Let go closes the win screen.
    click(victory.findViewById(R.id.iv_let_go));
    assertTrue(victory.isFinishing());

    // A fresh home screen fills in results asynchronously. The test therefore waits for topic 1's
    // hearts to show and for topic 2's meaning to appear, and only then checks that topic 2 now
    // opens learning.
    MainActivity again = MainActivityTest.start();
    RecyclerView rcv = again.findViewById(R.id.rcv);
    waitFor(() -> children(rcv).get(0).findViewById(R.id.lo_heart_container).getVisibility() == View.VISIBLE);
    assertEquals(2, hearts(children(rcv).get(0).findViewById(R.id.lo_heart_container)));
    waitFor(() -> children(rcv).get(1).findViewById(R.id.tv_mean).getVisibility() == View.VISIBLE);
    assertEquals(LearningActivity.class.getName(), tapTopic(again, 1).getComponent().getClassName());
  }

  @Test public void losingEveryHeartOffersReplayHomeAndReview() throws Exception {
    LearningActivity activity = learn(tapTopic(MainActivityTest.start(), 0));
    assertEquals(4, ((List<?>) read(activity, "questions")).size());
    // Each wrong pick costs one heart, so DEFAULT_LIFE_NUM wrong picks in a row use them all and
    // end the topic before any right answer.
    for (int i = 0; i < Def.DEFAULT_LIFE_NUM; i++) click(choice(activity, false));
    Intent lost = shadowOf(activity).getNextStartedActivity();
    assertTrue(activity.isFinishing());
    assertEquals(LostTopicActivity.class.getName(), lost.getComponent().getClassName());

    // The lost screen has three exits. Review gets the same topic entry, id 1. Home restarts
    // MainActivity with NEW_TASK and CLEAR_TASK so the back stack is dropped. Retry starts
    // learning again and finishes this screen.
    LostTopicActivity screen = Robolectric.buildActivity(LostTopicActivity.class, lost).setup().get();
    click(screen.findViewById(R.id.iv_review));
    Intent review = shadowOf(screen).getNextStartedActivity();
    assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
    assertEquals(1, ((TopicEntry) review.getSerializableExtra(Def.EXTRA_NAME_TOPIC_ENTRY)).id);
    click(screen.findViewById(R.id.iv_home));
    Intent home = shadowOf(screen).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    click(screen.findViewById(R.id.iv_retry));
    Intent replay = shadowOf(screen).getNextStartedActivity();
    assertEquals(LearningActivity.class.getName(), replay.getComponent().getClassName());
    assertTrue(screen.isFinishing());

    // The replay intent behaves like the first: the new learning screen stays open with the same
    // four questions.
    LearningActivity again = learn(replay);
    assertFalse(again.isFinishing());
    assertEquals(4, ((List<?>) read(again, "questions")).size());
  }

  @Test public void failedDownloadShowsToastAndCloses() {
    Intent intent = tapTopic(MainActivityTest.start(), 0);
    TopicEntry topic = (TopicEntry) intent.getSerializableExtra(Def.EXTRA_NAME_TOPIC_ENTRY);
    // The server has no file for an unknown token and answers 404, so the download fails; the
    // activity then toasts alert_download_failed and finishes.
    topic.token = "no-such-token";
    intent.putExtra(Def.EXTRA_NAME_TOPIC_ENTRY, topic);
    LearningActivity unknown = learn(intent);
    assertTrue(unknown.isFinishing());
    assertEquals(unknown.getString(R.string.alert_download_failed), ShadowToast.getTextOfLatestToast());

    // Next a known token is tried with poro.endpoint pointed at port 1 on localhost, so the
    // connection itself fails. The property is restored in finally because the other tests in the
    // run use the same property.
    String endpoint = System.getProperty("poro.endpoint");
    System.setProperty("poro.endpoint", "http://127.0.0.1:1");
    try {
      // Clears earlier toasts so that the toast checked next must come from this second attempt.
      ShadowToast.reset();
      topic.token = "topic-fruits";
      intent.putExtra(Def.EXTRA_NAME_TOPIC_ENTRY, topic);
      assertTrue(learn(intent).isFinishing());
      assertEquals(unknown.getString(R.string.alert_download_failed), ShadowToast.getTextOfLatestToast());
    } finally {
      System.setProperty("poro.endpoint", endpoint);
    }
    // Neither failure leaves topic 1 marked as downloaded.
    assertFalse(FileUtils.isDataDownloaded(unknown, "1"));
  }

  @Test public void reviewListsTopicWordsPlaysThemAndGoesHome() throws Exception {
    Intent intent = new Intent();
    // Only the topic entry is copied into a new Intent, so ReviewActivity starts with just that
    // extra.
    intent.putExtra(Def.EXTRA_NAME_TOPIC_ENTRY, (TopicEntry) tapTopic(MainActivityTest.start(), 0).getSerializableExtra(Def.EXTRA_NAME_TOPIC_ENTRY));
    ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
    RecyclerView rcv = review.findViewById(R.id.rcv);
    waitFor(() -> rcv.getAdapter() != null);
    List<String> rows = new ArrayList<>();
    for (View row : children(rcv)) {
      rows.add(((TextView) row.findViewById(R.id.tv_title)).getText() + " " + ((TextView) row.findViewById(R.id.tv_kana)).getText()
          + " " + ((TextView) row.findViewById(R.id.tv_romanji)).getText() + " " + ((TextView) row.findViewById(R.id.tv_mean)).getText());
    }
    // The rows list topic 1's words in order, each with kanji, kana, romaji and English meaning.
    assertEquals("[犬 いぬ inu dog, 猫 ねこ neko cat, 鳥 とり tori bird, 魚 さかな sakana fish]", rows.toString());
    assertEquals("動物", ((TextView) review.findViewById(R.id.tv_title)).getText().toString());

    // Tapping the second row sets the review's player to sound 2 of topic 1 and starts it.
    click(children(rcv).get(1));
    assertEquals(DataSource.toDataSource(FileUtils.getSoundPath(review, "1", "2")),
        shadowOf((android.media.MediaPlayer) read(review, "mediaPlayer")).getDataSource());
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((android.media.MediaPlayer) read(review, "mediaPlayer")).getState());

    click(review.findViewById(R.id.iv_home));
    Intent home = shadowOf(review).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
  }

  @Test public void choosingVietnameseSwitchesMeaningsAndFlag() {
    MainActivity home = MainActivityTest.start();
    assertEquals(R.drawable.ic_en, MainActivityTest.icon(home, R.id.iv_language));
    // The flag button opens LanguageActivity; choosing Vietnamese there restarts home in a cleared
    // task.
    click(home.findViewById(R.id.iv_language));
    Intent choose = shadowOf(home).getNextStartedActivity();
    assertEquals(LanguageActivity.class.getName(), choose.getComponent().getClassName());

    LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, choose).setup().get();
    click(language.findViewById(R.id.tv_vi));
    Intent reopened = shadowOf(language).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), reopened.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, reopened.getFlags());

    // The choice is kept, so a new home shows the Vietnamese flag and the Vietnamese meanings of
    // the three topics.
    MainActivity again = MainActivityTest.start();
    assertEquals(R.drawable.ic_vi, MainActivityTest.icon(again, R.id.iv_language));
    List<String> meanings = new ArrayList<>();
    for (View card : children(again.findViewById(R.id.rcv))) {
      meanings.add(((TextView) card.findViewById(R.id.tv_mean)).getText().toString());
    }
    assertEquals("[Động vật, Trái cây, Màu sắc]", meanings.toString());
  }
}
