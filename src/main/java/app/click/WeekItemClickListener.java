/*
 * Saves the tapped week position in preferences and asks the week grid adapter to redraw, so the
 * grid can show the stored week index.
 */
package app.click;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.daldalin.mibandvelabox.utils.SpUtil;
import app.util.Checks;

import com.daldalin.mibandvelabox.business.activity.EnglishWordActivity;

public final class WeekItemClickListener implements AdapterView.OnItemClickListener {

    public final EnglishWordActivity activity;

    public WeekItemClickListener(EnglishWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final EnglishWordActivity activity = this.activity;
        // The position is written before the redraw, so rebinding rows read the new value.
        SpUtil.putInt("sp_key_word_week_index", position);
        BaseAdapter baseAdapter = activity.wordTypeAdapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        } else {
            // A null adapter throws an uninitialised-property error naming weekGridAdapter.
            Checks.throwUninitializedPropertyAccessException("weekGridAdapter");
            throw null;
        }
    }
}
