/*
 * Binds each RecognitionResultItem into item_recognition_result as its keyword, root and score.
 */
package hua.recognition.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wauui.dshtn.wa.R;

import java.util.Locale;

import hua.recognition.circle.entity.RecognitionResultItem;

/** The recognition results: keyword, category and score. */
public class RecognitionResultAdapter extends BaseQuickAdapter<RecognitionResultItem, BaseViewHolder> {
    public RecognitionResultAdapter() {
        super(R.layout.item_recognition_result);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecognitionResultItem item) {
        holder.setText(R.id.keyword, item.getKeyword());
        holder.setText(R.id.root, item.getRoot());
        // The score is multiplied by 100 and printed with one decimal, so 0.8734 becomes "87.3%".
        // Locale.ROOT keeps the dot as the decimal mark in every locale, and %% writes the percent
        // sign.
        holder.setText(R.id.score, String.format(Locale.ROOT, "%.1f%%", item.getScore() * 100));
    }
}
