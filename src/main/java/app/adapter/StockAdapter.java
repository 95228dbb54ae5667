/*
 * Binds editable stock rows. The name goes into the edit box, a StockNameWatcher pushes later
 * edits back into data, and the delete area gets a DeleteClickListener built with this adapter,
 * the holder and 2.
 */
package app.adapter;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentStock;

import app.adapter.ContentListAdapter;
import app.base.DeleteClickListener;

public final class StockAdapter extends ContentListAdapter<BandContentStock.Stock, BaseViewHolder> {
    @Override // app.base.ContentListAdapter
    public void convert(BaseViewHolder baseViewHolder, BandContentStock.Stock obj) {
        BandContentStock.Stock stock = (BandContentStock.Stock) obj;
        EditText editText = (EditText) baseViewHolder.getView(R.id.etStockNumber);
        // Text is set before the watcher is added, so this fill does not trigger the new watcher.
        editText.setText(stock.getName());
        replaceTextWatcher(editText, new StockNameWatcher(baseViewHolder, this));
        ((LinearLayout) baseViewHolder.getView(R.id.llDelete)).setOnClickListener(new DeleteClickListener(this, baseViewHolder, 2));
    }

    public StockAdapter() {
        super(R.layout.item_stock);
    }
}
