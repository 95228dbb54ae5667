/*
 * Shows each chapter title as text. The entry whose position matches the index stored under
 * sp_key_brainteaser_index gets the pink background and the others get the plain corner shape;
 * with nothing stored, the first entry is highlighted.
 */
package app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.daldalin.mibandvelabox.R;

import java.util.List;

import app.list.BaseListAdapter;
import app.list.ListViewHolder;
import com.daldalin.mibandvelabox.utils.SpUtil;

public final class ChapterAdapter extends BaseListAdapter {
    public ChapterAdapter(Context context, int i, List list) {
        super(context, i, list);
    }

    @Override // app.list.BaseListAdapter
    public void convert(ListViewHolder listViewHolder, Object obj, int i) {
        String str = (String) obj;
        ((TextView) listViewHolder.getView(R.id.tvWeek)).setText(str);
        listViewHolder.getView(R.id.tvWeek).setBackgroundResource(i == SpUtil.getInt("sp_key_brainteaser_index", 0) ? R.drawable.shape_button_corner_pink : R.drawable.shape_button_corner);
    }
}
