/*
 * Shows each sound's name in its row and gives the row's delete area a new SoundDeleteListener
 * carrying this adapter, the holder and that sound, so a tap opens a delete confirmation for
 * exactly that item.
 */
package app.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentSounds;

import app.adapter.ContentListAdapter;

public final class SoundAdapter extends ContentListAdapter<BandContentSounds.Sound, BaseViewHolder> {
    public static final int SOUND_TYPE = 0;

    @Override // app.base.ContentListAdapter
    public void convert(BaseViewHolder baseViewHolder, BandContentSounds.Sound obj) {
        BandContentSounds.Sound sound = (BandContentSounds.Sound) obj;
        baseViewHolder.setText(R.id.tvSoundName, sound.getName());
        ((LinearLayout) baseViewHolder.getView(R.id.llDelete)).setOnClickListener(new SoundDeleteListener(this, baseViewHolder, sound));
    }

    public SoundAdapter() {
        super(R.layout.item_sound);
    }
}
