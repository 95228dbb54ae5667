/*
 * Delete click handler shared by three list adapters (countdown days 0, marquee 1, random 2). Each
 * path removes the row at the holder's current position from the adapter's data and notifies the
 * removal.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.adapter.ContentListAdapter;

public final class ItemDeleteListener implements View.OnClickListener {
    public final int type;
    /**
     * Kept as Object and cast in onClick to the list adapter every binder is.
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
        // A row already removed, e.g. by a second tap while it animates out, has no
        // position.
        if (this.holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        switch (this.type) {
            case 0: {
                ContentListAdapter randomBinder = (ContentListAdapter) this.adapter;
                RecyclerView.ViewHolder viewHolder = this.holder;
                // Data is changed before notifyItemRemoved, so the RecyclerView sees the list
                // already one entry shorter.
                randomBinder.data.remove(viewHolder.getAdapterPosition());
                randomBinder.notifyItemRemoved(viewHolder.getAdapterPosition());
                return;
            }
            case 1: {
                ContentListAdapter itemCreator = (ContentListAdapter) this.adapter;
                RecyclerView.ViewHolder viewHolder = this.holder;
                itemCreator.data.remove(viewHolder.getAdapterPosition());
                itemCreator.notifyItemRemoved(viewHolder.getAdapterPosition());
                return;
            }
            default: {
                ContentListAdapter folderCreator = (ContentListAdapter) this.adapter;
                RecyclerView.ViewHolder viewHolder = this.holder;
                folderCreator.data.remove(viewHolder.getAdapterPosition());
                folderCreator.notifyItemRemoved(viewHolder.getAdapterPosition());
                return;
            }
        }
    }
}
