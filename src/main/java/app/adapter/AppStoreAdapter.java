/*
 * Fills an app store row from one AppStoreResponse: the name with a kind suffix, the type, version
 * and intro, and the icon URL, which Glide loads into the ImageView.
 */
package app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.api.AppStoreResponse;

import app.adapter.ContentListAdapter;

public final class AppStoreAdapter extends ContentListAdapter {
    @Override // app.base.ContentListAdapter
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        AppStoreResponse appStoreResponse = (AppStoreResponse) obj;
        // A getAppOrFace value of 0 appends the app label and any other value appends the
        // watch-face label, so a name A with value 1 reads "A (表盘)".
        baseViewHolder.setText(R.id.tvAppName, appStoreResponse.getAppName() + " (" + (appStoreResponse.getAppOrFace() == 0 ? "应用" : "表盘") + ")");
        baseViewHolder.setText(R.id.tvAppType, appStoreResponse.getAppType());
        baseViewHolder.setText(R.id.tvAppVersion, appStoreResponse.getAppVersion());
        baseViewHolder.setText(R.id.tvAppIntro, appStoreResponse.getAppIntro());
        Glide.with(getContext()).load(appStoreResponse.getAppIconUrl()).into((ImageView) baseViewHolder.getView(R.id.ivApp));
    }

    public AppStoreAdapter() {
        super(R.layout.item_app_store);
    }
}
