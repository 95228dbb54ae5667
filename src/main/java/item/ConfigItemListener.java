/*
 * Row buttons of the tool-list config screen: ivShow shows or hides the tool on the band, ivMoveUp
 * swaps the row with the one above it. zIndex follows the row order.
 */
package item;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.config.ConfigActivity;
import com.daldalin.mibandvelabox.business.bean.BandContentConfig;

import java.util.Collections;
import java.util.List;

public final class ConfigItemListener implements OnItemChildClickListener {
    public final ConfigActivity activity;

    public ConfigItemListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<BandContentConfig.Config> data = (List<BandContentConfig.Config>) adapter.getData();
        switch (view.getId()) {
            case R.id.ivShow:
                BandContentConfig.Config config = data.get(position);
                config.setShow(!config.isShow());
                adapter.notifyItemChanged(position);
                break;
            case R.id.ivMoveUp:
                if (position > 0) {
                    Collections.swap(data, position, position - 1);
                    data.get(position - 1).setzIndex(position - 1);
                    data.get(position).setzIndex(position);
                    adapter.notifyItemRangeChanged(position - 1, 2);
                }
                break;
        }
    }
}
