/*
 * One adapter class for three list kinds, selected by the constructor's type: 1 shows tool entries
 * with a name and an icon, 2 shows question strings, and any other value shows folder strings. The
 * same type picks both the row layout and the binding path, so the two must stay in step.
 */
package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.ToolItemBean;

import app.adapter.ContentListAdapter;

public final class ToolsAdapter extends ContentListAdapter {
    public final int type;

    public ToolsAdapter(int i) {
        super(i == 1 ? R.layout.layout_tool_item : i == 2 ? R.layout.item_question : R.layout.item_album_folder);
        this.type = i;
    }

    /**
     * Type 2 writes to tvQuestion; every other type, which has the folder layout, writes to
     * tvFolder.
     */
    public void bindText(BaseViewHolder baseViewHolder, String str) {
        switch (this.type) {
            case 2:
                baseViewHolder.setText(R.id.tvQuestion, str);
                break;
            default:
                baseViewHolder.setText(R.id.tvFolder, str);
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
                ToolItemBean toolItemBean = (ToolItemBean) obj;
                baseViewHolder.setText(R.id.tvToolName, toolItemBean.getName());
                // An icon id of 0 means none was set, so icon_default is shown instead.
                baseViewHolder.setImageResource(R.id.ivTool, toolItemBean.getIconResId() != 0 ? toolItemBean.getIconResId() : R.drawable.icon_default);
                break;
            default:
                bindText(baseViewHolder, (String) obj);
                break;
        }
    }
}
