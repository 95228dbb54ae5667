/*
 * Delete click handler shared by three list adapters. The type given at construction decides
 * whether the stored adapter is treated as a RandomBinder (0), an ItemCreator (1) or a
 * FolderCreator (any other value). Each path removes the row at the holder's current position from
 * that adapter's data and notifies the removal.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.adapter.ContentListAdapter;

public final class ItemDeleteListener implements View.OnClickListener {
    public final int type;
    /**
     * Kept as Object and cast in onClick, so the type must match the adapter actually passed, or
     * the cast throws ClassCastException.
     */
    public final Object adapter;
    public final BaseViewHolder holder;

    public ItemDeleteListener(ContentListAdapter contentListAdapter, BaseViewHolder baseViewHolder, int i) {
        this.type = i;
        this.adapter = contentListAdapter;
        this.holder = baseViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                RandomBinder randomBinder = (RandomBinder) this.adapter;
                RecyclerView.ViewHolder viewHolder = this.holder;
                // Data is changed before notifyItemRemoved, so the RecyclerView sees the list
                // already one entry shorter.
                randomBinder.data.remove(viewHolder.getAdapterPosition());
                randomBinder.notifyItemRemoved(viewHolder.getAdapterPosition());
                return;
            }
            case 1: {
                ItemCreator itemCreator = (ItemCreator) this.adapter;
                RecyclerView.ViewHolder viewHolder = this.holder;
                itemCreator.data.remove(viewHolder.getAdapterPosition());
                itemCreator.notifyItemRemoved(viewHolder.getAdapterPosition());
                return;
            }
            default: {
                FolderCreator folderCreator = (FolderCreator) this.adapter;
                RecyclerView.ViewHolder viewHolder = this.holder;
                folderCreator.data.remove(viewHolder.getAdapterPosition());
                folderCreator.notifyItemRemoved(viewHolder.getAdapterPosition());
                return;
            }
        }
    }
}
