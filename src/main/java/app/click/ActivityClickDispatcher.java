/*
 * Routes click events from many screens through one listener class. The int passed to the
 * constructor picks which branch of onClick runs, and that branch casts host to the one type it
 * expects. Most branches act straight on that host: they close the screen, add a row to a list
 * capped at five, clear a text field, or validate and save one setting and then move on. Settings
 * are stored through SpUtil under fixed keys. Any action number not handled explicitly does
 * nothing.
 */
package app.click;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.ClockInActivity;
import com.daldalin.mibandvelabox.business.activity.CountdownDayActivity;
import com.daldalin.mibandvelabox.business.activity.SoundPlayerActivity;
import com.daldalin.mibandvelabox.business.activity.StockActivity;
import com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivity;
import com.daldalin.mibandvelabox.business.activity.album.AlbumOfflineActivity;
import com.daldalin.mibandvelabox.business.activity.album.KsWebSettingActivity;
import com.daldalin.mibandvelabox.business.activity.cover_lyrics.CoverLyricsEditActivity;
import com.daldalin.mibandvelabox.business.activity.cover_lyrics.CoverLyricsFolderActivity;
import com.daldalin.mibandvelabox.business.activity.gif.GifEditListActivity;
import com.daldalin.mibandvelabox.business.activity.login.ForgetPasswordActivity;
import com.daldalin.mibandvelabox.business.activity.login.LoginActivity;
import com.daldalin.mibandvelabox.business.activity.marquee.MarqueeListActivity;
import com.daldalin.mibandvelabox.business.activity.notepad.NotePadActivity;
import com.daldalin.mibandvelabox.business.activity.weather.WeatherActivity;
import com.daldalin.mibandvelabox.business.bean.BandContentCountDownDay;
import com.daldalin.mibandvelabox.business.bean.BandContentMarquee;
import com.daldalin.mibandvelabox.business.bean.BandContentStock;

import app.adapter.ContentListAdapter;
import app.listener.GifListClickListener;
import app.listener2.EditModeClickListener;
import app.listener2.SelectionClickListener;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import app.util.Patterns;
import com.daldalin.mibandvelabox.utils.SpUtil;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.model.DeviceTypeSelection;

/**
 * Each instance is bound to one host and one action. The pair must match: an action whose branch
 * casts host to a different type than the one supplied throws ClassCastException on the first
 * click, not at construction.
 */
public final class ActivityClickDispatcher implements View.OnClickListener {
    /**
     * Branch selector for onClick. Values 0 to 13 each have a branch, and every other value,
     * including negatives, does nothing.
     */
    public final int action;
    /**
     * Held as Object so one listener class can serve unrelated screens. Its real type is fixed by
     * the action value.
     */
    public final Object host;

    public ActivityClickDispatcher(Object host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Copied into a local so the switch reads the final field once. charSequence and nonEmpty
        // are shared scratch values for the two branches that read a text field (6 and 13).
        int action = this.action;
        CharSequence charSequence = null;
        int nonEmpty = 0;
        switch (action) {
            case 0:
                ClockInActivity clockInActivity = (ClockInActivity) this.host;
                Intrinsics.checkNotNullParameter(clockInActivity, "this$0");
                clockInActivity.finish();
                return;
            case 1:
                CountdownDayActivity countdownDayActivity = (CountdownDayActivity) this.host;
                Intrinsics.checkNotNullParameter(countdownDayActivity, "this$0");
                countdownDayActivity.hideKeyboard();
                ContentListAdapter contentListAdapter = countdownDayActivity.countDownDaysAdapter;
                // The adapter field is checked before use. If it is null,
                // Intrinsics.throwUninitializedPropertyAccessException is called, and the following
                // throw null ends the branch if that call returns.
                if (contentListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("countDownDaysAdapter");
                    throw null;
                } else if (contentListAdapter.items.size() < 5) {
                    ContentListAdapter contentListAdapter2 = countdownDayActivity.countDownDaysAdapter;
                    if (contentListAdapter2 != null) {
                        contentListAdapter2.addItem(new BandContentCountDownDay.CountDownDays());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("countDownDaysAdapter");
                        throw null;
                    }
                } else {
                    ToastUtils.show("最多添加5个倒数日");
                    return;
                }
            case 2:
                SoundPlayerActivity soundPlayerActivity = (SoundPlayerActivity) this.host;
                Intrinsics.checkNotNullParameter(soundPlayerActivity, "this$0");
                soundPlayerActivity.finish();
                return;
            case 3:
                StockActivity stockActivity = (StockActivity) this.host;
                Intrinsics.checkNotNullParameter(stockActivity, "this$0");
                ContentListAdapter contentListAdapter3 = stockActivity.stockAdapter;
                if (contentListAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stockAdapter");
                    throw null;
                } else if (contentListAdapter3.items.size() < 5) {
                    ContentListAdapter contentListAdapter4 = stockActivity.stockAdapter;
                    if (contentListAdapter4 != null) {
                        contentListAdapter4.addItem(new BandContentStock.Stock(""));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("stockAdapter");
                        throw null;
                    }
                } else {
                    ToastUtils.show("最多添加5支股票");
                    return;
                }
            case 4:
                AlbumEditListActivity albumEditListActivity = (AlbumEditListActivity) this.host;
                Intrinsics.checkNotNullParameter(albumEditListActivity, "this$0");
                String[] deviceNames = {"小米手环9 Pro", "红米手表5/6", "小米手表S4"};
                // A fresh DeviceTypeSelection is created per click, so nothing from an earlier
                // dialog carries over. The same object goes to both the list listener and the confirm-button
                // listener, and its selectedIndex field gives the initially checked row.
                DeviceTypeSelection deviceTypeSelection = new DeviceTypeSelection();
                AlertDialog.Builder builder = new AlertDialog.Builder(albumEditListActivity);
                builder.setTitle(albumEditListActivity.getString(R.string.album_device_type))
                        .setSingleChoiceItems(deviceNames, deviceTypeSelection.selectedIndex, new SelectionClickListener(deviceTypeSelection, 0))
                        .setPositiveButton("确定", new EditModeClickListener(deviceTypeSelection, albumEditListActivity, 0));
                builder.create().show();
                return;
            case 5:
                AlbumOfflineActivity albumOfflineActivity = (AlbumOfflineActivity) this.host;
                Intrinsics.checkNotNullParameter(albumOfflineActivity, "this$0");
                albumOfflineActivity.finish();
                return;
            case 6:
                KsWebSettingActivity ksWebSettingActivity = (KsWebSettingActivity) this.host;
                Intrinsics.checkNotNullParameter(ksWebSettingActivity, "this$0");
                int featureType = ksWebSettingActivity.featureType;
                // featureType values other than 1 and 2 skip device handling entirely and only
                // open the album picker dialog. If that dialog is already showing, the click does
                // nothing, so repeated taps never stack it.
                if (featureType != 1 && featureType != 2) {
                    AlertDialog alertDialog = ksWebSettingActivity.albumSelectDialog;
                    if (alertDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("albumSelectDialog");
                        throw null;
                    } else if (!alertDialog.isShowing()) {
                        AlertDialog alertDialog2 = ksWebSettingActivity.albumSelectDialog;
                        if (alertDialog2 != null) {
                            alertDialog2.show();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("albumSelectDialog");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else {
                    int deviceType = ksWebSettingActivity.deviceType;
                    // Device types 3, 5 and 8 need an IP address before moving on. Type 2 moves on
                    // without one, and any other type returns early, leaving the screen open.
                    if (deviceType == 3 || deviceType == 5 || deviceType == 8) {
                        EditText editText = ksWebSettingActivity.wifiIpInput;
                        if (editText != null) {
                            Editable text = editText.getText();
                            if (text != null) {
                                charSequence = StringsKt.trim(text);
                            }
                        }
                        String valueOf = String.valueOf(charSequence);
                        // Two checks give the same message: first the text must be non-empty, then
                        // the whole string must match IP_ADDRESS_PATTERN. matches() tests the full
                        // string, so an address followed by extra text is rejected.
                        if (valueOf.length() > 0) {
                            nonEmpty = 1;
                        }
                        if (nonEmpty == 0) {
                            ToastUtils.show("请检查IP地址是否正确");
                            return;
                        }
                        if (!Patterns.IP_ADDRESS_PATTERN.matcher(valueOf).matches()) {
                            ToastUtils.show("请检查IP地址是否正确");
                            return;
                        }
                        // The IP is saved before the next screen starts, so that screen can read
                        // it from storage. featureType 1 opens the cover-lyrics folder list and 2
                        // opens the GIF edit list.
                        SpUtil.put("sp_key_wifi_ip", valueOf);
                        if (featureType == 1) {
                            Intent intent = new Intent(ksWebSettingActivity, CoverLyricsFolderActivity.class);
                            ksWebSettingActivity.startActivity(intent);
                        } else if (featureType == 2) {
                            Intent intent2 = new Intent(ksWebSettingActivity, GifEditListActivity.class);
                            ksWebSettingActivity.startActivity(intent2);
                        }
                    } else if (deviceType == 2) {
                        // No IP is needed for device type 2. featureType here is always 1 or 2
                        // (the outer test guarantees it), so one of the two screens is always
                        // started.
                        if (featureType != 1) {
                            if (featureType == 2) {
                                Intent intent3 = new Intent(ksWebSettingActivity, GifEditListActivity.class);
                                ksWebSettingActivity.startActivity(intent3);
                            }
                        } else {
                            Intent intent4 = new Intent(ksWebSettingActivity, CoverLyricsFolderActivity.class);
                            ksWebSettingActivity.startActivity(intent4);
                        }
                    } else {
                        return;
                    }
                    // Reached only after a screen was started in one of the two device branches.
                    // The settings screen then closes so Back skips it.
                    ksWebSettingActivity.finish();
                    return;
                }
            case 7:
                CoverLyricsEditActivity coverLyricsEditActivity = (CoverLyricsEditActivity) this.host;
                Intrinsics.checkNotNullParameter(coverLyricsEditActivity, "this$0");
                String[] deviceNames2 = {"小米手环9 Pro", "红米手表5/6", "小米手表S4"};
                DeviceTypeSelection deviceTypeSelection2 = new DeviceTypeSelection();
                AlertDialog.Builder builder2 = new AlertDialog.Builder(coverLyricsEditActivity);
                builder2.setTitle(coverLyricsEditActivity.getString(R.string.album_device_type))
                        .setSingleChoiceItems(deviceNames2, deviceTypeSelection2.selectedIndex, new SelectionClickListener(deviceTypeSelection2, 1))
                        .setPositiveButton("确定", new EditModeClickListener(deviceTypeSelection2, coverLyricsEditActivity, 1));
                builder2.create().show();
                return;
            case 8:
                GifEditListActivity gifEditListActivity = (GifEditListActivity) this.host;
                Intrinsics.checkNotNullParameter(gifEditListActivity, "this$0");
                // This click does not act on the GIF list directly. It installs a
                // GifListClickListener with action 1 on addButton, so the effect happens on later
                // clicks of that button. If addButton is null, nothing happens.
                ImageView imageView = gifEditListActivity.addButton;
                if (imageView != null) {
                    imageView.setOnClickListener(new GifListClickListener(gifEditListActivity, 1));
                    return;
                }
                return;
            case 9:
                ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) this.host;
                Intrinsics.checkNotNullParameter(forgetPasswordActivity, "this$0");
                forgetPasswordActivity.finish();
                return;
            case 10:
                LoginActivity loginActivity = (LoginActivity) this.host;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.finish();
                return;
            case 11:
                MarqueeListActivity marqueeListActivity = (MarqueeListActivity) this.host;
                Intrinsics.checkNotNullParameter(marqueeListActivity, "this$0");
                ContentListAdapter contentListAdapter5 = marqueeListActivity.marqueeAdapter;
                if (contentListAdapter5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("marqueeAdapter");
                    throw null;
                } else if (contentListAdapter5.items.size() < 5) {
                    ContentListAdapter contentListAdapter6 = marqueeListActivity.marqueeAdapter;
                    if (contentListAdapter6 != null) {
                        contentListAdapter6.addItem(new BandContentMarquee.Marquee());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("marqueeAdapter");
                        throw null;
                    }
                } else {
                    ToastUtils.show("最多添加5个跑马灯");
                    return;
                }
            case 12:
                NotePadActivity notePadActivity = (NotePadActivity) this.host;
                Intrinsics.checkNotNullParameter(notePadActivity, "this$0");
                // Clears the note by setting empty text. A null editText makes the click a no-op.
                EditText editText2 = notePadActivity.editText;
                if (editText2 != null) {
                    editText2.setText("");
                    return;
                }
                return;
            case 13:
                WeatherActivity weatherActivity = (WeatherActivity) this.host;
                Intrinsics.checkNotNullParameter(weatherActivity, "this$0");
                EditText editText3 = weatherActivity.cityInput;
                if (editText3 != null) {
                    Editable text2 = editText3.getText();
                    if (text2 != null) {
                        charSequence = StringsKt.trim(text2);
                    }
                }
                String valueOf2 = String.valueOf(charSequence);
                // A city is saved only when the text is non-empty. On success, the value is stored
                // under sp_key_weather_city, a confirmation is shown, and the screen closes.
                // Otherwise the user is prompted and the screen stays open.
                if (valueOf2.length() > 0) {
                    nonEmpty = 1;
                }
                if (nonEmpty != 0) {
                    SpUtil.put("sp_key_weather_city", valueOf2);
                    ToastUtils.show("设置成功");
                    weatherActivity.finish();
                    return;
                }
                ToastUtils.show("请输入城市名称");
                return;
        }
    }
}
