/*
 * On a long press in an image grid, looks up the file path at the pressed position and shows a
 * confirmation dialog. The dialog's delete button hands that path and position to a deletion
 * listener. Kind 0 expects an AlbumEditListActivity and pairs DeletePicClickListener with
 * DismissDialogListener. Any other kind expects a GifEditListActivity and pairs
 * DeleteItemClickListener kind 3 with CancelDialogListener.gifList. Nothing is deleted until the
 * user confirms.
 */
package app.listener2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivity;
import com.daldalin.mibandvelabox.business.activity.gif.GifEditListActivity;

import base.BaseActivity;
import app.util.Checks;
import app.list.BaseListAdapter;

/**
 * Starts long-click deletion from album and GIF grids.
 */
public final class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final int kind;
    public final Object owner;

    public GridItemLongClickListener(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 0: {
                AlbumEditListActivity activity = (AlbumEditListActivity) this.owner;
                Checks.checkParameter(activity, "this$0");
                // The adapter must already be set; when it is null the handler ends by throwing,
                // so no dialog appears.
                BaseListAdapter adapter = activity.adapter;
                if (adapter == null) {
                    Checks.throwUninitialized("albumGridAdapter");
                    throw null;
                }
                Object item = adapter.items.get(position);
                Checks.checkExpression(item, "get(...)");
                // Grid entries are taken to be String file paths; an entry of any other type fails
                // this cast.
                String picPath = (String) item;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("确认删除").setMessage("确认删除该图片?").setPositiveButton("删除", new DeletePicClickListener(picPath, activity, position)).setNegativeButton("取消", DismissDialogListener.INSTANCE);
                builder.create().show();
                // Returning false reports the long press as not consumed to the AdapterView.
                return false;
            }
            default: {
                GifEditListActivity activity = (GifEditListActivity) this.owner;
                Checks.checkParameter(activity, "this$0");
                BaseListAdapter adapter = activity.gifGridAdapter;
                if (adapter == null) {
                    Checks.throwUninitialized("gifGridAdapter");
                    throw null;
                }
                Object item = adapter.items.get(position);
                Checks.checkExpression(item, "get(...)");
                String picPath = (String) item;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Kind 3 falls into DeleteItemClickListener's default branch, which deletes the
                // GIF file and removes it from gifGridAdapter.
                builder.setTitle("确认删除").setMessage("确认删除该GIF动图?").setPositiveButton("删除", new DeleteItemClickListener(picPath, activity, position, 3));
                DialogInterface.OnClickListener listener = CancelDialogListener.gifList;
                builder.setNegativeButton("取消", listener);
                builder.create().show();
                return false;
            }
        }
    }
}
