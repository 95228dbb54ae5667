/*
 * Handles the delete button of an album editor's confirmation dialog. It deletes the image file at
 * picPath, removes the entry at position from the activity's grid adapter, refreshes the grid and
 * shows a toast for success or failure.
 */
package app.listener2;

import android.content.DialogInterface;

import com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivity;

import app.adapter.WeekGridAdapter;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import app.util.Checks;

/**
 * Deletes a local image and removes it from the album grid.
 */
public final class DeletePicClickListener implements DialogInterface.OnClickListener {
    public final String picPath;
    public final AlbumEditListActivity activity;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String picPath = this.picPath;
        AlbumEditListActivity activity = this.activity;
        int position = this.position;
        Checks.checkParameter(picPath, "$picPath");
        Checks.checkParameter(activity, "this$0");
        // The grid entry is removed even when the file deletion fails; removed only chooses the
        // toast text.
        boolean removed = Checks.deleteFile(picPath);
        WeekGridAdapter adapter = activity.adapter;
        if (adapter == null) {
            Checks.throwUninitialized("albumGridAdapter");
            throw null;
        }
        // position must still point to the entry the dialog was built for. A stale index removes
        // the wrong picture or fails.
        adapter.items.remove(position);
        // Without this refresh the grid would keep drawing the removed picture.
        adapter.notifyDataSetChanged();
        String message = removed ? "删除成功" : "删除失败";
        ToastUtils.show(message);
    }

    public DeletePicClickListener(String picPath, AlbumEditListActivity activity, int position) {
        this.picPath = picPath;
        this.activity = activity;
        this.position = position;
    }
}
