/*
 * Serves four list kinds from one class, keyed by the constructor type: 0 image rows, 1 folder
 * names, 2 city names in the metro-line layout, and 3 or any other value custom words. String
 * items go through bindText, which picks its target view by the same type, while the default
 * branch expects CustomWordBean items.
 */
package app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.CustomWordBean;

import app.adapter.ContentListAdapter;

public final class AppGalleryAdapter extends ContentListAdapter {
    public final int type;

    public AppGalleryAdapter(int i) {
        // The layout mirrors the type: 1, 2 and 3 have their own layouts, and every other value
        // falls back to item_app_gallery.
        super(i == 1 ? R.layout.item_cover_lyrics_folder : i == 2 ? R.layout.item_metro_line : i == 3 ? R.layout.item_custom_word : R.layout.item_app_gallery);
        this.type = i;
    }

    public void bindText(BaseViewHolder baseViewHolder, String str) {
        switch (this.type) {
            case 0:
                // Glide loads the item string (an image URL) into the rivPic view.
                Glide.with(getContext()).load(str).into((ImageView) baseViewHolder.getView(R.id.rivPic));
                break;
            case 1:
                baseViewHolder.setText(R.id.tvFolder, str);
                break;
            default:
                baseViewHolder.setText(R.id.tvCity, str);
                break;
        }
    }

    @Override // app.base.ContentListAdapter
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        switch (this.type) {
            case 0:
                bindText(baseViewHolder, (String) obj);
                break;
            case 1:
                bindText(baseViewHolder, (String) obj);
                break;
            case 2:
                bindText(baseViewHolder, (String) obj);
                break;
            default:
                CustomWordBean customWordBean = (CustomWordBean) obj;
                baseViewHolder.setText(R.id.tvWord, customWordBean.getWord());
                break;
        }
    }
}
