/*
 * Routes clicks from many screens through one listener: each instance pairs a screen object with
 * an integer action, and onClick switches on that action, casts the stored object to the matching
 * activity, and runs that screen's behaviour. The branches fall into a few patterns. Some close
 * the screen, some open another screen, and some toggle password visibility. Others check the
 * entries in a list adapter and save them as JSON through SpUtil, or check input fields and start
 * a coroutine on a UserViewModel. One branch copies two bundled assets to storage and updates the
 * layout based on whether both writes succeeded. The branches share no state with each other; each
 * works only on its own target's fields.
 */
package app.click;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.adapter.ContentListAdapter;
import app.list.BaseListAdapter;
import app.util.Checks;
import app.download.DownloadChoiceListener;
import com.daldalin.mibandvelabox.utils.GsonHelper;
import app.listener2.GifStorage;
import app.listener2.PermissionDialogClickListener;
import app.login.LoginBlock;
import app.login.ResetPasswordBlock;
import app.login.UserViewModel;
import app.permission.PermissionBuilder;
import app.model.DeviceTypeSelection;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import app.util.Patterns;
import com.daldalin.mibandvelabox.utils.SpUtil;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.CountdownDayActivity;
import com.daldalin.mibandvelabox.business.activity.EnglishWordActivity;
import com.daldalin.mibandvelabox.business.activity.PixelArtActivity;
import com.daldalin.mibandvelabox.business.activity.QrCodeActivity;
import com.daldalin.mibandvelabox.business.activity.StockActivity;
import com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivity;
import com.daldalin.mibandvelabox.business.activity.album.AlbumOfflineActivity;
import com.daldalin.mibandvelabox.business.activity.album.KsWebSettingActivity;
import com.daldalin.mibandvelabox.business.activity.appstore.AppDetailActivity;
import com.daldalin.mibandvelabox.business.activity.brainteaser.BrainteaserActivity;
import com.daldalin.mibandvelabox.business.activity.config.ConfigActivity;
import com.daldalin.mibandvelabox.business.activity.login.ChangePasswordActivity;
import com.daldalin.mibandvelabox.business.activity.login.ForgetPasswordActivity;
import com.daldalin.mibandvelabox.business.activity.login.LoginActivity;
import com.daldalin.mibandvelabox.business.activity.login.RegisterActivity;
import com.daldalin.mibandvelabox.business.activity.marquee.MarqueeListActivity;
import com.daldalin.mibandvelabox.business.activity.my.MyInfoActivity;
import com.daldalin.mibandvelabox.business.activity.notepad.NotePadListActivity;
import com.daldalin.mibandvelabox.business.activity.random.RandomListActivity;
import com.daldalin.mibandvelabox.business.bean.BandContentConfig;
import com.daldalin.mibandvelabox.business.bean.BandContentNotePad;
import com.daldalin.mibandvelabox.business.bean.BandContentQrcode;
import com.daldalin.mibandvelabox.business.bean.BandContentRandom;
import com.daldalin.mibandvelabox.business.bean.api.AppStoreResponse;
import com.daldalin.mibandvelabox.business.bean.api.ResetPasswordRequest;
import com.daldalin.mibandvelabox.business.customword.CustomWordActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/** Click listener shared by several screens; {@code action} selects the screen-specific behaviour. */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 through 18 each have their own case, and any other
     * value falls to the default branch, which treats the target as a CustomWordActivity.
     */
    public final int action;
    /**
     * The screen this listener acts on. Its runtime class must match the action, because every
     * branch casts it without checking; for example, action 3 with a non-QrCodeActivity target
     * throws ClassCastException on the first click.
     */
    public final Object target;

    /**
     * Stores both values unchanged. Nothing is validated here, so a wrong pairing of target and
     * action only shows up when the view is clicked.
     */
    public ClickHandler(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    /**
     * Each case reads the fields it needs from the target at click time rather than at
     * construction, so it sees whatever adapters and views the activity has set up by then.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Filled only by the validation chain of case 12 and shown once as a toast at its end, so
        // that each failed check needs no toast call of its own.
        String message;
        switch (this.action) {
            // Action 0 simply closes the countdown screen; cases 4, 5, 9 and 15 and the default
            // branch follow the same pattern for their own screens.
            case 0:
                CountdownDayActivity countdownDayActivity = (CountdownDayActivity) this.target;
                Checks.checkNotNullParameter(countdownDayActivity, "this$0");
                countdownDayActivity.finish();
                return;
            case 1:
                EnglishWordActivity englishWordActivity = (EnglishWordActivity) this.target;
                Checks.checkNotNullParameter(englishWordActivity, "this$0");
                // An unset currentType ends the click with an exception. Only the exact value
                // "custom_words" opens the custom word screen; any other type makes the click do
                // nothing.
                String currentType = englishWordActivity.currentType;
                if (currentType == null) {
                    Checks.throwUninitializedProperty("currentType");
                    throw null;
                } else if (Checks.areEqual(currentType, "custom_words")) {
                    englishWordActivity.startActivity(new Intent(englishWordActivity, CustomWordActivity.class));
                    return;
                } else {
                    return;
                }
            // Action 2 asks for external storage read and write permissions before anything is
            // saved. The outcome is handed to a PixelArtResultListener that wraps a
            // SaveScreenshotCallback for this activity, so saving happens in that callback rather
            // than here.
            case 2:
                PixelArtActivity pixelArtActivity = (PixelArtActivity) this.target;
                Checks.checkNotNullParameter(pixelArtActivity, "this$0");
                PermissionBuilder permissionBuilder = new PermissionBuilder(pixelArtActivity);
                // The builder is enabled before the permissions are listed and requested.
                permissionBuilder.setEnabled(true);
                permissionBuilder.permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").request(new PixelArtResultListener(new SaveScreenshotCallback(pixelArtActivity), 2));
                return;
            // Action 3 saves the QR code list. An empty list is stored as an empty data array
            // under "sp_key_qrcode", which clears any earlier saved entries instead of leaving
            // them in place.
            case 3:
                QrCodeActivity qrCodeActivity = (QrCodeActivity) this.target;
                Checks.checkNotNullParameter(qrCodeActivity, "this$0");
                ContentListAdapter qrcodeAdapter = qrCodeActivity.qrcodeAdapter;
                if (qrcodeAdapter == null) {
                    Checks.throwUninitializedProperty("qrcodeAdapter");
                    throw null;
                } else if (qrcodeAdapter.data.isEmpty()) {
                    BandContentQrcode emptyQrcodeContent = new BandContentQrcode();
                    emptyQrcodeContent.setType("request_key_qrcode");
                    emptyQrcodeContent.setData(new ArrayList());
                    SpUtil.putString("sp_key_qrcode", new GsonHelper().toJson(emptyQrcodeContent));
                } else {
                    Iterator qrcodeIterator = qrcodeAdapter.data.iterator();
                    // Every entry needs both a title and a code
                    int allFilled = 1;
                    while (qrcodeIterator.hasNext()) {
                        BandContentQrcode.Qrcode qrcode = (BandContentQrcode.Qrcode) qrcodeIterator.next();
                        String title = qrcode.getTitle();
                        Checks.checkNotNullExpressionValue(title, "getTitle(...)");
                        // An entry passes only when both its title and its code are non-empty. For
                        // example, title "A" with code "" drops to the flag reset, while title "A"
                        // with code "1" reaches continue and leaves the flag as it was.
                        if (!(title.length() == 0)) {
                            String code = qrcode.getCode();
                            Checks.checkNotNullExpressionValue(code, "getCode(...)");
                            if (!(code.length() == 0)) {
                                continue;
                            }
                        }
                        allFilled = 0;
                    }
                    // One incomplete entry blocks the whole save and leaves the screen open, so
                    // the user can fix the entry without losing anything.
                    if (allFilled == 0) {
                        ToastUtils.showToast("请填写完整所有信息");
                        return;
                    }
                    // The adapter is read a second time from the activity field, and the live data
                    // list itself is put into the content object before it is serialised.
                    BandContentQrcode qrcodeContent = new BandContentQrcode();
                    qrcodeContent.setType("request_key_qrcode");
                    ContentListAdapter savedQrcodeAdapter = qrCodeActivity.qrcodeAdapter;
                    if (savedQrcodeAdapter != null) {
                        qrcodeContent.setData(savedQrcodeAdapter.data);
                        SpUtil.putString("sp_key_qrcode", new GsonHelper().toJson(qrcodeContent));
                    } else {
                        Checks.throwUninitializedProperty("qrcodeAdapter");
                        throw null;
                    }
                }
                // Both the empty and the filled paths reach this point, show a success toast and
                // close the screen. The incomplete case returned earlier.
                ToastUtils.showToast("保存成功");
                qrCodeActivity.finish();
                return;
            case 4:
                StockActivity stockActivity = (StockActivity) this.target;
                Checks.checkNotNullParameter(stockActivity, "this$0");
                stockActivity.finish();
                return;
            case 5:
                AlbumEditListActivity albumEditListActivity = (AlbumEditListActivity) this.target;
                Checks.checkNotNullParameter(albumEditListActivity, "this$0");
                albumEditListActivity.finish();
                return;
            // Action 6 opens a device type picker on the offline album screen, but only while it
            // holds fewer than 20 photos.
            case 6:
                AlbumOfflineActivity albumOfflineActivity = (AlbumOfflineActivity) this.target;
                Checks.checkNotNullParameter(albumOfflineActivity, "this$0");
                BaseListAdapter albumGridAdapter = albumOfflineActivity.adapter;
                if (albumGridAdapter == null) {
                    Checks.throwUninitializedProperty("albumGridAdapter");
                    throw null;
                }
                List albumPhotos = albumGridAdapter.mDatas;
                Checks.checkNotNullExpressionValue(albumPhotos, "mDatas");
                // The limit is strict. With 19 photos the dialog opens, while with 20 or more a
                // toast about the device's limited capacity is shown and nothing else happens.
                if (albumPhotos.size() < 20) {
                    String[] deviceNames = {"小米手环9 Pro", "红米手表5/6", "小米手表S4"};
                    // The selection object is created fresh for each click and shared by both
                    // dialog listeners. The single-choice listener records the tapped row in it,
                    // and the positive button's PermissionDialogClickListener reads it together
                    // with the activity.
                    DeviceTypeSelection deviceTypeSelection = new DeviceTypeSelection();
                    AlertDialog.Builder deviceTypeDialogBuilder = new AlertDialog.Builder(albumOfflineActivity);
                    // The initial checked row is whatever selectedIndex holds on the new selection
                    // object, so the dialog does not remember the choice from an earlier click.
                    deviceTypeDialogBuilder.setTitle(albumOfflineActivity.getString(R.string.album_device_type)).setSingleChoiceItems(deviceNames, deviceTypeSelection.selectedIndex, new SelectionDialogClickListener(deviceTypeSelection, 1)).setPositiveButton("确定", new PermissionDialogClickListener(deviceTypeSelection, albumOfflineActivity, 0));
                    deviceTypeDialogBuilder.create().show();
                    return;
                } else {
                    ToastUtils.showToast("穿戴设备容量有限，为保证使用体验，最多添加20张照片");
                    return;
                }
            // Action 7 copies two bundled assets, index.php and lighttpd.conf, into the
            // directories returned by GifStorage. It then records values derived from the stored
            // paths and switches the visible layouts.
            case 7:
                KsWebSettingActivity ksWebSettingActivity = (KsWebSettingActivity) this.target;
                Checks.checkNotNullParameter(ksWebSettingActivity, "this$0");
                // indexPhpPath must be non-null before any copying begins; it is read again later
                // when the results are recorded.
                Checks.requireNotNull(ksWebSettingActivity.indexPhpPath);
                // Copy the bundled index.php asset out; success means the write went through
                int indexPhpWritten = 0;
                InputStream indexInputStream = null;
                InputStreamReader indexStreamReader = null;
                BufferedReader indexReader = null;
                try {
                    indexInputStream = ksWebSettingActivity.getResources().getAssets().open("index.php");
                    indexStreamReader = new InputStreamReader(indexInputStream);
                    indexReader = new BufferedReader(indexStreamReader);
                    StringBuilder indexContent = new StringBuilder();
                    // Reads the asset line by line and adds a newline after each line. A file that
                    // lacked a trailing newline will therefore gain one, and any carriage returns
                    // are dropped.
                    while (true) {
                        String line = indexReader.readLine();
                        if (line == null) {
                            break;
                        }
                        indexContent.append(line);
                        indexContent.append("\n");
                    }
                    // The output stream overwrites any existing index.php in that directory. The
                    // try-with-resources block closes the stream even when the write fails.
                    File indexFile = new File(GifStorage.getIndexPhpDir(), "index.php");
                    try (FileOutputStream fileOutputStream = new FileOutputStream(indexFile)) {
                        // getBytes uses the platform default charset, so the bytes written depend
                        // on that charset rather than on the asset's original encoding.
                        fileOutputStream.write(indexContent.toString().getBytes());
                        indexPhpWritten = 1;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (indexStreamReader != null) {
                        try {
                            indexStreamReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (indexInputStream != null) {
                        try {
                            indexInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (indexReader != null) {
                        try {
                            indexReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Same for the bundled lighttpd.conf asset
                int lighttpdConfWritten = 0;
                InputStream lighttpdInputStream = null;
                InputStreamReader lighttpdStreamReader = null;
                BufferedReader lighttpdReader = null;
                // This block mirrors the index.php copy step for step, with its own streams and
                // its own success flag, so a failure here does not undo the first copy.
                try {
                    lighttpdInputStream = ksWebSettingActivity.getResources().getAssets().open("lighttpd.conf");
                    lighttpdStreamReader = new InputStreamReader(lighttpdInputStream);
                    lighttpdReader = new BufferedReader(lighttpdStreamReader);
                    StringBuilder lighttpdContent = new StringBuilder();
                    while (true) {
                        String line = lighttpdReader.readLine();
                        if (line == null) {
                            break;
                        }
                        lighttpdContent.append(line);
                        lighttpdContent.append("\n");
                    }
                    File lighttpdFile = new File(GifStorage.getLighttpdConfDir(), "lighttpd.conf");
                    try (FileOutputStream fileOutputStream = new FileOutputStream(lighttpdFile)) {
                        fileOutputStream.write(lighttpdContent.toString().getBytes());
                        lighttpdConfWritten = 1;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (lighttpdStreamReader != null) {
                        try {
                            lighttpdStreamReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (lighttpdInputStream != null) {
                        try {
                            lighttpdInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (lighttpdReader != null) {
                        try {
                            lighttpdReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The success path needs both flags. If only one asset was written, the failure
                // toast is shown, and the file that did get written stays on disk.
                if (indexPhpWritten != 0 && lighttpdConfWritten != 0) {
                    // Stores the MD5 of each asset path under its own key. These
                    // values are written only after both files have been copied.
                    SpUtil.putString("sp_key_index_php_md5", Checks.getFileMD5(ksWebSettingActivity.indexPhpPath));
                    SpUtil.putString("sp_key_lighttpd_conf_md5", Checks.getFileMD5(ksWebSettingActivity.lighttpdConfPath));
                    // GONE hides the inject section and VISIBLE shows the album link. Each view is
                    // changed only if the activity has bound it.
                    LinearLayout injectLayout = ksWebSettingActivity.injectLayout;
                    if (injectLayout != null) {
                        injectLayout.setVisibility(View.GONE);
                    }
                    LinearLayout toAlbumLayout = ksWebSettingActivity.toAlbumLayout;
                    if (toAlbumLayout != null) {
                        toAlbumLayout.setVisibility(View.VISIBLE);
                    }
                    // The wifi hint section is shown only for deviceType values 3, 5 and 8. For
                    // any other value it keeps its current visibility.
                    int deviceType = ksWebSettingActivity.deviceType;
                    if (deviceType == 3 || deviceType == 5 || deviceType == 8) {
                        LinearLayout wifiNeedLayout = ksWebSettingActivity.wifiNeedLayout;
                        if (wifiNeedLayout != null) {
                            wifiNeedLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    ToastUtils.showToast("注入成功");
                    return;
                }
                ToastUtils.showToast("注入失败，请联系管理员");
                return;
            // Action 8 builds a dialog with one row per download link of the loaded app. The
            // positive button hands the chosen row to DownloadChoiceListener.
            case 8:
                AppDetailActivity appDetailActivity = (AppDetailActivity) this.target;
                Checks.checkNotNullParameter(appDetailActivity, "this$0");
                AppStoreResponse appInfo = appDetailActivity.appInfo;
                if (appInfo == null) {
                    Checks.throwUninitializedProperty("appInfo");
                    throw null;
                }
                List downloadLinkList = appInfo.getDownloadLinkList();
                Checks.checkNotNullExpressionValue(downloadLinkList, "getDownloadLinkList(...)");
                // The list of names is built in the same order as downloadLinkList, so row i of
                // the dialog corresponds to link i. DownloadChoiceListener receives both lists and
                // depends on this alignment.
                ArrayList linkNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(downloadLinkList, 10));
                Iterator linkIterator = downloadLinkList.iterator();
                while (linkIterator.hasNext()) {
                    int linkType = ((AppStoreResponse.DownloadLink) linkIterator.next()).getLinkType();
                    // Link types 0, 1 and 2 each get a fixed label, and every other type gets an
                    // empty string. For example, types [0, 2, 5] produce three rows, and the third
                    // row is blank but still selectable.
                    linkNames.add(linkType != 0 ? linkType != 1 ? linkType != 2 ? "" : "网盘" : "爱发电" : "B站小店");
                }
                String[] linkNameArray = (String[]) linkNames.toArray(new String[0]);
                // An older dialog that is still showing is dismissed and cleared first, so
                // repeated clicks never stack several download dialogs.
                AlertDialog shownDialog = appDetailActivity.dialog;
                if (shownDialog != null ? shownDialog.isShowing() : false) {
                    AlertDialog previousDialog = appDetailActivity.dialog;
                    if (previousDialog != null) {
                        previousDialog.dismiss();
                    }
                    appDetailActivity.dialog = null;
                }
                // As in action 6, a new selection object connects the single-choice listener to
                // the confirm listener.
                DeviceTypeSelection downloadSelection = new DeviceTypeSelection();
                AlertDialog.Builder downloadDialogBuilder = new AlertDialog.Builder(appDetailActivity);
                downloadDialogBuilder.setTitle("请选择下载版本").setSingleChoiceItems(linkNameArray, downloadSelection.selectedIndex, new SelectionDialogClickListener(downloadSelection, 2)).setPositiveButton("确定", new DownloadChoiceListener(linkNameArray, downloadSelection, downloadLinkList, appDetailActivity));
                AlertDialog downloadDialog = downloadDialogBuilder.create();
                // The new dialog is saved on the activity before it is shown, so the next click
                // can find it and dismiss it.
                appDetailActivity.dialog = downloadDialog;
                if (downloadDialog != null) {
                    downloadDialog.show();
                    return;
                }
                return;
            case 9:
                BrainteaserActivity brainteaserActivity = (BrainteaserActivity) this.target;
                Checks.checkNotNullParameter(brainteaserActivity, "this$0");
                brainteaserActivity.finish();
                return;
            // Action 10 saves the config list under "sp_key_config" with no per-entry checks, so
            // empty entries are saved as they are. It then shows a success toast and closes the
            // screen.
            case 10:
                ConfigActivity configActivity = (ConfigActivity) this.target;
                Checks.checkNotNullParameter(configActivity, "this$0");
                BandContentConfig bandContentConfig = new BandContentConfig();
                bandContentConfig.setType("request_key_config");
                ContentListAdapter configAdapter = configActivity.configAdapter;
                if (configAdapter != null) {
                    bandContentConfig.setData(configAdapter.data);
                    SpUtil.putString("sp_key_config", new GsonHelper().toJson(bandContentConfig));
                    ToastUtils.showToast("保存成功");
                    configActivity.finish();
                    return;
                }
                Checks.throwUninitializedProperty("configAdapter");
                throw null;
            // Action 11 flips the visibility of the repeated password field. The flag, the toggle
            // icon and the transformation method change together, and the flag always holds the
            // state that was just applied.
            case 11:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                Checks.checkNotNullParameter(changePasswordActivity, "this$0");
                if (changePasswordActivity.passwordAgainVisible) {
                    changePasswordActivity.passwordAgainVisible = false;
                    ImageView hideToggle = changePasswordActivity.passwordAgainDisplayToggle;
                    if (hideToggle != null) {
                        hideToggle.setImageResource(R.drawable.password_dismiss);
                    }
                    EditText hiddenInput = changePasswordActivity.passwordAgainInput;
                    if (hiddenInput != null) {
                        // Password masking hides the typed characters.
                        // HideReturnsTransformationMethod in the other branch shows the plain
                        // text.
                        hiddenInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                } else {
                    changePasswordActivity.passwordAgainVisible = true;
                    ImageView showToggle = changePasswordActivity.passwordAgainDisplayToggle;
                    if (showToggle != null) {
                        showToggle.setImageResource(R.drawable.password_show);
                    }
                    EditText shownInput = changePasswordActivity.passwordAgainInput;
                    if (shownInput != null) {
                        shownInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                }
                // Changing the transformation method can move the cursor, so the selection is set
                // to the text length, putting the caret at the end. For example, with "abc123" it
                // is set to 6.
                EditText passwordAgainInput = changePasswordActivity.passwordAgainInput;
                if (passwordAgainInput != null) {
                    Editable text = passwordAgainInput.getText();
                    Integer textLength = text != null ? Integer.valueOf(text.length()) : null;
                    // A null Editable makes this check throw, instead of passing a null length to
                    // setSelection.
                    Checks.checkNotNull(textLength);
                    passwordAgainInput.setSelection(textLength.intValue());
                    return;
                }
                return;
            // Action 12 checks the reset-password form in a fixed order: email, email format,
            // code, password, repeated password, match, and password rules. The first failure
            // becomes the one toast shown, and the request is sent only when every check passes.
            case 12:
                ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) this.target;
                Checks.checkNotNullParameter(forgetPasswordActivity, "this$0");
                InputMethodManager inputMethodManager = forgetPasswordActivity.inputMethodManager;
                if (inputMethodManager != null) {
                    EditText focusedInput = forgetPasswordActivity.emailInput;
                    // The keyboard is hidden using the email field's window token, whichever field
                    // has focus, and a missing field
                    // passes a null token.
                    inputMethodManager.hideSoftInputFromWindow(focusedInput != null ? focusedInput.getWindowToken() : null, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
                EditText emailInput = forgetPasswordActivity.emailInput;
                // Each field's text is converted with String.valueOf and then trimmed. A field
                // that is not bound yields the text "null", which counts as non-empty.
                resetPasswordRequest.setEmail(StringsKt.trim(String.valueOf(emailInput != null ? emailInput.getText() : null)).toString());
                EditText passwordInput = forgetPasswordActivity.passwordInput;
                resetPasswordRequest.setUserPassword(StringsKt.trim(String.valueOf(passwordInput != null ? passwordInput.getText() : null)).toString());
                EditText verificationCodeInput = forgetPasswordActivity.verificationCodeInput;
                resetPasswordRequest.setVerificationCode(StringsKt.trim(String.valueOf(verificationCodeInput != null ? verificationCodeInput.getText() : null)).toString());
                String email = resetPasswordRequest.getEmail();
                if (email == null || email.length() == 0) {
                    message = "请输入邮箱";
                } else if (!Patterns.isValidEmail(resetPasswordRequest.getEmail())) {
                    message = "请检查邮箱格式";
                } else {
                    String verificationCode = resetPasswordRequest.getVerificationCode();
                    if (verificationCode == null || verificationCode.length() == 0) {
                        message = "请输入验证码";
                    } else {
                        String userPassword = resetPasswordRequest.getUserPassword();
                        if (userPassword == null || userPassword.length() == 0) {
                            message = "请输入密码";
                        } else {
                            // The repeated password is trimmed the same way but kept only in a
                            // local variable. It is compared with the trimmed password, so " abc "
                            // and "abc" count as the same.
                            EditText passwordAgainField = forgetPasswordActivity.passwordAgainInput;
                            String passwordAgain = StringsKt.trim(String.valueOf(passwordAgainField != null ? passwordAgainField.getText() : null)).toString();
                            boolean isEmpty = passwordAgain.isEmpty();
                            if (isEmpty) {
                                message = "请再次输入密码";
                            } else if (!Checks.areEqual(resetPasswordRequest.getUserPassword(), passwordAgain)) {
                                message = "两次输入密码不一致";
                            } else if (Patterns.isValidPassword(resetPasswordRequest.getUserPassword())) {
                                UserViewModel viewModel = forgetPasswordActivity.getViewModel();
                                viewModel.getClass();
                                // The reset request runs as a ResetPasswordBlock in the view
                                // model's scope. This method returns right away, and the result is
                                // handled outside this listener.
                                BuildersKt.launch(Checks.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetPasswordBlock(viewModel, resetPasswordRequest, null));
                                return;
                            } else {
                                message = forgetPasswordActivity.getString(R.string.password_tip);
                            }
                        }
                    }
                }
                ToastUtils.showToast(message);
                return;
            // Action 13 checks the login form. It needs a non-empty email and password, and the
            // password must pass isValidPassword. Unlike action 12, the email format is not
            // checked here.
            case 13:
                LoginActivity loginActivity = (LoginActivity) this.target;
                Checks.checkNotNullParameter(loginActivity, "this$0");
                InputMethodManager loginInputMethodManager = loginActivity.inputMethodManager;
                if (loginInputMethodManager != null) {
                    EditText focusedLoginInput = loginActivity.emailInput;
                    loginInputMethodManager.hideSoftInputFromWindow(focusedLoginInput != null ? focusedLoginInput.getWindowToken() : null, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                EditText loginEmailInput = loginActivity.emailInput;
                String loginEmail = StringsKt.trim(String.valueOf(loginEmailInput != null ? loginEmailInput.getText() : null)).toString();
                EditText loginPasswordInput = loginActivity.passwordInput;
                String loginPassword = StringsKt.trim(String.valueOf(loginPasswordInput != null ? loginPasswordInput.getText() : null)).toString();
                // Both values are already trimmed, so a field holding only spaces counts as empty
                // and gets the input_tip toast.
                if ((!loginEmail.isEmpty()) && (!loginPassword.isEmpty())) {
                    if (Patterns.isValidPassword(loginPassword)) {
                        // The view model is obtained from the activity's viewModel holder at click
                        // time. LoginBlock then runs in that view model's scope with the trimmed
                        // email and password.
                        UserViewModel loginViewModel = loginActivity.getViewModel();
                        loginViewModel.getClass();
                        BuildersKt.launch(Checks.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginBlock(loginViewModel, loginEmail, loginPassword, null));
                        return;
                    }
                    ToastUtils.showToast(loginActivity.getString(R.string.password_tip));
                    return;
                }
                ToastUtils.showToast(loginActivity.getString(R.string.input_tip));
                return;
            // Action 14 works like action 11, but for the register screen's confirm password
            // field: it flips the flag, icon and masking together, then moves the caret to the
            // end.
            case 14:
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                Checks.checkNotNullParameter(registerActivity, "this$0");
                if (registerActivity.confirmPasswordVisible) {
                    registerActivity.confirmPasswordVisible = false;
                    ImageView hideToggle = registerActivity.confirmPasswordToggle;
                    if (hideToggle != null) {
                        hideToggle.setImageResource(R.drawable.password_dismiss);
                    }
                    EditText hiddenInput = registerActivity.confirmPasswordInput;
                    if (hiddenInput != null) {
                        hiddenInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                } else {
                    registerActivity.confirmPasswordVisible = true;
                    ImageView showToggle = registerActivity.confirmPasswordToggle;
                    if (showToggle != null) {
                        showToggle.setImageResource(R.drawable.password_show);
                    }
                    EditText shownInput = registerActivity.confirmPasswordInput;
                    if (shownInput != null) {
                        shownInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                }
                EditText confirmPasswordInput = registerActivity.confirmPasswordInput;
                if (confirmPasswordInput != null) {
                    Editable confirmText = confirmPasswordInput.getText();
                    Integer confirmTextLength = confirmText != null ? Integer.valueOf(confirmText.length()) : null;
                    Checks.checkNotNull(confirmTextLength);
                    confirmPasswordInput.setSelection(confirmTextLength.intValue());
                    return;
                }
                return;
            case 15:
                Activity marqueeListActivity = (MarqueeListActivity) this.target;
                Checks.checkNotNullParameter(marqueeListActivity, "this$0");
                marqueeListActivity.finish();
                return;
            // Action 16 opens the change password screen on top of the profile screen, which stays
            // open.
            case 16:
                MyInfoActivity myInfoActivity = (MyInfoActivity) this.target;
                Checks.checkNotNullParameter(myInfoActivity, "this$0");
                myInfoActivity.startActivity(new Intent(myInfoActivity, ChangePasswordActivity.class));
                return;
            // Action 17 adds a blank note entry while the list holds fewer than 10. With 9 entries
            // a tenth is added; with 10 the limit toast is shown and nothing is added.
            case 17:
                NotePadListActivity notePadListActivity = (NotePadListActivity) this.target;
                Checks.checkNotNullParameter(notePadListActivity, "this$0");
                ContentListAdapter notePadAdapter = notePadListActivity.adapter;
                if (notePadAdapter == null) {
                    Checks.throwUninitializedProperty("notePadAdapter");
                    throw null;
                } else if (notePadAdapter.data.size() < 10) {
                    ContentListAdapter currentNotePadAdapter = notePadListActivity.adapter;
                    if (currentNotePadAdapter != null) {
                        // A new NotePad is added to the adapter only; nothing is saved here.
                        currentNotePadAdapter.addData(new BandContentNotePad.NotePad());
                        return;
                    } else {
                        Checks.throwUninitializedProperty("notePadAdapter");
                        throw null;
                    }
                } else {
                    ToastUtils.showToast("最多添加10个记事项");
                    return;
                }
            // Action 18 saves the random list in the same way as action 3. An empty list clears
            // the data under "sp_key_random", and a non-empty list is saved only if every entry
            // has a name.
            case 18:
                RandomListActivity randomListActivity = (RandomListActivity) this.target;
                Checks.checkNotNullParameter(randomListActivity, "this$0");
                ContentListAdapter randomAdapter = randomListActivity.adapter;
                if (randomAdapter == null) {
                    Checks.throwUninitializedProperty("randomAdapter");
                    throw null;
                } else if (randomAdapter.data.isEmpty()) {
                    BandContentRandom emptyRandomContent = new BandContentRandom();
                    emptyRandomContent.setType("request_key_random");
                    emptyRandomContent.setData(new ArrayList());
                    SpUtil.putString("sp_key_random", new GsonHelper().toJson(emptyRandomContent));
                } else {
                    Iterator randomIterator = randomAdapter.data.iterator();
                    // Every entry needs a name
                    int allNamed = 1;
                    // Like the QR code check, the loop visits every entry. One empty name is
                    // enough to block the save and keep the screen open.
                    while (randomIterator.hasNext()) {
                        String name = ((BandContentRandom.Random) randomIterator.next()).getName();
                        Checks.checkNotNullExpressionValue(name, "getName(...)");
                        if (name.length() == 0) {
                            allNamed = 0;
                        }
                    }
                    if (allNamed == 0) {
                        ToastUtils.showToast("请填写完整标题信息");
                        return;
                    }
                    // The live adapter list is saved as it is, wrapped with the
                    // "request_key_random" type, before the success toast and finish that both
                    // save paths share.
                    BandContentRandom randomContent = new BandContentRandom();
                    randomContent.setType("request_key_random");
                    ContentListAdapter savedRandomAdapter = randomListActivity.adapter;
                    if (savedRandomAdapter != null) {
                        randomContent.setData(savedRandomAdapter.data);
                        SpUtil.putString("sp_key_random", new GsonHelper().toJson(randomContent));
                    } else {
                        Checks.throwUninitializedProperty("randomAdapter");
                        throw null;
                    }
                }
                ToastUtils.showToast("保存成功");
                randomListActivity.finish();
                return;
            // Any action value without its own case ends up here, so the target must then be a
            // CustomWordActivity, which is closed.
            default:
                CustomWordActivity customWordActivity = (CustomWordActivity) this.target;
                Checks.checkNotNullParameter(customWordActivity, "this$0");
                customWordActivity.finish();
                return;
        }
    }
}
