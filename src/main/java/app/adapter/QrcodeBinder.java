/*
 * Binds a Qrcode item to an item_qrcode row with two editable fields, one for the title and one
 * for the code. Each field has its own watcher that writes edits back into the same item. The
 * ivDelete icon gets a ConfirmClickListener holding this adapter and the holder.
 */
package app.adapter;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentQrcode;

import app.adapter.ContentListAdapter;
import app.listener2.ConfirmClickListener;

/**
 * @description: 二维码内容适配器
 */
public final class QrcodeBinder extends ContentListAdapter<BandContentQrcode.Qrcode, BaseViewHolder> {

    public QrcodeBinder(){
        super(R.layout.item_qrcode);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BandContentQrcode.Qrcode itemObj) {
        // Every element in the data list must be a Qrcode, or the cast throws.
        BandContentQrcode.Qrcode item = (BandContentQrcode.Qrcode) itemObj;
        EditText etTitle = holder.getView(R.id.etQrcodeTitle);
        etTitle.setText(item.getTitle());
        EditText etCode = holder.getView(R.id.etQrcode);
        etCode.setText(item.getCode());
        // Both watchers are added only after both setText calls, so loading the stored values does
        // not pass them back through the watchers.
        replaceTextWatcher(etTitle, new QrcodeTitleWatcher(holder,this));
        replaceTextWatcher(etCode, new QrcodeCodeWatcher(holder,this));
        ImageView ivDelete = holder.getView(R.id.ivDelete);
        ivDelete.setOnClickListener(new ConfirmClickListener(this,holder,1));
    }
}
