/*
 * Copies whatever is typed into a marquee row's field back into the name of the matching Marquee
 * item in a MarqueeBinder's data list. The list then matches the edits without any separate save
 * step.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.business.bean.BandContentMarquee;

/**
 * @description: 跑马灯名称输入监听
 */
public final class MarqueeNameWatcher implements TextWatcher {
    public final BaseViewHolder holder;
    public final MarqueeBinder adapter;

    public MarqueeNameWatcher(BaseViewHolder holder,MarqueeBinder adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Read when the text changes, not at bind time, because a recycled holder can move to
        // another row. NO_POSITION means the holder is no longer tied to an item, so the edit is
        // dropped.
        int position = holder.getAdapterPosition();
        if (position !=  RecyclerView.NO_POSITION){
            ((BandContentMarquee.Marquee) adapter.data.get(position)).setName(String.valueOf(s));
        }
    }
}
