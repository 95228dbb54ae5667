/*
 * Handles clicks for many different screens in one View.OnClickListener, where the index passed at
 * construction selects both the branch and the activity class the stored activity is cast to. Each
 * branch works only on that activity's fields: it adds list items under a size cap, opens or
 * rebuilds dialogs, validates form input before a network call, toggles password display, or
 * navigates and finishes. The index and the activity must match, since a mismatched pair makes the
 * cast in the chosen branch fail with a ClassCastException. No state is kept between clicks apart
 * from what the branches write back to the activity.
 */
package app.click;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.TimetableAdapter;
import base.BaseActivity;
import app.util.Checks;
import app.model.DeviceTypeSelection;
import app.adapter.AddItemClickListener;
import app.adapter.ContentListAdapter;
import app.listener2.ConfirmClickListener;
import app.login.ChangePasswordCallback;
import app.network.ApiClient;
import app.permission.PermissionBuilder;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import app.util.Patterns;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.ClockInActivity;
import com.daldalin.mibandvelabox.business.activity.EnglishWordActivity;
import com.daldalin.mibandvelabox.business.activity.HoroscopeSetActivity;
import com.daldalin.mibandvelabox.business.activity.SoundPlayerActivity;
import com.daldalin.mibandvelabox.business.activity.TimetableActivity;
import com.daldalin.mibandvelabox.business.activity.active.ActiveActivity;
import com.daldalin.mibandvelabox.business.activity.active.ActiveListActivity;
import com.daldalin.mibandvelabox.business.activity.active.ActiveMenuActivity;
import com.daldalin.mibandvelabox.business.activity.album.AlbumFolderActivity;
import com.daldalin.mibandvelabox.business.activity.cover_lyrics.CoverLyricsEditActivity;
import com.daldalin.mibandvelabox.business.activity.login.ChangePasswordActivity;
import com.daldalin.mibandvelabox.business.activity.login.ForgetPasswordActivity;
import com.daldalin.mibandvelabox.business.activity.login.LoginActivity;
import com.daldalin.mibandvelabox.business.activity.login.RegisterActivity;
import com.daldalin.mibandvelabox.business.activity.notepad.NotePadListActivity;
import com.daldalin.mibandvelabox.business.activity.random.RandomListActivity;
import com.daldalin.mibandvelabox.business.bean.BandContentClockIn;
import kotlin.text.StringsKt;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Typed Object so each branch can cast it to its own activity class; the constructor accepts
     * any BaseActivity.
     */
    public final Object activity;
    /**
     * Chooses the branch: 0 to 13 have their own cases, and any other value, negatives included,
     * runs the RandomListActivity branch.
     */
    public final int index;

    /**
     * Keeps the activity and the index as given; nothing is checked here, so a wrong pairing
     * surfaces only when the view is clicked.
     */
    public ActivityClickListener(BaseActivity baseActivity, int index) {
        this.index = index;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        // Both locals start null and are filled only when the matching view exists; the branches
        // that use them test for null or pass it on.
        Editable passwordAgainText = null;
        TextView textView = null;
        switch (index) {
            case 0:
                ClockInActivity clockInActivity = (ClockInActivity) this.activity;
                Checks.checkNotNullParameter(clockInActivity, "this$0");
                ContentListAdapter contentListAdapter = clockInActivity.clockInAdapter;
                if (contentListAdapter == null) {
                    Checks.throwUninitializedPropertyAccessException("clockInAdapter");
                    throw null;
                }
                // Caps the list at three clock-ins: with 2 items a new one is added, making 3;
                // with 3 the toast is shown and the list is left as is.
                if (contentListAdapter.items.size() >= 3) {
                    ToastUtils.show("最多添加3个打卡");
                    return;
                }
                ContentListAdapter contentListAdapter2 = clockInActivity.clockInAdapter;
                if (contentListAdapter2 != null) {
                    // Appends a new, empty ClockIn item; the adapter field is re-read and
                    // null-checked again before use.
                    contentListAdapter2.add(new BandContentClockIn.ClockIn());
                    return;
                } else {
                    Checks.throwUninitializedPropertyAccessException("clockInAdapter");
                    throw null;
                }
            case 1:
                EnglishWordActivity englishWordActivity = (EnglishWordActivity) this.activity;
                Checks.checkNotNullParameter(englishWordActivity, "this$0");
                // Closes the English word screen; no state is saved in this branch.
                englishWordActivity.finish();
                return;
            case 2:
                HoroscopeSetActivity horoscopeSetActivity = (HoroscopeSetActivity) this.activity;
                Checks.checkNotNullParameter(horoscopeSetActivity, "this$0");
                AlertDialog alertDialog = horoscopeSetActivity.horoscopeDialog;
                // Any dialog still on screen is dismissed and the field cleared before a new one
                // is built, so at most one horoscope dialog is referenced at a time.
                if (alertDialog == null ? false : alertDialog.isShowing()) {
                    AlertDialog alertDialog2 = horoscopeSetActivity.horoscopeDialog;
                    if (alertDialog2 != null) {
                        alertDialog2.dismiss();
                    }
                    horoscopeSetActivity.horoscopeDialog = null;
                }
                // A fresh DeviceTypeSelection is created on each click, so the pre-checked item
                // comes from a new instance's selectedIndex, not from the previous dialog.
                DeviceTypeSelection deviceTypeSelection = new DeviceTypeSelection();
                AlertDialog.Builder builder = new AlertDialog.Builder(horoscopeSetActivity);
                // The same selection object goes to the item listener and to the confirm button
                // listener, so both work on one shared instance.
                builder.setTitle("请选择你的星座").setSingleChoiceItems(horoscopeSetActivity.zodiacSigns, deviceTypeSelection.selectedIndex, new DialogChoiceListener(deviceTypeSelection, 0)).setPositiveButton("确定", new HoroscopeSelectionClickListener(horoscopeSetActivity, deviceTypeSelection));
                horoscopeSetActivity.horoscopeDialog = builder.create();
                AlertDialog alertDialog3 = horoscopeSetActivity.horoscopeDialog;
                if (alertDialog3 != null) {
                    alertDialog3.show();
                    return;
                }
                return;
            case 3:
                SoundPlayerActivity soundPlayerActivity = (SoundPlayerActivity) this.activity;
                Checks.checkNotNullParameter(soundPlayerActivity, "this$0");
                ContentListAdapter contentListAdapter3 = soundPlayerActivity.soundPlayerAdapter;
                if (contentListAdapter3 == null) {
                    Checks.throwUninitializedPropertyAccessException("soundPlayerAdapter");
                    throw null;
                }
                // Caps the sound effect list at ten; the storage permission request below is made
                // only when fewer than ten items exist.
                if (contentListAdapter3.items.size() >= 10) {
                    ToastUtils.show("最多添加10个音效");
                    return;
                }
                PermissionBuilder permissionBuilder = new PermissionBuilder(soundPlayerActivity);
                permissionBuilder.setShowDialog(true);
                // Read and write storage permissions are requested with a dialog; the outcome goes
                // to ResultDispatchListenerWithFailure, which wraps OpenFilePickerCallback for
                // this activity.
                permissionBuilder.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").setResultListener(new ResultDispatchListenerWithFailure(new OpenFilePickerCallback(soundPlayerActivity), 4));
                return;
            case 4:
                TimetableActivity timetableActivity = (TimetableActivity) this.activity;
                Checks.checkNotNullParameter(timetableActivity, "this$0");
                TimetableAdapter timetableAdapter = timetableActivity.wednesdayAdapter;
                // Same day-adapter handoff as the other timetable listeners, here for Wednesday; a
                // null adapter aborts.
                if (timetableAdapter != null) {
                    timetableActivity.addCourse(timetableAdapter);
                    return;
                } else {
                    Checks.throwUninitializedPropertyAccessException("wednesdayAdapter");
                    throw null;
                }
            case 5:
                ActiveActivity activeActivity = (ActiveActivity) this.activity;
                Checks.checkNotNullParameter(activeActivity, "this$0");
                AlertDialog alertDialog4 = activeActivity.deviceTypeDialog;
                // deviceTypeDialog must already exist: null aborts, and a dialog that is already
                // showing is left alone instead of being shown twice.
                if (alertDialog4 == null) {
                    Checks.throwUninitializedPropertyAccessException("deviceTypeDialog");
                    throw null;
                }
                if (!alertDialog4.isShowing()) {
                    AlertDialog alertDialog5 = activeActivity.deviceTypeDialog;
                    if (alertDialog5 != null) {
                        alertDialog5.show();
                        return;
                    } else {
                        Checks.throwUninitializedPropertyAccessException("deviceTypeDialog");
                        throw null;
                    }
                }
                return;
            case 6:
                ActiveMenuActivity activeMenuActivity = (ActiveMenuActivity) this.activity;
                Checks.checkNotNullParameter(activeMenuActivity, "this$0");
                // Opens ActiveListActivity on top; the menu activity stays in the back stack
                // because it is not finished.
                activeMenuActivity.startActivity(new Intent(activeMenuActivity, ActiveListActivity.class));
                return;
            case 7:
                AlbumFolderActivity albumFolderActivity = (AlbumFolderActivity) this.activity;
                Checks.checkNotNullParameter(albumFolderActivity, "this$0");
                Dialog dialog = albumFolderActivity.addFolderDialog;
                // Nothing happens if the folder dialog is null or already showing, which keeps
                // repeated taps from re-binding its buttons.
                if (dialog != null && !dialog.isShowing()) {
                    Dialog dialog2 = albumFolderActivity.addFolderDialog;
                    if (dialog2 != null) {
                        dialog2.show();
                    }
                    // Views are looked up only after show(), and any missing view stays null
                    // rather than failing.
                    Dialog dialog3 = albumFolderActivity.addFolderDialog;
                    EditText editText2 = dialog3 != null ? (EditText) dialog3.findViewById(R.id.etAlbumFolder) : null;
                    Dialog dialog4 = albumFolderActivity.addFolderDialog;
                    TextView textView2 = dialog4 != null ? (TextView) dialog4.findViewById(R.id.tvDialogCancel) : null;
                    Dialog dialog5 = albumFolderActivity.addFolderDialog;
                    if (dialog5 != null) {
                        // textView is the Add button here; it keeps its initial null if the dialog
                        // is gone.
                        textView = (TextView) dialog5.findViewById(R.id.tvDialogAdd);
                    }
                    if (textView2 != null) {
                        // Cancel gets AddItemClickListener and Add gets ConfirmClickListener, both
                        // handed the same EditText, which may be null, and the activity.
                        textView2.setOnClickListener(new AddItemClickListener(editText2, albumFolderActivity, 1));
                    }
                    if (textView != null) {
                        textView.setOnClickListener(new ConfirmClickListener(editText2, albumFolderActivity, 0));
                        return;
                    }
                    return;
                }
                return;
            case 8:
                CoverLyricsEditActivity coverLyricsEditActivity = (CoverLyricsEditActivity) this.activity;
                Checks.checkNotNullParameter(coverLyricsEditActivity, "this$0");
                EditText lyricsEdit = coverLyricsEditActivity.lyricsEdit;
                // The lyrics must have non-whitespace content after trimming; only then is
                // requestStoragePermission called with 1.
                if (StringsKt.trim(String.valueOf(lyricsEdit != null ? lyricsEdit.getText() : null)).toString().length() > 0) {
                    coverLyricsEditActivity.requestStoragePermission(1);
                    return;
                } else {
                    ToastUtils.show("歌词内容不能为空！");
                    return;
                }
            case 9:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.activity;
                Checks.checkNotNullParameter(changePasswordActivity, "this$0");
                InputMethodManager inputMethodManager = changePasswordActivity.inputMethodManager;
                if (inputMethodManager != null) {
                    EditText editText4 = changePasswordActivity.passwordInput;
                    // Hides the keyboard first with HIDE_NOT_ALWAYS, and
                    // a null manager simply skips hiding.
                    inputMethodManager.hideSoftInputFromWindow(editText4 != null ? editText4.getWindowToken() : null, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                EditText editText5 = changePasswordActivity.passwordInput;
                // Both inputs are trimmed, so a password of only spaces counts as empty and
                // leading or trailing spaces never reach the checks.
                String password = StringsKt.trim(String.valueOf(editText5 != null ? editText5.getText() : null)).toString();
                EditText editText6 = changePasswordActivity.passwordAgainInput;
                if (editText6 != null) {
                    passwordAgainText = editText6.getText();
                }
                String passwordAgain = StringsKt.trim(String.valueOf(passwordAgainText)).toString();
                // Checks run in a fixed order and stop at the first failure: empty password, empty
                // confirmation, mismatch, then the password pattern. For example "abc123" and
                // "abc124" pass both empty checks and stop at the mismatch toast.
                if (password.length() == 0) {
                    ToastUtils.show("请输入密码");
                    return;
                }
                if (passwordAgain.length() == 0) {
                    ToastUtils.show("请再次输入密码");
                    return;
                }
                if (!Checks.areEqual(password, passwordAgain)) {
                    ToastUtils.show("两次输入密码不一致");
                    return;
                }
                if (!Patterns.isValidPassword(password)) {
                    ToastUtils.show(changePasswordActivity.getString(R.string.password_tip));
                    return;
                }
                // The account email is read from stored preferences with an empty default; the
                // request is sent only when it is non-empty and matches the email pattern,
                // otherwise the click ends with no message.
                String savedEmail = SpUtil.getString("email", "");
                Checks.checkNotNull(savedEmail);
                if (savedEmail.length() > 0) {
                    if (Patterns.isValidEmail(savedEmail)) {
                        // The service is built with the stored login token, and the response is
                        // handled asynchronously by ChangePasswordCallback.
                        ApiClient.getService(SpUtil.getToken().toString()).setPasswordByEmail(savedEmail, password).enqueue(new ChangePasswordCallback(changePasswordActivity));
                        return;
                    }
                    return;
                }
                return;
            case 10:
                ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) this.activity;
                Checks.checkNotNullParameter(forgetPasswordActivity, "this$0");
                // Flips passwordVisible and keeps the eye icon and the transformation method in
                // step with it: visible uses HideReturnsTransformationMethod, hidden uses
                // PasswordTransformationMethod.
                if (forgetPasswordActivity.passwordVisible) {
                    forgetPasswordActivity.passwordVisible = false;
                    ImageView imageView = forgetPasswordActivity.passwordDisplayToggle;
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.password_dismiss);
                    }
                    EditText editText7 = forgetPasswordActivity.passwordInput;
                    if (editText7 != null) {
                        editText7.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                } else {
                    forgetPasswordActivity.passwordVisible = true;
                    ImageView imageView2 = forgetPasswordActivity.passwordDisplayToggle;
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.password_show);
                    }
                    EditText editText8 = forgetPasswordActivity.passwordInput;
                    if (editText8 != null) {
                        editText8.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                }
                // Changing the transformation method can move the cursor, so the selection is put
                // back at the end of the text; a null Editable fails the non-null check.
                EditText editText9 = forgetPasswordActivity.passwordInput;
                if (editText9 != null) {
                    Editable text = editText9.getText();
                    Integer valueOf = text != null ? Integer.valueOf(text.length()) : null;
                    Checks.checkNotNull(valueOf);
                    editText9.setSelection(valueOf.intValue());
                    return;
                }
                return;
            case 11:
                LoginActivity loginActivity = (LoginActivity) this.activity;
                Checks.checkNotNullParameter(loginActivity, "this$0");
                // Starts registration and finishes login, so Back from the register screen does
                // not return here.
                loginActivity.startActivity(new Intent(loginActivity, RegisterActivity.class));
                loginActivity.finish();
                return;
            case 12:
                RegisterActivity registerActivity = (RegisterActivity) this.activity;
                Checks.checkNotNullParameter(registerActivity, "this$0");
                EditText emailInput = registerActivity.emailInput;
                // The email is trimmed, so surrounding spaces do not make an otherwise valid
                // address fail.
                String email = StringsKt.trim(String.valueOf(emailInput != null ? emailInput.getText() : null)).toString();
                // An address that fails the pattern shows the error string and sends nothing.
                if (!Patterns.isValidEmail(email)) {
                    ToastUtils.show(registerActivity.getString(R.string.error_email));
                    return;
                }
                // The code request goes out first; then the button is disabled and labelled "60s"
                // before codeCountDownTimer starts, so the button ignores taps until something
                // re-enables it.
                registerActivity.getViewModel().sendCode(email);
                TextView textView3 = registerActivity.getCodeButton;
                if (textView3 != null) {
                    textView3.setEnabled(false);
                }
                TextView textView4 = registerActivity.getCodeButton;
                if (textView4 != null) {
                    textView4.setText("60s");
                }
                registerActivity.codeCountDownTimer.start();
                return;
            case 13:
                NotePadListActivity notePadListActivity = (NotePadListActivity) this.activity;
                Checks.checkNotNullParameter(notePadListActivity, "this$0");
                notePadListActivity.finish();
                return;
            // Every index not matched above lands here: the activity is cast to RandomListActivity
            // and finished.
            default:
                RandomListActivity randomListActivity = (RandomListActivity) this.activity;
                Checks.checkNotNullParameter(randomListActivity, "this$0");
                randomListActivity.finish();
                return;
        }
    }
}
