/*
 * Lists the sound files kept in the app's sound directory and lets the user import a new .wav or
 * .mp3 file into it. At start, the names from Checks.getSoundNames become Sound entries, which are
 * handed to the adapter. A picked file returns through onActivityResult with request code 100. Its
 * display name is read, checked for extension and for landing directly inside the sound directory,
 * and the bytes are copied there under that name. Only a completed copy adds a Sound to the
 * adapter and shows the success toast; otherwise the format error toast is shown.
 */
package com.daldalin.mibandvelabox.business.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SoundAdapter;
import base.BaseActivity;
import app.click.ActivityClickDispatcher;
import app.click.ActivityClickListener;
import app.click.ListenerAdapter;
import com.daldalin.mibandvelabox.utils.AppContext;
import app.util.Checks;
import com.daldalin.mibandvelabox.utils.LogUtil;
import com.daldalin.mibandvelabox.utils.ToastUtils;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentSounds;
import com.daldalin.mibandvelabox.core.widget.SoundPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SoundPlayerActivity extends BaseActivity {
    public RecyclerView soundList;
    public ImageView addButton;
    /**
     * Filled once in initViews and passed to the adapter; later imports are added through
     * soundPlayerAdapter.addItem.
     */
    public List<BandContentSounds.Sound> sounds = new ArrayList<>();
    public SoundAdapter soundPlayerAdapter;
    public final SoundPlayer player = new SoundPlayer();

    @Override
    public void initViews() {
        addButton = findViewById(R.id.ivAdd);
        soundList = findViewById(R.id.recyclerSound);

        // 返回上一界面
        LinearLayout goBackLayout = findViewById(R.id.llGoBack);
        if (goBackLayout != null) {
            goBackLayout.setOnClickListener(new ActivityClickDispatcher(this, 2));
        }

        // 创建声音列表的适配器
        this.soundPlayerAdapter = new SoundAdapter();
        if (soundList != null) {
            soundList.setAdapter(soundPlayerAdapter);
            soundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }

        // 加载已有的声音文件
        Context context = AppContext.context;
        // AppContext.context must be set before this screen opens, otherwise requireNonNull throws
        // with this message.
        Objects.requireNonNull(context, "u should init first");
        List<String> soundNames = Checks.getSoundNames(context);
        // Loops over a copy of the returned names, so building entries does not depend on that
        // list staying unchanged.
        for (String name : new ArrayList<>(soundNames)) {
            BandContentSounds.Sound sound = new BandContentSounds.Sound(name);
            sounds.add(sound);
        }
        soundPlayerAdapter.setData(sounds);


        if (addButton != null) {
            addButton.setOnClickListener(new ActivityClickListener(this, 3));
        }

        soundPlayerAdapter.onItemClickListener = new ListenerAdapter(this, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 100 with an intent is handled; a cancelled
        // pick returns without any toast.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            Uri selectedFileUri = data.getData();
            if (selectedFileUri != null) {
                Context context = Objects.requireNonNull(AppContext.context, "u should init first");
                File fileDir = Checks.getSoundDir(context);
                String internalFilePath = null; // 复制成功时为文件名
                Cursor returnCursor = context.getContentResolver().query(selectedFileUri, null, null, null, null);
                // Starts empty so that a null or empty cursor fails the extension check below and
                // ends in the error toast.
                String displayName = "";
                if (returnCursor != null && returnCursor.moveToFirst()) {
                    int nameIndex = returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                    displayName = returnCursor.getString(nameIndex);
                }
                if (returnCursor != null) {
                    returnCursor.close();
                }
                // The name comes from the content provider, so it must end in .wav or .mp3 and,
                // through isDirectChild, resolve directly inside the sound directory. For example,
                // "../x.mp3" resolves outside the directory and is rejected.
                if ((displayName.endsWith(".wav") || displayName.endsWith(".mp3"))
                        && isDirectChild(fileDir, new File(fileDir, displayName))) {
                    File internalFile = new File(fileDir, displayName);
                    try (
                            InputStream inputStream = context.getContentResolver().openInputStream(selectedFileUri);
                            OutputStream outputStream = new FileOutputStream(internalFile)
                    ) {
                        // A null stream skips the copy and leaves internalFilePath null, which
                        // leads to the error toast.
                        if (inputStream != null) {
                            // Copies in 1024-byte chunks until read returns -1 at the end of the
                            // stream.
                            byte[] buffer = new byte[1024];
                            int length;
                            try {
                                while ((length = inputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, length);
                                }
                            } catch (Exception e) {
                                // A copy broken midway leaves no partial file, and the error
                                // goes on to the catch below, so the path stays null.
                                LogUtil.logError((e.getMessage()));
                                internalFile.delete();
                                throw new IOException(e);
                            }
                            inputStream.close();
                            outputStream.flush();
                            outputStream.close();
                            // This is the only place the path is set. An IOException while opening
                            // either stream or while copying jumps past it.
                            internalFilePath = displayName;
                        }
                    } catch (IOException e) {
                        LogUtil.logError(e.getMessage());
                    }
                }

                // null means a check or the stream opening failed, so nothing is added to the
                // list.
                if (internalFilePath == null) {
                    ToastUtils.showToast("选择文件有误，请选择wav或mp3格式的文件");
                    return;
                }

                BandContentSounds.Sound sound;
                sound = new BandContentSounds.Sound(internalFilePath);
                // 添加到列表中
                soundPlayerAdapter.addItem(sound);
                ToastUtils.showToast("添加成功");
            }

        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, so the file counts only
     * when its real parent is dir itself. A nested name such as "a/b.mp3" also fails, and any
     * resolution error returns false.
     */
    private static boolean isDirectChild(File dir, File file) {
        try {
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(dir.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_sound_player, null);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }
}
