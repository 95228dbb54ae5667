/*
 * Binds a clock-in row with two edit boxes, title and target days. Each has a hint and a watcher
 * that copies edits back into data, and the delete area is handled by a DeleteClickListener built
 * with 1.
 */
package app.adapter;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentClockIn;

import app.adapter.ContentListAdapter;
import app.base.DeleteClickListener;

public final class ClockInAdapter extends ContentListAdapter<BandContentClockIn.ClockIn, BaseViewHolder> {
    @Override // app.base.ContentListAdapter
    public void convert(BaseViewHolder baseViewHolder, BandContentClockIn.ClockIn obj) {
        BandContentClockIn.ClockIn clockIn = (BandContentClockIn.ClockIn) obj;
        EditText editText = (EditText) baseViewHolder.getView(R.id.etClockIn);
        editText.setHint("请输入打卡标题");
        editText.setText(clockIn.getName());
        EditText editText2 = (EditText) baseViewHolder.getView(R.id.etClockInTarget);
        editText2.setHint("请输入打卡目标(天数)");
        // A target of 0 is shown as an empty box so the hint appears; ClockInTargetWatcher turns
        // empty text back into 0.
        editText2.setText(clockIn.getTarget() == 0 ? "" : String.valueOf(clockIn.getTarget()));
        // Watchers are attached after both setText calls, so the initial fill does not go through
        // them.
        replaceTextWatcher(editText, new ClockInNameWatcher(baseViewHolder, this));
        replaceTextWatcher(editText2, new ClockInTargetWatcher(baseViewHolder, this));
        ((LinearLayout) baseViewHolder.getView(R.id.llDelete)).setOnClickListener(new DeleteClickListener(this, baseViewHolder, 1));
    }

    public ClockInAdapter() {
        super(R.layout.item_clock_in);
    }
}
