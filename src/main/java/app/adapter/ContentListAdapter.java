package app.adapter;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

/**
 * The app's list adapter: BRVAH's BaseQuickAdapter under the member names the screens use.
 * The listener fields are handed to BRVAH when a row holder is made.
 */
public abstract class ContentListAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /** The adapter's own list (BRVAH keeps the same list object; setList refills it). */
    public final List<T> data;
    public final List<T> items;

    public OnItemClickListener itemClickListener;
    public OnItemClickListener onItemClickListener;
    public OnItemClickListener clickListener;
    public OnItemLongClickListener itemLongClickListener;
    public OnItemLongClickListener itemActionListener;
    public OnItemChildClickListener onItemChildClickListener;
    public OnItemChildClickListener childClickListener;

    public ContentListAdapter(int layoutResId) {
        super(layoutResId);
        this.data = getData();
        this.items = this.data;
    }

    @Override
    protected void bindViewClickListener(VH viewHolder, int viewType) {
        OnItemClickListener click = itemClickListener != null ? itemClickListener : onItemClickListener != null ? onItemClickListener : clickListener;
        if (click != null) {
            setOnItemClickListener(click);
        }
        OnItemLongClickListener longClick = itemLongClickListener != null ? itemLongClickListener : itemActionListener;
        if (longClick != null) {
            setOnItemLongClickListener(longClick);
        }
        OnItemChildClickListener childClick = onItemChildClickListener != null ? onItemChildClickListener : childClickListener;
        if (childClick != null) {
            setOnItemChildClickListener(childClick);
        }
        super.bindViewClickListener(viewHolder, viewType);
    }

    /**
     * Gives a row's edit box this bind's watcher in place of the one that an earlier bind of the
     * same recycled view added (kept in the box's tag), so watchers do not pile up.
     */
    public static void replaceTextWatcher(EditText editText, TextWatcher watcher) {
        editText.removeTextChangedListener((TextWatcher) editText.getTag());
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    public void setData(Collection<T> list) {
        setList(list);
    }

    public void setItems(Collection<T> list) {
        setList(list);
    }

    public void add(T item) {
        addData(item);
    }

    public void addItem(T item) {
        addData(item);
    }

    public void removeItem(int position) {
        removeAt(position);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    public void notifyRemoved(int position) {
        notifyItemRemoved(position);
    }

    public void addChildClickViewId(int viewId) {
        addChildClickViewIds(viewId);
    }

    /** Called after rows were appended by hand: redraws all when they are the only rows. */
    public void setLoadMoreCount(int count) {
        compatibilityDataSizeChanged(count);
    }

    public static int addFooterView(ContentListAdapter<?, ?> adapter, View view, int index, int orientation, int mask, Object marker) {
        return adapter.addFooterView(view);
    }

    public static int addFooterViewDefault(ContentListAdapter<?, ?> adapter, View view, int index, int orientation, int mask, Object marker) {
        return adapter.addFooterView(view);
    }
}
