/*
 * Reads the topic from the intent, downloads its files only when FileUtils reports them missing,
 * then loads the topic's words on a pool thread through DatabaseRequestAsyncTask. start() shuffles
 * the words into the question list and resets hearts and index. showQuestion() and answer() then
 * loop until the list is used up, which opens UnblockTopicActivity with the hearts left, or until
 * hearts reach zero, which opens LostTopicActivity. Both Handlers are built on the main thread, so
 * their callbacks run there.
 */
package vn.allador.voca.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cylerix.jporolibs.restful.DownloadProgressListener;
import com.cylerix.jporolibs.util.PrefUtil;
import com.cylerix.jporolibs.util.RandomUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.allador.voca.R;
import vn.allador.voca.activity.abs.BaseActivity;
import vn.allador.voca.asynctask.DatabaseRequestAsyncTask;
import vn.allador.voca.config.Def;
import vn.allador.voca.entry.QuestionEntry;
import vn.allador.voca.entry.TopicEntry;
import vn.allador.voca.entry.VocaEntry;
import vn.allador.voca.listener.AnswerListener;
import vn.allador.voca.restful.RestfulController;
import vn.allador.voca.utils.FileUtils;
import vn.allador.voca.widget.HeartContainer;
import vn.allador.voca.widget.PictureSelector;

/**
 * Plays a topic: its files are downloaded once, then each word is asked with pictures to pick
 * from; a wrong pick costs a heart.
 */
public class LearningActivity extends BaseActivity implements AnswerListener {

  ProgressBar pbDownload;
  TextView tvTitle;
  HeartContainer loHeartContainer;
  LinearLayout lnAnswers;
  private TopicEntry topic;
  /**
   * Every word of the topic; wrong picture choices are drawn from it.
   */
  private List<VocaEntry> vocas;
  /**
   * The shuffled words to ask, possibly cut to topic.questionNumber; index points into it.
   */
  private List<VocaEntry> questions;
  private int index;
  /**
   * Hearts left, starting at Def.DEFAULT_LIFE_NUM; reaching zero ends the round.
   */
  private int heart;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_learning);
    ButterKnife.bind(this);
    topic = (TopicEntry) getIntent().getSerializableExtra(Def.EXTRA_NAME_TOPIC_ENTRY);
    if (FileUtils.isDataDownloaded(this, String.valueOf(topic.id))) loadWords();
    else download();
  }

  private void download() {
    // Progress comes from OkHttp's thread; ProgressBar may be set from any thread.
    RestfulController.downloadTopicData(this, topic.id, topic.token, new DownloadProgressListener() {
      @Override public void update(long bytesRead, long contentLength, boolean done) {
        // The guard skips unknown sizes and avoids dividing by zero; e.g. 512 of 2048 bytes gives
        // 25.
        if (contentLength > 0) pbDownload.setProgress((int) (bytesRead * 100 / contentLength));
      }
    }, new Handler(new Handler.Callback() {
      @Override public boolean handleMessage(Message message) {
        // A null obj is taken as failure, so the screen closes instead of loading words.
        if (message.obj == null) {
          Toast.makeText(LearningActivity.this, R.string.alert_download_failed, Toast.LENGTH_SHORT).show();
          LearningActivity.this.finish();
        } else {
          loadWords();
        }
        return false;
      }
    }));
  }

  private void loadWords() {
    DatabaseRequestAsyncTask requestAsyncTask = new DatabaseRequestAsyncTask(this, new Handler(new Handler.Callback() {
      @Override public boolean handleMessage(Message message) {
        // An empty list is treated like a failure because showQuestion() needs at least one word.
        if (message.obj == null || ((List<VocaEntry>) message.obj).isEmpty()) {
          Toast.makeText(LearningActivity.this, R.string.alert_cant_init_data, Toast.LENGTH_SHORT).show();
          LearningActivity.this.finish();
        } else {
          start((List<VocaEntry>) message.obj);
        }
        return false;
      }
    }));
    requestAsyncTask.setTask(DatabaseRequestAsyncTask.TASK_INIT_VOCA_LIST);
    requestAsyncTask.setData(topic.id);
    requestAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
  }

  private void start(List<VocaEntry> words) {
    vocas = words;
    // A copy, so shuffling and trimming never reorder vocas; the subList below is a view of this
    // copy.
    questions = new ArrayList<>(words);
    Collections.shuffle(questions);
    // The limit applies only when it is positive and not above the word total; e.g. with 10 words,
    // 6 asks 6, while 0 or 12 asks all 10.
    if (topic.questionNumber > 0 && topic.questionNumber <= questions.size()) {
      questions = questions.subList(0, topic.questionNumber);
    }
    pbDownload.setVisibility(View.GONE);
    heart = Def.DEFAULT_LIFE_NUM;
    loHeartContainer.setup(Def.DEFAULT_LIFE_NUM, heart);
    index = 0;
    showQuestion();
  }

  private void showQuestion() {
    // index stays below questions.size(): start() sets 0 on a non-empty list and answer() checks
    // the bound first.
    final VocaEntry word = questions.get(index);
    String topicCode = String.valueOf(topic.id);
    boolean isKana = PrefUtil.Companion.getBoolean(this, Def.PREF_NAME_IS_KANA);
    tvTitle.setText(isKana ? word.kana : word.name);
    playFileSound(FileUtils.getSoundPath(this, topicCode, String.valueOf(word.id)));

    List<VocaEntry> others = new ArrayList<>(vocas);
    // Removing the asked word keeps it from also appearing as a wrong choice.
    others.remove(word);
    List<VocaEntry> choices = new ArrayList<>();
    choices.add(word);
    // Each draw removes from others, so no word repeats; a topic of 3 words shows only 3 pictures
    // when QUESTION_MAX_COL is larger.
    while (choices.size() < Def.QUESTION_MAX_COL && !others.isEmpty()) {
      choices.add(others.remove(RandomUtils.randInt(0, others.size() - 1)));
    }
    // Without the shuffle the right picture would always come first.
    Collections.shuffle(choices);

    lnAnswers.removeAllViews();
    for (final VocaEntry choice : choices) {
      QuestionEntry question = new QuestionEntry();
      question.imgUrl = FileUtils.getImageFile(this, topicCode, String.valueOf(choice.id)).getPath();
      PictureSelector selector = new PictureSelector(this, question);
      selector.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Compared by identity: only the very object being asked counts as correct.
          answer(choice == word);
        }
      });
      lnAnswers.addView(selector);
    }
  }

  @Override public void answer(boolean isCorrect) {
    if (isCorrect) {
      index++;
      if (index < questions.size()) {
        showQuestion();
      } else {
        Intent intent = new Intent(this, UnblockTopicActivity.class);
        intent.putExtra(Def.EXTRA_NAME_TOPIC_ENTRY, topic);
        // The hearts left go along to the unlock screen.
        intent.putExtra(Def.EXTRA_NAME_HEART, heart);
        startActivity(intent);
        finish();
      }
      return;
    }
    // A wrong pick keeps index and the question on screen; only a heart is lost.
    heart--;
    loHeartContainer.setup(Def.DEFAULT_LIFE_NUM, heart);
    if (heart <= 0) {
      Intent intent = new Intent(this, LostTopicActivity.class);
      intent.putExtra(Def.EXTRA_NAME_TOPIC_ENTRY, topic);
      startActivity(intent);
      finish();
    }
  }
}
