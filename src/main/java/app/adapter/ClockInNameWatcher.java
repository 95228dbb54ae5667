/*
 * Mirrors edits of a clock-in title box into the ClockInAdapter data: after each change, the
 * entire text becomes the name of the entry at the holder's current adapter position.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ClockInNameWatcher implements TextWatcher {
    public final ClockInAdapter adapter;
    public final BaseViewHolder holder;

    public ClockInNameWatcher(BaseViewHolder baseViewHolder, ClockInAdapter clockInAdapter) {
        this.holder = baseViewHolder;
        this.adapter = clockInAdapter;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        int adapterPosition = this.holder.getAdapterPosition();
        // A position of -1 means the holder is unbound, so the edit is dropped rather than used as
        // an index into data.
        if (adapterPosition != -1) {
            this.adapter.data.get(adapterPosition).setName(String.valueOf(editable));
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
