/*
 * Fills each item_notepad row from a NotePad item. The name goes into the title field, and a
 * NotePadTitleWatcher keeps the item's name in step with typing. The ivDelete icon gets an
 * AddItemClickListener given this adapter and the holder.
 */
package app.adapter;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentNotePad;

import app.adapter.AddItemClickListener;
import app.adapter.ContentListAdapter;

/**
 * @description: 备忘录内容适配器
 */
public final class NotePadBinder extends ContentListAdapter<BandContentNotePad.NotePad, BaseViewHolder> {


    public NotePadBinder(){
        super(R.layout.item_notepad);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BandContentNotePad.NotePad itemObj) {
        // The cast requires the data list to contain only NotePad items.
        BandContentNotePad.NotePad item = (BandContentNotePad.NotePad) itemObj;
        EditText etNotePadTitle = holder.getView(R.id.etNotePadTitle);
        etNotePadTitle.setText(item.getName());
        // Attached after setText, so the initial fill is not sent through this watcher.
        replaceTextWatcher(etNotePadTitle, new NotePadTitleWatcher(holder,this));
        ImageView ivDelete = holder.getView(R.id.ivDelete);
        ivDelete.setOnClickListener(new AddItemClickListener(this,holder));
    }
}
