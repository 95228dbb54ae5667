/*
 * Shows a list of local file paths as images, loading each row's path through Glide as an animated
 * GIF into its ivPic view.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldalin.mibandvelabox.R;

import java.io.File;
import java.util.List;

import app.list.BaseListAdapter;
import app.list.ListViewHolder;

public final class LocalImageAdapter extends BaseListAdapter {
    public LocalImageAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
    }
    @Override
    public void convert(ListViewHolder holder, Object item, int position) {
        // Items must be Strings. A null path skips the load, so Glide never touches that row's
        // ImageView.
        String imagePath = (String) item;
        if (null != imagePath){
            Glide.with(context).asGif().load(new File(imagePath)).into((ImageView) holder.getView(R.id.ivPic));
        }
    }
}
