package app.list;

import android.util.SparseArray;
import android.view.View;

/** Holds one row view of a BaseListAdapter and caches its child views by id. */
public class ListViewHolder {
    public final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ListViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
