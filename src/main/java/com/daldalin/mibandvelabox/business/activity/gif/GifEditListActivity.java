/*
 * Shows a grid of locally stored GIF files and lets the user import more from the system picker.
 * initViews must run first: it sets storageDir, creates the adapter, loads existing files and
 * attaches the listeners. onActivityResult handles two steps. Request 102 opens a GIF-only picker
 * under request 101. The 101 result is checked for GIF type and size, then either copied into
 * storageDir under a timestamp name and appended to the adapter, or reported with a toast.
 */
package com.daldalin.mibandvelabox.business.activity.gif;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.LocalImageAdapter;
import app.click.ActionClickListener;
import app.click.ActivityClickDispatcher;
import app.listener2.GifStorage;
import app.listener2.GridItemLongClickListener;

import com.daldalin.mibandvelabox.R;

import base.BaseActivity;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import app.util.Checks;
import app.listener.GifListClickListener;
import com.daldalin.mibandvelabox.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.io.ByteStreamsKt;

public final class GifEditListActivity extends BaseActivity {

    public LinearLayout backButton;
    public ImageView addButton;
    public GridView gifGrid;
    public TextView onlineCompressButton;
    /**
     * Created in initViews; its imagePaths list holds the absolute paths shown in the grid, and
     * onActivityResult appends to it.
     */
    public LocalImageAdapter gifGridAdapter;
    /**
     * Destination folder for imported GIFs, assigned in initViews from the external storage root.
     */
    public String storageDir = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            String message;
            super.onActivityResult(requestCode, resultCode, intent);
            // -1 is Activity.RESULT_OK, so cancelled picks and results without an intent are
            // ignored entirely, except 102: the all-files access screen comes back with no intent
            // and a cancelled result.
            if (requestCode == 102 || intent != null && resultCode == RESULT_OK) {
                if (requestCode == 101) {
                    Uri data = intent.getData();
                    if (data != null) {
                        // The resolver may report no type or a different one; either case goes to
                        // the header check below instead of rejecting the file outright.
                        String mimeType = getContentResolver().getType(data);
                        boolean isGif = true;
                        // Without a GIF MIME type, fall back to checking the file's GIF header bytes
                        if (mimeType == null ? true : !mimeType.equalsIgnoreCase("image/gif")) {
                            InputStream inputStream = getContentResolver().openInputStream(data);
                            boolean headerMatches = false;
                            if (inputStream != null) {
                                try {
                                    // The whole stream is read into memory, with a starting
                                    // capacity of at least 8192 bytes, although only the first
                                    // three bytes are compared.
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
                                    ByteStreamsKt.copyTo(inputStream, byteArrayOutputStream, 8192);
                                    byte[] fileBytes = byteArrayOutputStream.toByteArray();
                                    Checks.checkNotNullValue(fileBytes, "toByteArray(...)");
                                    byte[] gifHeader = new byte[]{(byte) 71, (byte) 73, (byte) 70};
                                    // Arrays.copyOf pads with zeros, so content shorter than three
                                    // bytes never matches.
                                    headerMatches = Arrays.equals(Arrays.copyOf(fileBytes, gifHeader.length), gifHeader);
                                } catch (Throwable th) {
                                    // Closes the stream while keeping the original failure, then
                                    // rethrows it; on success the stream is closed below with a
                                    // null cause.
                                    Checks.closeFinally(inputStream, th);
                                    throw th;
                                }
                                Checks.closeFinally(inputStream, null);
                            }
                            // A null stream leaves headerMatches false, so the file is rejected as
                            // non-GIF.
                            isGif = headerMatches;
                        }
                        if (isGif) {
                            // Stays -1 when the descriptor cannot be opened or its size is
                            // unknown; -1 passes the limit check, so such files are still copied.
                            long fileSize = -1;
                            try {
                                ParcelFileDescriptor openFileDescriptor = getContentResolver().openFileDescriptor(data, "r");
                                if (openFileDescriptor != null) {
                                    try {
                                        fileSize = openFileDescriptor.getStatSize();
                                    } catch (Throwable th) {
                                        Checks.closeFinally(openFileDescriptor, th);
                                        throw th;
                                    }
                                }
                                Checks.closeFinally(openFileDescriptor, null);
                            } catch (IOException e2) {
                                Log.e("GifEditListActivity", "handleGifUri exception: " + e2.getMessage());
                            }
                            File file = null;
                            // The limit is 102400 bytes: a 102400-byte file is accepted, a
                            // 102401-byte file is rejected.
                            if (fileSize > 100 * 1024) {
                                message = "为保证手表端使用体验，GIF 不能超过 100 KB";
                            } else {
                                try {
                                    // The name is the current time in milliseconds plus a .gif
                                    // suffix.
                                    File targetFile = new File(this.storageDir, System.currentTimeMillis() + ".gif");
                                    InputStream openInputStream = getContentResolver().openInputStream(data);
                                    try {
                                        FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                                        try {
                                            // With a null input stream, FileOutputStream has still
                                            // created the target file, which stays empty and is
                                            // then treated as saved.
                                            if (openInputStream != null) {
                                                ByteStreamsKt.copyTo(openInputStream, fileOutputStream, 8192);
                                            }
                                        } catch (Throwable th) {
                                            Checks.closeFinally(fileOutputStream, th);
                                            throw th;
                                        }
                                        Checks.closeFinally(fileOutputStream, null);
                                    } catch (Throwable th) {
                                        Checks.closeFinally(openInputStream, th);
                                        throw th;
                                    }
                                    Checks.closeFinally(openInputStream, null);
                                    // Assigned only after both streams close normally; any
                                    // IOException above leaves file null and leads to the
                                    // save-failure toast.
                                    file = targetFile;
                                } catch (IOException e3) {
                                    Log.e("GifEditListActivity", "uriToLocalGif exception: " + e3.getMessage());
                                }
                                if (file != null) {
                                    LocalImageAdapter localImageAdapter = this.gifGridAdapter;
                                    if (localImageAdapter != null) {
                                        String absolutePath = file.getAbsolutePath();
                                        Checks.checkNotNullValue(absolutePath, "getAbsolutePath(...)");
                                        // Appending and refreshing is enough for the grid to show
                                        // the new GIF; returning skips the toast shared by the
                                        // rejection paths.
                                        localImageAdapter.imagePaths.add(absolutePath);
                                        localImageAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    Checks.throwUninitializedProperty("gifGridAdapter");
                                    throw null;
                                }
                                message = "文件保存失败";
                            }
                        } else {
                            message = "只能选择GIF文件";
                        }
                        // Every rejection path (non-GIF, oversize or failed copy) ends here with
                        // its own message.
                        ToastUtils.show(message);
                        return;
                    }
                } else if (requestCode != 102) {
                    LogUtil.log("doNothing");
                    return;
                } else {
                    // Request 102 opens a picker limited to image/gif, and its result comes back
                    // as request 101 above.
                    Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
                    pickIntent.setType("image/gif");
                    startActivityForResult(pickIntent, 101);
                }
            }
        } catch (Throwable th) {
            // Checked exceptions, such as the IOException from openInputStream, escape through
            // sneakyThrow without a throws clause on this override.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void initViews() {

        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        this.storageDir = absolutePath + File.separator + "htdocs" + File.separator + "velabox_gif";
        backButton = findViewById(R.id.llGoBack);
        addButton = findViewById(R.id.ivAdd);

        gifGridAdapter = new LocalImageAdapter(this, R.layout.item_gif_grid, new ArrayList());
        gifGrid = findViewById(R.id.gvGif);
        if (gifGrid != null) {
            gifGrid.setAdapter(gifGridAdapter);
        }

        onlineCompressButton = findViewById(R.id.tvOnlineGifCompress);

        LocalImageAdapter localImageAdapter = this.gifGridAdapter;
        if (localImageAdapter == null) {
            Checks.throwUninitializedProperty("gifGridAdapter");
            throw null;
        }
        ArrayList arrayList = new ArrayList();
        // Existing GIFs are read from the directory GifStorage returns for velabox_gif; a missing
        // directory or a null listing leaves the grid empty.
        File gifDir = GifStorage.getStorageDir("velabox_gif");
        if (gifDir.exists() && gifDir.isDirectory()) {
            File[] listFiles = gifDir.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    String gifPath = file.getAbsolutePath();
                    // Only paths ending with GifStorage.suffixes[3] are kept; other files in the
                    // folder are skipped.
                    if (gifPath.endsWith(GifStorage.suffixes[3])) {
                        arrayList.add(gifPath);
                    }
                }
            }
        }
        localImageAdapter.imagePaths.addAll(arrayList);
        localImageAdapter.notifyDataSetChanged();

        GridView gridView = this.gifGrid;
        if (gridView != null) {
            // Long presses go to GridItemLongClickListener with code 1; the buttons below likewise
            // pass this activity and a code to shared listener classes.
            gridView.setOnItemLongClickListener(new GridItemLongClickListener(this, 1));
        }

        if (backButton != null) {
            backButton.setOnClickListener(new GifListClickListener(this, 0));
        }

        if (addButton != null) {
            addButton.setOnClickListener(new GifListClickListener(this, 1));
        }

        if (onlineCompressButton != null) {
            onlineCompressButton.setOnClickListener(new ActionClickListener(this, 13));
        }

    }

    @Override
    public View createView() {
        return View.inflate(this, R.layout.activity_gif_edit_list, null);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast performs no check and the original throwable propagates
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }

}
