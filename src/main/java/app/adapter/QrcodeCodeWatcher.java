/*
 * Writes every change in a QR code row's content field into the code of the Qrcode item at the
 * holder's current adapter position in a QrcodeBinder.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.business.bean.BandContentQrcode;

/**
 * @description: 二维码内容输入监听
 */
public final class QrcodeCodeWatcher implements TextWatcher {
    public final BaseViewHolder holder;
    public final QrcodeBinder adapter;
    public QrcodeCodeWatcher(BaseViewHolder holder,QrcodeBinder adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The position is fetched at edit time because the holder may now be showing a different
        // row. NO_POSITION means the holder is detached, so no item is updated.
        int position = holder.getAdapterPosition();
        if (position !=  RecyclerView.NO_POSITION){
            ((BandContentQrcode.Qrcode) adapter.data.get(position)).setCode(String.valueOf(s));
        }
    }
}
