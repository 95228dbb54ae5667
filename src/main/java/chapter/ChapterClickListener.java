/*
 * Saves the tapped brainteaser chapter under sp_key_brainteaser_index (the chapter the band gets)
 * and redraws the grid so the new chapter is highlighted.
 */
package chapter;

import android.view.View;
import android.widget.AdapterView;

import com.daldalin.mibandvelabox.business.activity.brainteaser.BrainteaserActivity;
import com.daldalin.mibandvelabox.utils.SpUtil;

public final class ChapterClickListener implements AdapterView.OnItemClickListener {
    public final BrainteaserActivity activity;

    public ChapterClickListener(BrainteaserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpUtil.putInt("sp_key_brainteaser_index", position);
        activity.chapterAdapter.notifyDataSetChanged();
    }
}
