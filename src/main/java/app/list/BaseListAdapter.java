/*
 * Backs an AdapterView with a single caller-supplied list that getCount and getItem read directly.
 * getView inflates a row only when no recycled view is given, otherwise it reuses the
 * ListViewHolder kept in the view's tag, and subclasses fill each row in convert.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Grid/list adapter over one list: each row is inflated from layoutId and filled by convert.
 * items, mDatas and imagePaths are the same list.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public final Context context;
    public final int layoutId;
    public final List<T> items;
    public final List<T> mDatas;
    public final List<T> imagePaths;

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.mDatas = items;
        this.imagePaths = items;
    }

    public abstract void convert(ListViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false keeps the layout's own params without adding
            // the row to parent.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view is expected to carry the holder set when it was inflated here, so
            // its tag must be a ListViewHolder.
            holder = (ListViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }
}
