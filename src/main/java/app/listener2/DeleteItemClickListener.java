/*
 * Runs when the user confirms a delete dialog: it removes a folder or file from external storage,
 * then drops the matching entry from the owning screen's list. kind picks both the owner type and
 * the target. Kind 0 deletes an album folder under htdocs for an AlbumFolderActivity, and kind 1
 * deletes the file at path for an AlbumOfflineActivity. Kind 2 deletes a folder under
 * htdocs/velabox_cover_lyrics for a CoverLyricsFolderActivity, and any other value deletes a GIF
 * file for a GifEditListActivity. In every branch the list entry is removed even if the disk
 * deletion failed; the result only picks the toast.
 */
package app.listener2;

import android.content.DialogInterface;
import android.os.Environment;

import com.daldalin.mibandvelabox.business.activity.album.AlbumFolderActivity;
import com.daldalin.mibandvelabox.business.activity.album.AlbumOfflineActivity;
import com.daldalin.mibandvelabox.business.activity.cover_lyrics.CoverLyricsFolderActivity;
import com.daldalin.mibandvelabox.business.activity.gif.GifEditListActivity;

import java.io.File;

import app.adapter.LocalImageAdapter;
import app.adapter.WeekGridAdapter;
import base.BaseActivity;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import app.util.Checks;
import app.adapter.ContentListAdapter;

/**
 * Confirms deletion of a local file and removes the matching grid or folder item.
 */
public final class DeleteItemClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * This is a folder name relative to the storage root for kinds 0 and 2. For kind 1 and the
     * default it is a full file path.
     */
    public final String path;
    public final Object owner;
    /**
     * The index of the entry to remove; it must still match the item that was shown when the
     * dialog was built.
     */
    public final int position;

    public DeleteItemClickListener(String path, BaseActivity owner, int position, int kind) {
        this.kind = kind;
        this.path = path;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Shared toast texts: the first reports a deleted file, the second a deleted folder.
        String successMessage = "删除成功";
        String folderSuccessMessage = "文件夹删除成功";
        switch (this.kind) {
            case 0: {
                String folderName = this.path;
                AlbumFolderActivity activity = (AlbumFolderActivity) this.owner;
                int position = this.position;
                Checks.checkParameter(folderName, "$folderName");
                Checks.checkParameter(activity, "this$0");
                // Builds the path as external storage root, htdocs, then folderName. For example,
                // folder trip on root /storage/emulated/0 becomes /storage/emulated/0/htdocs/trip.
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(dir);
                String separator = File.separator;
                stringBuilder.append(separator);
                stringBuilder.append("htdocs");
                stringBuilder.append(separator);
                stringBuilder.append(folderName);
                // The whole folder is passed for deletion; the boolean result only chooses the
                // toast.
                boolean deleted = Checks.deleteDirectory(new File(stringBuilder.toString()));
                ContentListAdapter adapter = activity.folderAdapter;
                if (adapter == null) {
                    Checks.throwUninitialized("albumFolderAdapter");
                    throw null;
                }
                // Folder adapters remove by position through removeItem, while the grid branches
                // edit items directly and then refresh.
                adapter.removeItem(position);
                String message = deleted ? folderSuccessMessage : "文件夹删除失败";
                ToastUtils.show(message);
                return;
            }
            case 1: {
                String picPath = this.path;
                AlbumOfflineActivity activity = (AlbumOfflineActivity) this.owner;
                int position = this.position;
                Checks.checkParameter(picPath, "$picPath");
                Checks.checkParameter(activity, "this$0");
                boolean removed = Checks.deleteFile(picPath);
                WeekGridAdapter adapter = activity.adapter;
                if (adapter == null) {
                    Checks.throwUninitialized("albumGridAdapter");
                    throw null;
                }
                // The grid adapter needs the explicit notifyDataSetChanged after its list changes,
                // or the grid would keep showing the deleted picture.
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
                String message = removed ? successMessage : "删除失败";
                ToastUtils.show(message);
                return;
            }
            case 2: {
                String folderName = this.path;
                CoverLyricsFolderActivity activity = (CoverLyricsFolderActivity) this.owner;
                int position = this.position;
                Checks.checkParameter(folderName, "$folderName");
                Checks.checkParameter(activity, "this$0");
                // Uses the same layout as kind 0 with an extra velabox_cover_lyrics level: folder
                // a becomes root/htdocs/velabox_cover_lyrics/a.
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(dir);
                String separator = File.separator;
                stringBuilder.append(separator);
                stringBuilder.append("htdocs");
                stringBuilder.append(separator);
                stringBuilder.append("velabox_cover_lyrics");
                stringBuilder.append(separator);
                stringBuilder.append(folderName);
                boolean deleted = Checks.deleteDirectory(new File(stringBuilder.toString()));
                ContentListAdapter adapter = activity.folderAdapter;
                if (adapter == null) {
                    Checks.throwUninitialized("coverLyricsFolderAdapter");
                    throw null;
                }
                adapter.removeItem(position);
                String message = deleted ? folderSuccessMessage : "文件夹删除失败";
                ToastUtils.show(message);
                return;
            }
            // Reached by kind 3, the value GridItemLongClickListener passes for the GIF grid.
            default: {
                String picPath = this.path;
                GifEditListActivity activity = (GifEditListActivity) this.owner;
                int position = this.position;
                Checks.checkParameter(picPath, "$picPath");
                Checks.checkParameter(activity, "this$0");
                boolean removed = Checks.deleteFile(picPath);
                LocalImageAdapter adapter = activity.gifGridAdapter;
                if (adapter == null) {
                    Checks.throwUninitialized("gifGridAdapter");
                    throw null;
                }
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
                String message = removed ? successMessage : "删除失败";
                ToastUtils.show(message);
                return;
            }
        }
    }
}
