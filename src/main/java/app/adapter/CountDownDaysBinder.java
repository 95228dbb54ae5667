/*
 * Binds one count-down or anniversary entry per row. The item's name fills an editable field and
 * its day fills a text view. An ItemNameWatcher and an ItemDeleteListener, each given this adapter
 * and the holder, are attached on every bind. The isCountDown flag only picks which hint text the
 * name field shows.
 */
package app.adapter;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentCountDownDay;

import app.adapter.ContentListAdapter;

/**
 * @description: 日期内容适配器
 */
public final class CountDownDaysBinder extends ContentListAdapter<BandContentCountDownDay.CountDownDays, BaseViewHolder> {

    /**
     * Set once in the constructor, so every row of one adapter shows the same hint.
     */
    public final boolean isCountDown;

    public CountDownDaysBinder(boolean isCountDown){
        super(R.layout.item_count_down_days);
        this.isCountDown = isCountDown;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BandContentCountDownDay.CountDownDays itemObj) {
        // Every element in the data list must be a CountDownDays, or this cast throws
        // ClassCastException.
        BandContentCountDownDay.CountDownDays item = (BandContentCountDownDay.CountDownDays) itemObj;
        EditText etCountDownName = holder.getView(R.id.etCountDownName);
        etCountDownName.setHint(isCountDown ?"请输入倒数日名称":"请输入纪念日名称");
        etCountDownName.setText(item.getName());
        TextView tvCountDownDate = holder.getView(R.id.tvCountDownDate);
        tvCountDownDate.setText(item.getDay());
        replaceTextWatcher(etCountDownName, new ItemNameWatcher(holder,this));
        LinearLayout llDelete = holder.getView(R.id.llDelete);
        llDelete.setOnClickListener(new ItemDeleteListener(this,holder,0));
    }
}
