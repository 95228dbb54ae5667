/*
 * Drives SoundPlayerActivity under Robolectric through importing a sound from the file picker,
 * listing it, playing it and deleting it, and through the cases it refuses. Each import answers
 * the picker with a content URI whose stream and cursor are registered on the shadow content
 * resolver. The tests then check the latest toast, the adapter's data and the copied file in
 * Checks.getSoundDir. A freshly built activity sees files written by an earlier one, which is how
 * the tests show that the list is read back from disk. Every ShadowMediaPlayer created during a
 * test is collected, so the one started by a row tap can be inspected.
 */
package com.daldalin.mibandvelabox.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daldalin.mibandvelabox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.util.Checks;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerActivityTest {
    /**
     * Filled in creation order by the listener set in storageAllowed, so the newest player is the
     * last element.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void storageAllowed() {
        // Both storage permissions are granted before each test so that the activity's import and
        // listing paths run instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Set before each test, so every MediaPlayer the activity creates adds its shadow to
        // players.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    static View row(SoundPlayerActivity activity, int position) {
        // Pending main-looper work runs first so the RecyclerView has laid out its rows; a row
        // that is not laid out has no view holder, and the itemView access would fail.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.soundList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps add and answers the file picker with a file of that display name. */
    static void pick(SoundPlayerActivity activity, String name) {
        // Four bytes that read through to the end without error.
        pick(activity, name, new ByteArrayInputStream(new byte[]{'R', 'I', 'F', 'F'}));
    }

    /** The same, the file's content being read from that stream. */
    static void pick(SoundPlayerActivity activity, String name, InputStream content) {
        // Tapping add must start the picker for a result; the assertion pins that request's code
        // to 100.
        activity.addButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, picker.requestCode);
        // The stream and a one-row cursor are registered on the same URI. The cursor answers every
        // column lookup with index 0 and every getString with the display name, so whichever
        // column the activity reads yields name.
        Uri uri = Uri.parse("content://test.files/" + name);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, content);
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndexOrThrow(String column) { return 0; }
            @Override public String getString(int column) { return name; }
            @Override public void close() { }
        });
        // Delivers RESULT_OK with the URI as data to the request that add started, which runs the
        // activity's import.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void importsAWavListsPlaysAndDeletesIt() {
        SoundPlayerActivity activity = Robolectric.buildActivity(SoundPlayerActivity.class).setup().get();
        pick(activity, "ding.wav");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The imported copy keeps the picked display name inside the sound directory.
        File file = new File(Checks.getSoundDir(activity), "ding.wav");
        assertTrue(file.exists());

        // The second instance shares no adapter with the first, so its row can only come from the
        // file on disk.
        SoundPlayerActivity reopened = Robolectric.buildActivity(SoundPlayerActivity.class).setup().get();
        assertEquals("ding.wav", ((TextView) row(reopened, 0).findViewById(R.id.tvSoundName)).getText().toString());
        // Gives the file's path a 1000 ms duration so that the shadow player can prepare and start
        // that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        row(reopened, 0).performClick();
        // The newest shadow in players is the player created for this tap.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource(file.getAbsolutePath()), player.getDataSource());

        // Deleting goes through a confirmation dialog. The positive button confirms it, and idling
        // the looper lets posted work finish before the toast, the adapter size and the file are
        // checked.
        row(reopened, 0).findViewById(R.id.llDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文件删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, reopened.soundPlayerAdapter.getData().size());
        assertFalse(file.exists());
    }

    @Test
    public void refusesAnotherFileTypeAndAnEleventhSound() throws Exception {
        SoundPlayerActivity activity = Robolectric.buildActivity(SoundPlayerActivity.class).setup().get();
        // A .txt name gets the wrong-type toast and nothing is added.
        pick(activity, "notes.txt");
        assertEquals("选择文件有误，请选择wav或mp3格式的文件", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.soundPlayerAdapter.getData().size());
        // a read that breaks off after the first bytes
        pick(activity, "broken.wav", new InputStream() {
            // Counts calls: the first four return 'R' and the fifth throws.
            int read;
            @Override public int read() throws IOException {
                if (read++ < 4) return 'R';
                throw new IOException("read failed");
            }
        });
        // A copy that fails midway gets the same toast as a wrong type and leaves no file under
        // that name.
        assertEquals("选择文件有误，请选择wav或mp3格式的文件", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.soundPlayerAdapter.getData().size());
        assertFalse(new File(Checks.getSoundDir(activity), "broken.wav").exists());

        // Ten files are created directly in the directory. A new instance lists them, so its add
        // tap is refused before any picker is started.
        for (int i = 0; i < 10; i++) {
            new File(Checks.getSoundDir(activity), i + ".mp3").createNewFile();
        }
        SoundPlayerActivity full = Robolectric.buildActivity(SoundPlayerActivity.class).setup().get();
        full.addButton.performClick();
        assertEquals("最多添加10个音效", ShadowToast.getTextOfLatestToast());
        // Null here means no activity was started for a result.
        assertEquals(null, shadowOf(full).getNextStartedActivityForResult());
    }
}
