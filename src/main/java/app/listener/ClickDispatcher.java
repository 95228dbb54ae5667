/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor fixes an
 * integer type and a target object. onClick switches on type, casts target to the class that case
 * expects, and runs that screen's action. Types 1 to 16 each map to one class, and any other value
 * does nothing. If type and target don't match, the cast throws a
 * ClassCastException, so both must be chosen together. Handlers read and write the target's own
 * fields, such as adapters, dialogs and visibility flags, and some save values through SpUtil or
 * launch coroutines.
 */
package app.listener;

import app.adapter.AddItemClickListener;
import app.adapter.ContentListAdapter;
import base.BaseActivity;
import app.util.Checks;
import app.dialog.CancelClickListener;
import app.login.LogoutBlock;
import app.login.UserViewModel;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.daldalin.mibandvelabox.utils.ToastUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.EnglishWordActivity;
import com.daldalin.mibandvelabox.business.activity.HoroscopeSetActivity;
import com.daldalin.mibandvelabox.business.activity.QrCodeActivity;
import com.daldalin.mibandvelabox.business.activity.active.ActiveActivity;
import com.daldalin.mibandvelabox.business.activity.active.SubmitOrderTask;
import com.daldalin.mibandvelabox.business.activity.album.KsWebSettingActivity;
import com.daldalin.mibandvelabox.business.activity.appstore.AppDetailActivity;
import com.daldalin.mibandvelabox.business.activity.appstore.AppGalleryActivity;
import com.daldalin.mibandvelabox.business.activity.cover_lyrics.CoverLyricsFolderActivity;
import com.daldalin.mibandvelabox.business.activity.login.ChangePasswordActivity;
import com.daldalin.mibandvelabox.business.activity.login.ForgetPasswordActivity;
import com.daldalin.mibandvelabox.business.activity.login.LoginActivity;
import com.daldalin.mibandvelabox.business.activity.login.RegisterActivity;
import com.daldalin.mibandvelabox.business.activity.my.MyInfoActivity;
import com.daldalin.mibandvelabox.business.activity.notepad.NotePadListActivity;
import com.daldalin.mibandvelabox.business.activity.random.RandomListActivity;
import com.daldalin.mibandvelabox.business.bean.BandContentNotePad;
import com.daldalin.mibandvelabox.business.bean.BandContentQrcode;
import com.daldalin.mibandvelabox.business.bean.BandContentRandom;
import com.daldalin.mibandvelabox.business.bean.api.AppStoreResponse;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.daldalin.mibandvelabox.utils.GsonHelper;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shared click listener for several screens; {@code type} selects which handler runs
 * and {@code target} is the object that handler works on.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction. Values 1 to 16 pick a case; any other value, negative ones included,
     * does nothing.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen case casts to. Handlers change this object's
     * fields directly.
     */
    public final Object target;

    /**
     * Arguments come target first, then type, which is the reverse of the field order.
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only case 14 assigns this; it holds the serialized notepad JSON until it is stored.
        String uri = null;
        switch (this.type) {
            case 1:
                EnglishWordActivity englishWordActivity = (EnglishWordActivity) this.target;
                Checks.checkNotNullParameter(englishWordActivity, "this$0");
                AlertDialog alertDialog = englishWordActivity.wordTypeDialog;
                if (alertDialog == null) {
                    // This branch never returns normally: if throwUninitialized returns, the throw
                    // null that follows raises a NullPointerException. The same pattern guards the
                    // other required fields below.
                    Checks.throwUninitialized("wordTypeDialog");
                    throw null;
                }
                // The dialog is shown only when it is not already visible, so repeated taps never
                // call show on an open dialog.
                if (!alertDialog.isShowing()) {
                    AlertDialog alertDialog2 = englishWordActivity.wordTypeDialog;
                    if (alertDialog2 != null) {
                        alertDialog2.show();
                        return;
                    } else {
                        Checks.throwUninitialized("wordTypeDialog");
                        throw null;
                    }
                }
                return;
            case 2:
                HoroscopeSetActivity horoscopeSetActivity = (HoroscopeSetActivity) this.target;
                Checks.checkNotNullParameter(horoscopeSetActivity, "this$0");
                TextView textView = horoscopeSetActivity.horoscopeText;
                CharSequence rawHoroscope = textView != null ? textView.getText() : null;
                // The value tested and saved is the result of StringsKt.trim, not the raw
                // field text.
                String horoscope = String.valueOf(rawHoroscope != null ? StringsKt.trim(rawHoroscope) : null);
                if (horoscope.length() > 0) {
                    // A non-empty value is stored and sp_key_horoscope_content is reset to an
                    // empty string in the same step, then the screen closes. An empty value leaves
                    // both keys untouched and only shows the reminder toast.
                    SpUtil.putString("sp_key_horoscope", horoscope);
                    SpUtil.putString("sp_key_horoscope_content", "");
                    ToastUtils.show("设置成功");
                    horoscopeSetActivity.finish();
                    return;
                }
                ToastUtils.show("请选择你的星座");
                return;
            case 3:
                QrCodeActivity qrCodeActivity = (QrCodeActivity) this.target;
                Checks.checkNotNullParameter(qrCodeActivity, "this$0");
                ContentListAdapter contentListAdapter = qrCodeActivity.qrcodeAdapter;
                if (contentListAdapter == null) {
                    Checks.throwUninitialized("qrcodeAdapter");
                    throw null;
                }
                // Caps the list at three entries. With 0, 1 or 2 items a new blank Qrcode is
                // appended; once the size is 3 or more, each click only shows the limit toast.
                if (contentListAdapter.items.size() < 3) {
                    ContentListAdapter contentListAdapter2 = qrCodeActivity.qrcodeAdapter;
                    if (contentListAdapter2 != null) {
                        contentListAdapter2.addItem(new BandContentQrcode.Qrcode());
                        return;
                    } else {
                        Checks.throwUninitialized("qrcodeAdapter");
                        throw null;
                    }
                }
                ToastUtils.show("最多添加3个二维码");
                return;
            case 4:
                ActiveActivity activeActivity = (ActiveActivity) this.target;
                Checks.checkNotNullParameter(activeActivity, "this$0");
                InputMethodManager inputMethodManager = activeActivity.inputMethodManager;
                if (inputMethodManager != null) {
                    EditText editText = activeActivity.orderIdInput;
                    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. A null orderIdInput passes a
                    // null window token, and a null inputMethodManager skips hiding the keyboard
                    // altogether.
                    inputMethodManager.hideSoftInputFromWindow(editText != null ? editText.getWindowToken() : null, 2);
                }
                // SubmitOrderTask is launched in the scope returned by Checks.lifecycleScope for
                // this activity, so onClick returns without waiting for the submit.
                BuildersKt.launch(Checks.lifecycleScope(activeActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitOrderTask(activeActivity, null));
                return;
            case 5:
                KsWebSettingActivity webSettingActivity = (KsWebSettingActivity) this.target;
                Checks.checkNotNullParameter(webSettingActivity, "this$0");
                // Opens a fixed address with an ACTION_VIEW intent. If no installed app can handle
                // it, startActivity throws ActivityNotFoundException.
                webSettingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://files.example/s/shared")));
                return;
            case 6:
                AppDetailActivity appDetailActivity = (AppDetailActivity) this.target;
                Checks.checkNotNullParameter(appDetailActivity, "this$0");
                AppStoreResponse appStoreResponse = appDetailActivity.appInfo;
                // A null appInfo ends in a throw rather than a silent return. Otherwise the video
                // web URL is checked as non-null and passed to openUrl.
                if (appStoreResponse != null) {
                    String videoWebUrl = appStoreResponse.getVideoWebUrl();
                    Checks.checkNotNullExpression(videoWebUrl, "getVideoWebUrl(...)");
                    appDetailActivity.openUrl(videoWebUrl);
                    return;
                }
                Checks.throwUninitialized("appInfo");
                throw null;
            case 7:
                AppGalleryActivity galleryActivity = (AppGalleryActivity) this.target;
                Checks.checkNotNullParameter(galleryActivity, "this$0");
                // Closes the gallery screen; nothing else changes.
                galleryActivity.finish();
                return;
            case 8:
                CoverLyricsFolderActivity folderActivity = (CoverLyricsFolderActivity) this.target;
                Checks.checkNotNullParameter(folderActivity, "this$0");
                ContentListAdapter contentListAdapter3 = folderActivity.folderAdapter;
                if (contentListAdapter3 == null) {
                    Checks.throwUninitialized("coverLyricsFolderAdapter");
                    throw null;
                }
                // Allows at most ten folders: with 9 items the add dialog opens, with 10 or more
                // only the toast appears. If addFolderDialog is null or already showing, the click
                // does nothing.
                if (contentListAdapter3.items.size() < 10) {
                    Dialog dialog = folderActivity.addFolderDialog;
                    if (dialog != null) {
                        if (!dialog.isShowing()) {
                            Dialog dialog2 = folderActivity.addFolderDialog;
                            if (dialog2 != null) {
                                dialog2.show();
                            }
                            // The views are looked up after show(). Each lookup re-reads
                            // addFolderDialog and gives null if it is absent, and a missing view
                            // simply gets no listener.
                            Dialog dialog3 = folderActivity.addFolderDialog;
                            EditText editText2 = dialog3 != null ? (EditText) dialog3.findViewById(R.id.etCoverLyricsFolder) : null;
                            Dialog dialog4 = folderActivity.addFolderDialog;
                            TextView textView2 = dialog4 != null ? (TextView) dialog4.findViewById(R.id.tvDialogCancel) : null;
                            Dialog dialog5 = folderActivity.addFolderDialog;
                            TextView textView3 = dialog5 != null ? (TextView) dialog5.findViewById(R.id.tvDialogAdd) : null;
                            if (textView2 != null) {
                                // Listeners are attached every time the dialog opens.
                                // setOnClickListener replaces the previous one, so the buttons
                                // never collect duplicate handlers. Cancel and add share the same
                                // EditText.
                                textView2.setOnClickListener(new CancelClickListener(editText2, folderActivity));
                            }
                            if (textView3 != null) {
                                // The add listener gets the folder name field, the activity and
                                // the constant 2.
                                textView3.setOnClickListener(new AddItemClickListener(editText2, folderActivity, 2));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                ToastUtils.show("穿戴设备容量有限，为保证使用体验，最多添加10支歌曲");
                return;
            case 9:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                Checks.checkNotNullParameter(changePasswordActivity, "this$0");
                // Flips passwordVisible, and the icon and masking follow the new value. True shows
                // plain text with the password_show icon; false masks the text with
                // password_dismiss. A null icon view or input skips its own update, but the flag
                // still flips.
                if (changePasswordActivity.passwordVisible) {
                    changePasswordActivity.passwordVisible = false;
                    ImageView imageView = changePasswordActivity.passwordDisplayToggle;
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.password_dismiss);
                    }
                    EditText editText3 = changePasswordActivity.passwordInput;
                    if (editText3 != null) {
                        editText3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                } else {
                    changePasswordActivity.passwordVisible = true;
                    ImageView imageView2 = changePasswordActivity.passwordDisplayToggle;
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.password_show);
                    }
                    EditText editText4 = changePasswordActivity.passwordInput;
                    if (editText4 != null) {
                        editText4.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                }
                // After the switch the cursor is placed after the last character; for example, a
                // 6-character password gets setSelection(6). A null Editable never reaches
                // setSelection: the null Integer goes to Checks.checkNotNull, and unboxing it
                // would throw NullPointerException.
                EditText editText5 = changePasswordActivity.passwordInput;
                if (editText5 != null) {
                    Editable text = editText5.getText();
                    Integer passwordLength = text != null ? Integer.valueOf(text.length()) : null;
                    Checks.checkNotNull(passwordLength);
                    editText5.setSelection(passwordLength.intValue());
                    return;
                }
                return;
            case 10:
                ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) this.target;
                Checks.checkNotNullParameter(forgetPasswordActivity, "this$0");
                // Same toggle as case 9, applied only to the passwordAgain input, its own flag and
                // its own icon.
                if (forgetPasswordActivity.passwordAgainVisible) {
                    forgetPasswordActivity.passwordAgainVisible = false;
                    ImageView imageView3 = forgetPasswordActivity.passwordAgainDisplayToggle;
                    if (imageView3 != null) {
                        imageView3.setImageResource(R.drawable.password_dismiss);
                    }
                    EditText editText6 = forgetPasswordActivity.passwordAgainInput;
                    if (editText6 != null) {
                        editText6.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                } else {
                    forgetPasswordActivity.passwordAgainVisible = true;
                    ImageView imageView4 = forgetPasswordActivity.passwordAgainDisplayToggle;
                    if (imageView4 != null) {
                        imageView4.setImageResource(R.drawable.password_show);
                    }
                    EditText editText7 = forgetPasswordActivity.passwordAgainInput;
                    if (editText7 != null) {
                        editText7.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                }
                // Puts the cursor at the end of the repeated password, with the same null handling
                // as case 9.
                EditText editText8 = forgetPasswordActivity.passwordAgainInput;
                if (editText8 != null) {
                    Editable text2 = editText8.getText();
                    Integer passwordAgainLength = text2 != null ? Integer.valueOf(text2.length()) : null;
                    Checks.checkNotNull(passwordAgainLength);
                    editText8.setSelection(passwordAgainLength.intValue());
                    return;
                }
                return;
            case 11:
                LoginActivity loginScreen = (LoginActivity) this.target;
                Checks.checkNotNullParameter(loginScreen, "this$0");
                LoginActivity loginActivity = loginScreen;
                // Starts the reset screen, then finishes the login screen, so it is removed from
                // the back stack.
                loginActivity.startActivity(new Intent(loginActivity, ForgetPasswordActivity.class));
                loginScreen.finish();
                return;
            case 12:
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                Checks.checkNotNullParameter(registerActivity, "this$0");
                // Same visibility toggle as case 9, for the registration password, with
                // passwordToggle as the icon view.
                if (registerActivity.passwordVisible) {
                    registerActivity.passwordVisible = false;
                    ImageView imageView5 = registerActivity.passwordToggle;
                    if (imageView5 != null) {
                        imageView5.setImageResource(R.drawable.password_dismiss);
                    }
                    EditText editText9 = registerActivity.passwordInput;
                    if (editText9 != null) {
                        editText9.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                } else {
                    registerActivity.passwordVisible = true;
                    ImageView imageView6 = registerActivity.passwordToggle;
                    if (imageView6 != null) {
                        imageView6.setImageResource(R.drawable.password_show);
                    }
                    EditText editText10 = registerActivity.passwordInput;
                    if (editText10 != null) {
                        editText10.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                }
                EditText editText11 = registerActivity.passwordInput;
                if (editText11 != null) {
                    Editable text3 = editText11.getText();
                    Integer registerPasswordLength = text3 != null ? Integer.valueOf(text3.length()) : null;
                    Checks.checkNotNull(registerPasswordLength);
                    editText11.setSelection(registerPasswordLength.intValue());
                    return;
                }
                return;
            case 13:
                MyInfoActivity myInfoActivity = (MyInfoActivity) this.target;
                Checks.checkNotNullParameter(myInfoActivity, "this$0");
                UserViewModel viewModel = myInfoActivity.getViewModel();
                // A null view model throws NullPointerException here, before any coroutine starts.
                Objects.requireNonNull(viewModel);
                // LogoutBlock gets both the view model and the activity and runs in the view
                // model's scope, so the click returns before the logout work finishes.
                BuildersKt.launch(Checks.viewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutBlock(viewModel, myInfoActivity, null));
                return;
            case 14:
                NotePadListActivity notePadListActivity = (NotePadListActivity) this.target;
                Checks.checkNotNullParameter(notePadListActivity, "this$0");
                ContentListAdapter contentListAdapter4 = notePadListActivity.adapter;
                if (contentListAdapter4 == null) {
                    Checks.throwUninitialized("notePadAdapter");
                    throw null;
                }
                List list = contentListAdapter4.items;
                // An empty list is still saved, as a notepad of type request_key_notepad with an
                // empty data list. Clearing every note therefore overwrites the stored value
                // instead of leaving the old one.
                if (list.isEmpty()) {
                    BandContentNotePad bandContentNotePad = new BandContentNotePad();
                    bandContentNotePad.setType("request_key_notepad");
                    bandContentNotePad.setData(new ArrayList());
                    uri = new GsonHelper().toJson(bandContentNotePad);
                } else {
                    // Scans every entry with no early exit. A single empty name anywhere, for
                    // example names "a" and "", sets allNamed to false.
                    Iterator it = list.iterator();
                    boolean allNamed = true;
                    while (it.hasNext()) {
                        String name = ((BandContentNotePad.NotePad) it.next()).getName();
                        Checks.checkNotNullExpression(name, "getName(...)");
                        if (name.length() == 0) {
                            allNamed = false;
                        }
                    }
                    // If any name is missing, nothing is saved and the screen stays open.
                    if (!allNamed) {
                        ToastUtils.show("请填写完整标题信息");
                        return;
                    }
                    BandContentNotePad bandContentNotePad2 = new BandContentNotePad();
                    bandContentNotePad2.setType("request_key_notepad");
                    ContentListAdapter contentListAdapter6 = notePadListActivity.adapter;
                    if (contentListAdapter6 != null) {
                        // The data is the adapter's current items, re-read from notepad adapter
                        // after validation, and it is serialized right away.
                        bandContentNotePad2.setData(contentListAdapter6.items);
                        uri = new GsonHelper().toJson(bandContentNotePad2);
                    } else {
                        Checks.throwUninitialized("notePadAdapter");
                        throw null;
                    }
                }
                // Both branches arrive here with JSON to store under sp_key_notepad. Only after
                // that does the success toast show and the screen close.
                SpUtil.putString("sp_key_notepad", uri);
                ToastUtils.show("保存成功");
                notePadListActivity.finish();
                return;
            case 15:
                RandomListActivity randomListActivity = (RandomListActivity) this.target;
                Checks.checkNotNullParameter(randomListActivity, "this$0");
                ContentListAdapter contentListAdapter7 = randomListActivity.adapter;
                if (contentListAdapter7 == null) {
                    Checks.throwUninitialized("randomAdapter");
                    throw null;
                }
                // Caps random entries at five. Sizes 0 to 4 append a blank Random; a size of 5 or
                // more shows the limit toast.
                if (contentListAdapter7.items.size() < 5) {
                    ContentListAdapter contentListAdapter8 = randomListActivity.adapter;
                    if (contentListAdapter8 != null) {
                        contentListAdapter8.addItem(new BandContentRandom.Random());
                        return;
                    } else {
                        Checks.throwUninitialized("randomAdapter");
                        throw null;
                    }
                }
                ToastUtils.show("最多添加5个随机项");
                return;
            case 16:
                BaseActivity baseActivity = (BaseActivity) this.target;
                Checks.checkNotNullParameter(baseActivity, "this$0");
                // Closes the target activity; nothing else changes.
                baseActivity.finish();
                return;
        }
    }
}
