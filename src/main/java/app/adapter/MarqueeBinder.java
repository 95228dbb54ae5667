/*
 * Binds each Marquee item to an item_marquee row. Its name fills the editable field, and a
 * MarqueeNameWatcher writes later edits back into the item. The ivDelete icon gets an
 * ItemDeleteListener built from this adapter and the holder.
 */
package app.adapter;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentMarquee;

import app.adapter.ContentListAdapter;

public final class MarqueeBinder extends ContentListAdapter<BandContentMarquee.Marquee, BaseViewHolder> {

    public MarqueeBinder(){
        super(R.layout.item_marquee);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BandContentMarquee.Marquee itemObj) {
        // The data list must hold only Marquee items, or this cast throws.
        BandContentMarquee.Marquee item = (BandContentMarquee.Marquee) itemObj;
        EditText etMarquee = holder.getView(R.id.etMarquee);
        etMarquee.setText(item.getName());
        // Added after setText, so filling the field with the stored name does not reach this
        // watcher.
        replaceTextWatcher(etMarquee, new MarqueeNameWatcher(holder,this));
        ImageView ivDelete = holder.getView(R.id.ivDelete);
        ivDelete.setOnClickListener(new ItemDeleteListener(this,holder,1));
    }
}
