/*
 * Shows the topic list in a RecyclerView, and a tap on an unlocked row starts that topic through
 * the PlayListener. Each row shows the topic's title or kana, its meaning, a locked or unlocked
 * look and a heart count. For a topic that is locked or has no hearts, binding asks
 * TopicRealmEntry for the stored state. The answer arrives as a Message on a Handler, updates the
 * shared TopicEntry and triggers a rebind of that row. The holder keeps the topic it currently
 * shows, so late answers and clicks act on the right entry.
 */
package vn.allador.voca.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.jporolibs.util.PrefUtil;

import java.util.List;

import vn.allador.voca.R;
import vn.allador.voca.activity.abs.BaseActivity;
import vn.allador.voca.config.Def;
import vn.allador.voca.config.Utils;
import vn.allador.voca.entry.TopicEntry;
import vn.allador.voca.entry.TopicResultEntry;
import vn.allador.voca.listener.PlayListener;
import vn.allador.voca.realm.TopicRealmEntry;
import vn.allador.voca.widget.HeartContainer;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference, so the isUnlock and heart values written here land
     * in the caller's TopicEntry objects.
     */
    private List<TopicEntry> mTopics;
    private Context mContext;
    private PlayListener playListener;

    public TopicAdapter(Context context, List<TopicEntry> topicEntries, PlayListener playListener) {
        mTopics = topicEntries;
        mContext = context;
        this.playListener = playListener;
    }

    @Override
    public TopicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TopicAdapter.ViewHolder holder, int position) {

        // Read on every bind, so a change to the kana preference shows once rows are rebound.
        final boolean isKana = PrefUtil.Companion.getBoolean(mContext, Def.PREF_NAME_IS_KANA);

        final TopicEntry topic = mTopics.get(position);
        holder.topic = topic;
        holder.tvTitle.setText(isKana ? topic.kana : topic.name);
        holder.tvMean.setText(topic.mean);

        // Fresh params on each bind: the top margin is small when unlocked and extra large when
        // locked, and a recycled row must not keep the other state's margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        if (topic.isUnlock) {

            holder.tvMean.setTextColor(ContextCompat.getColor(mContext, R.color.md_black_1000));
            holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.md_black_1000));

            holder.tvMean.setVisibility(TextView.VISIBLE);
            holder.ivBg.setBackgroundResource(R.drawable.bg_level);
            params.setMargins(0, mContext.getResources().getDimensionPixelOffset(R.dimen.padding_margin_small), 0, 0);

        } else {

            holder.tvMean.setVisibility(TextView.GONE);
            holder.tvMean.setTextColor(ContextCompat.getColor(mContext, R.color.md_green_700));
            holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.md_green_700));

            holder.ivBg.setBackgroundResource(R.drawable.bg_level_lock);
            params.setMargins(0, mContext.getResources().getDimensionPixelOffset(R.dimen.padding_margin_xxlarge), 0, 0);
        }

        holder.lnTitleContainer.setLayoutParams(params);

        // With no hearts the container is hidden but still set to the full DEFAULT_LIFE_NUM count,
        // so a recycled row does not carry the previous topic's value.
        if (topic.heart > 0) {
            holder.loHeartContainer.setVisibility(View.VISIBLE);
            holder.loHeartContainer.setup(Def.DEFAULT_LIFE_NUM, topic.heart);
        } else {
            holder.loHeartContainer.setVisibility(View.INVISIBLE);
            holder.loHeartContainer.setup(Def.DEFAULT_LIFE_NUM, Def.DEFAULT_LIFE_NUM);
        }


        // Only locked or heartless topics need the stored state; once a rebind shows the topic
        // unlocked with hearts, no further lookup is made, which ends the update cycle.
        if (!topic.isUnlock || topic.heart <= 0) {

            // A Handler built from a Callback binds to the calling thread's Looper, the main
            // thread during binding, so handleMessage may touch views and call notifyItemChanged.
            TopicRealmEntry.isUnblock(mContext, topic.id, new Handler(new Handler.Callback() {

                int current = topic.id;

                @Override
                public boolean handleMessage(Message msg) {

                    // The holder may have been recycled for another topic before the answer
                    // arrived; comparing the id captured at bind time with the holder's current
                    // topic drops such stale answers.
                    if (current != holder.topic.id) return false;

                    if (msg != null && msg.obj != null) {

                        TopicResultEntry result = (TopicResultEntry) msg.obj;
                        // A topic the database opens (the first one) stays open without a
                        // stored row.
                        result.isUnblock |= topic.isUnlock;

                        // Only a real change triggers a rebind: a stored result of locked with 0
                        // hearts for a topic already shown locked with 0 hearts changes nothing,
                        // so bind and lookup do not repeat forever.
                        if (topic.isUnlock != result.isUnblock || topic.heart != result.heart) {
                            topic.isUnlock = result.isUnblock;
                            topic.heart = result.heart;
                            notifyItemChanged(mTopics.indexOf(topic));
                        }
                    }

                    return false;
                }
            }));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mTopics == null ? 0 : mTopics.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_mean)
        TextView tvMean;
        @BindView(R.id.ln_title_container)
        LinearLayout lnTitleContainer;
        @BindView(R.id.lo_heart_container)
        HeartContainer loHeartContainer;

        /**
         * Set by onBindViewHolder and read by onClick and the state callback.
         */
        TopicEntry topic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.fr_container)
        void onClick() {
            // Ignore clicks on locked topics
            if (!topic.isUnlock) {
                return;
            }

            // Show alert when off line
            if (!Utils.isOnline(mContext)) {
                Toast.makeText(mContext, R.string.alert_offline, Toast.LENGTH_SHORT).show();
                return;
            }

            // Requires the adapter to be built with a BaseActivity context, or this cast fails.
            BaseActivity activity = (BaseActivity) mContext;
            activity.playAssetSound("click.mp3", false);

            if (playListener != null) {
                playListener.play(topic);
            }
        }
    }
}
