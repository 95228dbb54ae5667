/*
 * Receives the outcome of the storage permission request made by
 * CoverLyricsEditActivity.requestStoragePermission. Only when permission is granted does it run
 * the step chosen by mode against that activity. It reads and writes the activity's musicName,
 * folderPath, coverView and lyricsEdit directly, and it starts activities on the activity's
 * behalf. Those fields therefore need to be set, as initViews does, before this runs. A refusal
 * only shows a toast, and invoke always returns Unit.INSTANCE.
 */
package com.daldalin.mibandvelabox.business.activity.cover_lyrics;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import app.util.Checks;

import kotlin.Unit;

import app.listener2.GifStorage;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.daldalin.mibandvelabox.utils.ToastUtils;

public final class PermissionResultHandler extends Lambda implements Function1 {

    /**
     * Selects the action in invoke; values other than 0, 1 and 2 do nothing even when permission
     * is granted.
     */
    public final int mode;

    public final CoverLyricsEditActivity activity;

    public PermissionResultHandler(int mode, CoverLyricsEditActivity activity) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    // Mode 0 picks a cover image, 1 saves the lyrics, 2 loads the saved cover and lyrics
    @Override
    public Object invoke(Object result) {
        // The result is unboxed, so a null would throw NullPointerException rather than count as a
        // refusal.
        Boolean success = (Boolean) result;
        if (success) {
            Log.d("CoverLyricsEditActivity", "initPermission: 同意了");
            switch (this.mode) {
                case 0: {
                    CoverLyricsEditActivity target = this.activity;
                    Intent intent;
                    int requestCode;
                    // On API 30 and later without all-files access, the settings screen for this
                    // package opens under request 102, and the activity reopens the picker when
                    // that screen returns. Older versions, or apps that already have access, go
                    // straight to the picker with 101.
                    if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                        intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        intent.setData(Uri.parse("package:" + target.getPackageName()));
                        requestCode = 102;
                    } else {
                        intent = new Intent("android.intent.action.GET_CONTENT");
                        intent.setType("image/*");
                        requestCode = 101;
                    }

                    target.startActivityForResult(intent, requestCode);
                    break;
                }
                case 1: {
                    EditText lyricsEdit = this.activity.lyricsEdit;
                    // String.valueOf receives the editor text, or null when lyricsEdit is missing, and its
                    // result is what gets saved.
                    String content = String.valueOf(lyricsEdit != null ? lyricsEdit.getText() : null);
                    String musicName = this.activity.musicName;
                    // The text file goes into the folder GifStorage.folderFor returns for the song
                    // name, under a name built from the name and .txt.
                    File file = new File(GifStorage.folderFor(musicName), musicName + ".txt");
                    boolean saved;

                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            // getBytes() encodes with the platform default charset.
                            out.write(content.getBytes());
                        } catch (Throwable writeError) {
                            try {
                                out.close();
                            } catch (Throwable closeError) {
                                writeError.addSuppressed(closeError);
                            }
                            throw writeError;
                        }
                        saved = true;
                        // A failure on close alone still counts as saved
                        try {
                            out.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        saved = false;
                    }

                    // Only a successful save closes the editor; on failure the activity stays open
                    // so the user can try again.
                    if (saved) {
                        ToastUtils.show("保存成功");
                        this.activity.finish();
                    } else {
                        ToastUtils.show("保存失败，请重试");
                    }
                    break;
                }
                case 2: {
                    String separator = File.separator;
                    String picturePath = this.activity.folderPath + separator + this.activity.musicName + ".jpg";
                    String lyricsPath = this.activity.folderPath + separator + this.activity.musicName + ".txt";
                    // Both files sit directly in folderPath, named after the song with .jpg and
                    // .txt. Each is checked on its own, so a song with only a cover or only lyrics
                    // still loads the part that exists.
                    boolean pictureExists = Checks.fileExists(picturePath);
                    boolean lyricsExist = Checks.fileExists(lyricsPath);
                    if (pictureExists) {
                        ImageView cover = this.activity.coverView;
                        if (cover != null) {
                            // BitmapFactory.decodeFile returns null for an image it cannot decode,
                            // which leaves the view with no bitmap.
                            cover.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                        }
                    }

                    if (lyricsExist) {
                        EditText lyricsEdit = this.activity.lyricsEdit;
                        if (lyricsEdit != null) {
                            StringBuilder builder = new StringBuilder();
                            String lyrics;
                            try {
                                try (BufferedReader reader = new BufferedReader(new FileReader(lyricsPath))) {
                                    while (true) {
                                        String line = reader.readLine();
                                        if (line == null) {
                                            break;
                                        }

                                        builder.append(line);
                                        // Every line, the last included, gets a newline, so a file
                                        // holding a, newline, b is shown as a, newline, b,
                                        // newline.
                                        builder.append("\n");
                                    }
                                }
                                lyrics = builder.toString();
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A read failure replaces the editor text with an empty string
                                // rather than leaving it unchanged.
                                lyrics = "";
                            }

                            lyricsEdit.setText(lyrics);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            ToastUtils.show("你此次拒绝了权限");
        }

        return Unit.INSTANCE;
    }
}
