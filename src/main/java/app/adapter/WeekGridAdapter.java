/*
 * List adapter with two display modes chosen at construction. Type 0 treats each item as an image
 * file path and shows the decoded bitmap. Any other type shows the item text and highlights the
 * entry whose position equals the index saved under sp_key_word_week_index.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldalin.mibandvelabox.R;

import java.util.List;

import app.list.BaseListAdapter;
import app.list.ListViewHolder;
import com.daldalin.mibandvelabox.utils.SpUtil;

public final class WeekGridAdapter extends BaseListAdapter {
    public final int type;

    public WeekGridAdapter(Context context, int i, List list, int i2) {
        super(context, i, list);
        this.type = i2;
    }

    @Override // app.list.BaseListAdapter
    public void convert(ListViewHolder listViewHolder, Object obj, int i) {
        int i2 = 0;
        switch (this.type) {
            case 0:
                // BitmapFactory.decodeFile returns null when the path cannot be decoded, which
                // leaves the ImageView without an image.
                Bitmap bitmapDecodeFile = BitmapFactory.decodeFile((String) obj);
                ImageView imageView = (ImageView) listViewHolder.getView(R.id.ivPic);
                imageView.setImageBitmap(bitmapDecodeFile);
                break;
            default:
                String str = (String) obj;
                ((TextView) listViewHolder.getView(R.id.tvWeek)).setText(str);
                // With nothing saved the index defaults to 0, so the first entry gets the pink
                // background.
                if (i == SpUtil.getInt("sp_key_word_week_index", 0)) {
                    i2 = R.drawable.shape_button_corner_pink;
                } else {
                    i2 = R.drawable.shape_button_corner;
                }
                listViewHolder.getView(R.id.tvWeek).setBackgroundResource(i2);
                break;
        }
    }
}
