/*
 * Drives the album folder screen through Robolectric. It adds a folder through the add dialog,
 * opens it, and deletes it by long press and confirm. It then checks which directories under
 * htdocs are listed as albums when the screen is built again. Folder state lives both on the
 * emulated external storage and in the recycler adapter, so the test checks both after each step.
 * It relies on the dialog and toast shadows reporting the most recent dialog and toast.
 */
package com.daldalin.mibandvelabox.business.activity.album;

import static android.os.Looper.getMainLooper;
import static testsupport.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import app.listener2.GifStorage;

@RunWith(RobolectricTestRunner.class)
public class AlbumFolderActivityTest {

    @Test
    public void aFolderIsAddedOpenedAndDeletedButEmptyOrReservedNamesAreRefused() throws Exception {
        AlbumFolderActivity activity = Robolectric.buildActivity(AlbumFolderActivity.class).setup().get();
        RecyclerView folders = activity.findViewById(R.id.recyclerAlbum);
        activity.findViewById(R.id.ivAdd).performClick();
        // Read right after the add click, so the add dialog must be the most recent dialog; the
        // same dialog stays open across the refused attempts and is reused.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.etAlbumFolder);
        dialog.findViewById(R.id.tvDialogAdd).performClick();
        // An empty name is refused with a toast and no folder appears, as the count of 0 below
        // confirms.
        assertEquals("请输入相册名称", ShadowToast.getTextOfLatestToast());
        name.setText("offline_folder");
        dialog.findViewById(R.id.tvDialogAdd).performClick();
        assertEquals("不能使用预置文件夹名称", ShadowToast.getTextOfLatestToast());
        assertEquals(0, folders.getAdapter().getItemCount());

        // The name carries spaces around it, yet the directory created is htdocs/旅行, so the input
        // is trimmed before use.
        name.setText(" 旅行 ");
        dialog.findViewById(R.id.tvDialogAdd).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "htdocs/旅行");
        assertTrue(folder.isDirectory());
        assertFalse(dialog.isShowing());
        assertEquals(1, folders.getAdapter().getItemCount());

        // The new row is bound on a later layout pass, so the looper is stepped until position 0
        // has a view holder; clicking earlier would hit null.
        idleUntil(() -> folders.findViewHolderForAdapterPosition(0) != null);
        folders.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumEditListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("旅行", opened.getStringExtra("extra_album_folder_name"));

        // A long press opens a confirm dialog; after the positive button the main looper is idled
        // so queued work from the deletion runs before the toast, file and count checks.
        folders.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("文件夹删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(folder.exists());
        assertEquals(0, folders.getAdapter().getItemCount());
        // The long press must not also start the edit screen the plain click opened.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The app's own folders under htdocs are not listed as albums.
        for (String dir : new String[]{"offline_folder", "velabox_gif", "家人", "朋友"}) {
            // Each name is passed to getStorageDir before the screen is rebuilt; of these four,
            // only the last two end up in the reopened list.
            GifStorage.getStorageDir(dir);
        }
        // A folder made through folderFor is also absent from the reopened list, which holds
        // exactly the two names.
        GifStorage.folderFor("歌").mkdirs();
        AlbumFolderActivity reopened = Robolectric.buildActivity(AlbumFolderActivity.class).setup().get();
        assertEquals(new HashSet<>(Arrays.asList("家人", "朋友")), new HashSet<>(reopened.folderAdapter.data));
    }
}
