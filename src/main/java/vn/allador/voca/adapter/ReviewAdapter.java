/*
 * Each row is inflated from item_review. onBindViewHolder fills its texts and has Glide load the
 * word's picture from the file FileUtils builds from the topic code and word id, showing
 * ic_loading while loading or on error. The holder keeps the bound word so that a tap plays the
 * sound file of that same word.
 */
package vn.allador.voca.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.jporolibs.GlideApp;

import java.util.List;

import vn.allador.voca.R;
import vn.allador.voca.activity.abs.BaseActivity;
import vn.allador.voca.entry.VocaEntry;
import vn.allador.voca.utils.FileUtils;

/**
 * Lists a topic's words with picture, name, kana, romanji and meaning; a tap plays the word. The
 * click handler expects mContext to be a BaseActivity.
 */
public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {

    private List<VocaEntry> mVocas;
    private Context mContext;
    /**
     * Topic id as a string, built once for all file lookups.
     */
    private String mTopicCode;

    public ReviewAdapter(Context context, List<VocaEntry> vocas, int topicId) {
        mVocas = vocas;
        mContext = context;
        mTopicCode = String.valueOf(topicId);
    }

    @Override
    public ReviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params;
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_review, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewAdapter.ViewHolder holder, int position) {
        VocaEntry voca = mVocas.get(position);
        // Stored on every bind because holders are reused; the click must use the word now shown,
        // not the first one bound.
        holder.voca = voca;
        holder.tvTitle.setText(voca.name);
        holder.tvKana.setText(voca.kana);
        holder.tvRomanji.setText(voca.romanji);
        holder.tvMean.setText(voca.mean);
        GlideApp.with(mContext)
                .load(FileUtils.getImageFile(mContext, mTopicCode, String.valueOf(voca.id)))
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_loading)
                .into(holder.iv);
    }

    @Override
    public int getItemCount() {
        // The list is read on each call, so anyone who changes it must notify the adapter.
        return mVocas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_kana)
        TextView tvKana;
        @BindView(R.id.tv_romanji)
        TextView tvRomanji;
        @BindView(R.id.tv_mean)
        TextView tvMean;

        VocaEntry voca;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The sound path comes from the holder's current voca, the one set by onBindViewHolder.
         */
        @OnClick(R.id.fr_container)
        void onClick() {
            ((BaseActivity) mContext).playFileSound(FileUtils.getSoundPath(mContext, mTopicCode, String.valueOf(voca.id)));
        }
    }
}
