/*
 * Binds each Random item to an item_random row. The name fills the etRandomTitle field, and a
 * RandomNameWatcher writes later edits back. The ivDelete icon gets an ItemDeleteListener built
 * from this adapter and the holder.
 */
package app.adapter;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentRandom;

import app.adapter.ContentListAdapter;

public final class RandomBinder extends ContentListAdapter<BandContentRandom.Random, BaseViewHolder> {

    public RandomBinder(){
        super(R.layout.item_random);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BandContentRandom.Random itemObj) {
        // The data list must hold only Random items, or this cast throws.
        BandContentRandom.Random item = (BandContentRandom.Random) itemObj;
        EditText etRandomName = holder.getView(R.id.etRandomTitle);
        etRandomName.setText(item.getName());
        // Added after setText, so setting the stored name does not trigger this watcher.
        replaceTextWatcher(etRandomName, new RandomNameWatcher(holder,this));
        ImageView ivDelete = holder.getView(R.id.ivDelete);
        ivDelete.setOnClickListener(new ItemDeleteListener(this,holder,2));
    }
}
