/*
 * Copies each edit of a CountDownDaysBinder row's name box into the data entry at the holder's
 * current position, so the list model follows what the user types.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ItemNameWatcher implements TextWatcher {
    public final CountDownDaysBinder adapter;
    public final BaseViewHolder holder;

    public ItemNameWatcher(BaseViewHolder baseViewHolder, CountDownDaysBinder adapter) {
        this.holder = baseViewHolder;
        this.adapter = adapter;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        int adapterPosition = this.holder.getAdapterPosition();
        // -1 marks a holder that is not bound to a position; the edit is then skipped, so data is
        // never indexed with -1.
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
