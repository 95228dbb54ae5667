/*
 * Shows each config entry's name with a radio icon in the item_config layout; the icon is checked
 * when isShow is true and unchecked otherwise.
 */
package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentConfig;

import app.adapter.ContentListAdapter;

public final class ConfigAdapter extends ContentListAdapter {
    @Override // app.base.ContentListAdapter
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        BandContentConfig.Config config = (BandContentConfig.Config) obj;
        baseViewHolder.setText(R.id.tvToolName, config.getName());
        baseViewHolder.setImageResource(R.id.ivShow, config.isShow() ? R.drawable.icon_radio_checked : R.drawable.icon_radio_unchecked);
    }

    public ConfigAdapter() {
        super(R.layout.item_config);
    }
}
