/*
 * Keeps a stock row's model name in sync with its edit box: after every edit it writes the full
 * current text into the adapter's data entry at the holder's present position.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class StockNameWatcher implements TextWatcher {
    public final StockAdapter adapter;
    public final BaseViewHolder holder;

    public StockNameWatcher(BaseViewHolder baseViewHolder, StockAdapter stockAdapter) {
        this.holder = baseViewHolder;
        this.adapter = stockAdapter;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        int adapterPosition = this.holder.getAdapterPosition();
        // -1 means the holder is not bound to a position; skipping the write avoids using -1 as an
        // index into data.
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
