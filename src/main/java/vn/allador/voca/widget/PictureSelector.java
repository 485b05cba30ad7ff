/*
 * Displays one question's picture: the constructor stores the QuestionEntry, inflates
 * item_picture_selector, binds its image, and then loads the question's imgUrl into it through
 * Glide.
 */
package vn.allador.voca.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylerix.jporolibs.GlideApp;

import vn.allador.voca.R;
import vn.allador.voca.entry.QuestionEntry;

public class PictureSelector extends LinearLayout {

    @BindView(R.id.iv)
    ImageView iv;

    private Context mContext;
    private QuestionEntry mQuestion;
    private View view;

    public PictureSelector(Context context, QuestionEntry question) {
        super(context);
        this.mContext = context;
        this.mQuestion = question;
        init();
        // Runs after init because the load needs iv to be bound.
        setup();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.item_picture_selector, this);
        ButterKnife.bind(this, view);
    }

    private void setup() {
        // A null or empty URL becomes an empty string. The loading icon shows both while loading
        // and on failure, and dontAnimate replaces it without a fade.
        GlideApp.with(this)
                .load(TextUtils.isEmpty(mQuestion.imgUrl) ? "" : mQuestion.imgUrl)
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_loading)
                .dontAnimate()
                .into(iv);
    }
}
