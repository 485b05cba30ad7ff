/*
 * Lists the words of one topic. The topic arrives as a serializable intent extra, its name becomes
 * the title, and a background database task loads its vocabulary into a vertical list. If the load
 * returns nothing, or an empty list, the screen shows an alert and closes. The home button starts
 * MainActivity again as the only screen in a new task.
 */
package vn.allador.voca.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import java.util.List;

import vn.allador.voca.R;
import vn.allador.voca.activity.abs.AdsActivity;
import vn.allador.voca.adapter.ReviewAdapter;
import vn.allador.voca.asynctask.DatabaseRequestAsyncTask;
import vn.allador.voca.config.Def;
import vn.allador.voca.entry.TopicEntry;
import vn.allador.voca.entry.VocaEntry;

public class ReviewActivity extends AdsActivity {

  AdView adView;
  RecyclerView rcv;
  TextView tvTitle;
  private TopicEntry topic;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_review);
    init();
    setup();
    setupBannerAds();
  }

  @Override protected AdView getAdView() {
    return adView;
  }

  void home() {
    Intent intent = new Intent(this, MainActivity.class);
    // NEW_TASK combined with CLEAR_TASK removes every activity in the current task, including this
    // one, before MainActivity starts.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  private void init() {
    ButterKnife.bind(this);
    // setup reads topic.name and topic.id, so the intent that starts this screen must carry this
    // extra.
    topic = (TopicEntry) getIntent().getSerializableExtra(Def.EXTRA_NAME_TOPIC_ENTRY);
  }

  private void setup() {
    tvTitle.setText(topic.name);
    DatabaseRequestAsyncTask requestAsyncTask = new DatabaseRequestAsyncTask(this, new Handler(new Handler.Callback() {
      @Override public boolean handleMessage(Message message) {
        // Failure is assumed until a non-empty list arrives, so a null message, a null payload and
        // zero words all end in the alert.
        boolean isFail = true;
        if (message != null && message.obj != null) {
          List<VocaEntry> vocas = (List<VocaEntry>) message.obj;
          if (vocas.size() > 0) {
            isFail = false;
            setupData(vocas);
          }
        }
        if (isFail) {
          Toast.makeText(ReviewActivity.this, R.string.alert_cant_init_data, Toast.LENGTH_SHORT).show();
          ReviewActivity.this.finish();
        }
        return false;
      }
    }));
    requestAsyncTask.setTask(DatabaseRequestAsyncTask.TASK_INIT_VOCA_LIST);
    // The vocabulary task uses the topic id to select which words to load.
    requestAsyncTask.setData(topic.id);
    requestAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
  }

  private void setupData(List<VocaEntry> vocas) {
    rcv.setLayoutManager(new LinearLayoutManager(this));
    rcv.setAdapter(new ReviewAdapter(this, vocas, topic.id));
  }

  @Override public boolean isSuggest() {
    return true;
  }
}
