/*
 * Copies each edit of a random-entry row's name field into the name of the Random item at the
 * holder's current position in a RandomBinder's data list.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.business.bean.BandContentRandom;

/**
 * @description: 随机项名称输入监听
 */
public final class RandomNameWatcher implements TextWatcher {
    public final BaseViewHolder holder;
    public final RandomBinder adapter;

    public RandomNameWatcher(BaseViewHolder holder,RandomBinder adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Read when the text changes because a recycled holder can move to another row.
        // NO_POSITION means the holder no longer maps to any item, so the edit is ignored.
        int position = holder.getAdapterPosition();
        if (position !=  RecyclerView.NO_POSITION){
            ((BandContentRandom.Random) adapter.data.get(position)).setName(String.valueOf(s));
        }
    }
}
