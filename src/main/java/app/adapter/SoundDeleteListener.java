/*
 * Click handler for a sound row's delete control: it asks for confirmation in a dialog and hands
 * the sound name, the adapter and the row position to FileDeleteListener for the confirm button.
 * The cancel button uses the shared CancelDialogListener.other instance.
 */
package app.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.business.bean.BandContentSounds;

import app.listener2.CancelDialogListener;

public final class SoundDeleteListener implements View.OnClickListener {
    public final SoundAdapter adapter;
    public final BaseViewHolder holder;
    public final BandContentSounds.Sound sound;

    public SoundDeleteListener(SoundAdapter soundAdapter, BaseViewHolder baseViewHolder, BandContentSounds.Sound sound) {
        this.adapter = soundAdapter;
        this.holder = baseViewHolder;
        this.sound = sound;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Position is read when the row is tapped, not when it is bound, so it reflects where the
        // row sits as the dialog opens.
        int adapterPosition = this.holder.getAdapterPosition();
        String name = this.sound.getName();
        new AlertDialog.Builder(this.adapter.getContext()).setTitle("确认删除").setMessage("您确定要删除文件：" + name + " 吗？").setPositiveButton("删除", new FileDeleteListener(name, this.adapter, adapterPosition)).setNegativeButton("取消", CancelDialogListener.other).create().show();
    }
}
