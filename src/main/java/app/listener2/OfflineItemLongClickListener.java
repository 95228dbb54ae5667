/*
 * On a long press in the offline album grid, reads the picture path at that position and asks the
 * user to confirm. The delete button passes the path and position to DeleteItemClickListener kind
 * 1, which deletes the file and removes the grid entry. The cancel button only dismisses the
 * dialog through the shared albumOffline instance.
 */
package app.listener2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.daldalin.mibandvelabox.business.activity.album.AlbumOfflineActivity;

import app.util.Checks;
import app.list.BaseListAdapter;

/**
 * Starts deletion of an offline photo from the album grid.
 */
public final class OfflineItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final AlbumOfflineActivity activity;

    public OfflineItemLongClickListener(AlbumOfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        AlbumOfflineActivity activity = this.activity;
        Checks.checkParameter(activity, "this$0");
        // The grid adapter must already be set; a null adapter ends the handler with a throw
        // before any dialog appears.
        BaseListAdapter adapter = activity.adapter;
        if (adapter == null) {
            Checks.throwUninitialized("albumGridAdapter");
            throw null;
        }
        Object item = adapter.items.get(position);
        Checks.checkExpression(item, "get(...)");
        // Entries are taken to be String paths; any other type fails the cast.
        String picPath = (String) item;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确认删除").setMessage("确认删除该图片?").setPositiveButton("删除", new DeleteItemClickListener(picPath, activity, position, 1));
        DialogInterface.OnClickListener listener = CancelDialogListener.albumOffline;
        builder.setNegativeButton("取消", listener);
        builder.create().show();
        // Returning false leaves the long press unconsumed as far as the AdapterView is concerned.
        return false;
    }
}
