/*
 * Writes the clock-in target day count typed in a row's edit box back into the matching
 * ClockInAdapter data entry, using the holder's position at the moment of the edit.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ClockInTargetWatcher implements TextWatcher {
    public final ClockInAdapter adapter;
    public final BaseViewHolder holder;

    public ClockInTargetWatcher(BaseViewHolder baseViewHolder, ClockInAdapter clockInAdapter) {
        this.holder = baseViewHolder;
        this.adapter = clockInAdapter;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        int adapterPosition = this.holder.getAdapterPosition();
        if (adapterPosition != -1) {
            // Empty text is stored as 0, matching ClockInAdapter, which shows a target of 0 as an
            // empty box; "21" is parsed to 21.
            this.adapter.data.get(adapterPosition).setTarget((String.valueOf(editable).length() > 0) ? Integer.parseInt(String.valueOf(editable)) : 0);
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
