/*
 * Mirrors edits in a note-pad row's title field into the name of the NotePad item at the holder's
 * current position in a NotePadBinder's data list.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.business.bean.BandContentNotePad;

/**
 * @description: 备忘录标题输入监听
 */
public final class NotePadTitleWatcher implements TextWatcher {
    public final BaseViewHolder holder;
    public final NotePadBinder adapter;

    public NotePadTitleWatcher(BaseViewHolder holder,NotePadBinder adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Looked up on each change instead of being stored at bind time, since the same holder is
        // reused for other rows. NO_POSITION, seen once the holder is detached from any item,
        // skips the update.
        int position = holder.getAdapterPosition();
        if (position !=  RecyclerView.NO_POSITION){
            ((BandContentNotePad.NotePad) adapter.data.get(position)).setName(String.valueOf(s));
        }
    }
}
