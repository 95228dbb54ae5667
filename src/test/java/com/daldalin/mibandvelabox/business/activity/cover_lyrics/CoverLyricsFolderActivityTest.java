/*
 * Follows a song from creation to saved content. The folder screen creates
 * htdocs/velabox_cover_lyrics/<name> and opens the edit screen with the folder name as an extra.
 * The edit screen saves a cropped cover named after the song, together with its lyrics. Building a
 * new edit screen from the same intent then shows both again, so they must come back from storage.
 * Native graphics mode is on so the saved cover can be decoded and its width measured.
 */
package com.daldalin.mibandvelabox.business.activity.cover_lyrics;

import static com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivityTest.backFromAllFilesAccess;
import static com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivityTest.chooseDevice;
import static com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivityTest.grantStorage;
import static com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivityTest.pickAndCrop;
import static com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivityTest.withoutAllFilesAccess;
import static testsupport.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverLyricsFolderActivityTest {

    @Test
    public void aSongGetsACoverAndLyricsThatShowAgainWhenReopened() throws Exception {
        grantStorage();
        CoverLyricsFolderActivity folders = Robolectric.buildActivity(CoverLyricsFolderActivity.class).setup().get();
        folders.findViewById(R.id.ivAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty name is refused with a toast, and the dialog stays up for the next try.
        dialog.findViewById(R.id.tvDialogAdd).performClick();
        assertEquals("请输入歌曲名称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etCoverLyricsFolder)).setText("晴天");
        dialog.findViewById(R.id.tvDialogAdd).performClick();
        File song = new File(Environment.getExternalStorageDirectory(), "htdocs/velabox_cover_lyrics/晴天");
        assertTrue(song.isDirectory());
        RecyclerView list = folders.findViewById(R.id.recyclerCoverLyrics);
        // The new row is bound on a later layout pass, so the looper is stepped until position 0
        // has a view holder.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(folders).getNextStartedActivity();
        assertEquals("晴天", open.getStringExtra("extra_music_folder"));

        CoverLyricsEditActivity edit = Robolectric.buildActivity(CoverLyricsEditActivity.class, open).setup().get();
        edit.findViewById(R.id.ivCover).performClick();
        // Device 1 is chosen here, and the reloaded cover comes back 432 pixels wide, unlike the
        // 336 used for device 0 on the offline album screen.
        chooseDevice(1);
        // The cover lands in the song's folder, named after the song plus .jpg.
        assertEquals(new File(song, "晴天.jpg"), pickAndCrop(edit));
        ((EditText) edit.findViewById(R.id.etLyrics)).setText("故事的小黄花\n从出生那年就飘着");
        edit.findViewById(R.id.tvSure).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        edit = Robolectric.buildActivity(CoverLyricsEditActivity.class, open).setup().get();
        // Compared after trim, so only the entered lines need to come back.
        assertEquals("故事的小黄花\n从出生那年就飘着", ((EditText) edit.findViewById(R.id.etLyrics)).getText().toString().trim());
        assertEquals(432, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.ivCover)).getDrawable()).getBitmap().getWidth());

        // Without all-files access, the cover tap ends in a get-content picker once the access
        // screen returns.
        withoutAllFilesAccess();
        edit.findViewById(R.id.ivCover).performClick();
        chooseDevice(1);
        assertEquals(Intent.ACTION_GET_CONTENT, backFromAllFilesAccess(edit).getAction());
    }
}
