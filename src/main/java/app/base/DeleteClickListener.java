package app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.adapter.ContentListAdapter;

/**
 * Removes the holder's row from the adapter's data. kind names the list (1 clock-in, 2 stocks);
 * both remove the same way.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final ContentListAdapter<?, ?> adapter;
    public final BaseViewHolder holder;
    public final int kind;

    public DeleteClickListener(ContentListAdapter<?, ?> adapter, BaseViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        // A row already removed, e.g. by a second tap while it animates out, has no position.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        this.adapter.data.remove(position);
        this.adapter.notifyItemRemoved(position);
    }
}
