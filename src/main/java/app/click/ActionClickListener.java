/*
 * Handles button clicks for many screens through one listener class: the action code given at
 * construction picks a branch of onClick, and the owner is cast to the screen or adapter that
 * branch expects. Save branches read the rows held by the screen's ContentListAdapter and check
 * them. They then wrap the rows in a typed content bean with a request key, turn it into a string
 * with Gson and store it under an sp_key_ preference through SpUtil before closing the screen.
 * Other branches close or start screens, return a result Intent, toggle password visibility, start
 * or stop location, or append a row. Each click runs exactly one branch, and every local flag
 * starts fresh at 1.
 */
package app.click;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.ClockInActivity;
import com.daldalin.mibandvelabox.business.activity.CountdownDayActivity;
import com.daldalin.mibandvelabox.business.activity.LightActivity;
import com.daldalin.mibandvelabox.business.activity.QrCodeActivity;
import com.daldalin.mibandvelabox.business.activity.StockActivity;
import com.daldalin.mibandvelabox.business.activity.active.ActiveActivity;
import com.daldalin.mibandvelabox.business.activity.active.ActiveMenuActivity;
import com.daldalin.mibandvelabox.business.activity.album.AlbumFolderActivity;
import com.daldalin.mibandvelabox.business.activity.album.AlbumOfflineActivity;
import com.daldalin.mibandvelabox.business.activity.config.ConfigActivity;
import com.daldalin.mibandvelabox.business.activity.cover_lyrics.CoverLyricsEditActivity;
import com.daldalin.mibandvelabox.business.activity.cover_lyrics.CoverLyricsFolderActivity;
import com.daldalin.mibandvelabox.business.activity.geography.GeographyActivity;
import com.daldalin.mibandvelabox.business.activity.gif.GifEditListActivity;
import com.daldalin.mibandvelabox.business.activity.login.ChangePasswordActivity;
import com.daldalin.mibandvelabox.business.activity.login.ForgetPasswordActivity;
import com.daldalin.mibandvelabox.business.activity.login.LoginActivity;
import com.daldalin.mibandvelabox.business.activity.login.RegisterActivity;
import com.daldalin.mibandvelabox.business.activity.marquee.MarqueeActivity;
import com.daldalin.mibandvelabox.business.activity.marquee.MarqueeListActivity;
import com.daldalin.mibandvelabox.business.activity.notepad.NotePadActivity;
import com.daldalin.mibandvelabox.business.activity.random.RandomActivity;
import com.daldalin.mibandvelabox.business.bean.BandContentClockIn;
import com.daldalin.mibandvelabox.business.bean.BandContentCountDownDay;
import com.daldalin.mibandvelabox.business.bean.BandContentLight;
import com.daldalin.mibandvelabox.business.bean.BandContentMarquee;
import com.daldalin.mibandvelabox.business.bean.BandContentStock;
import com.daldalin.mibandvelabox.business.bean.CustomWordBean;
import com.daldalin.mibandvelabox.business.customword.CustomWordActivity;
import com.daldalin.mibandvelabox.business.service.LocationService;

import app.adapter.ContentListAdapter;
import location.LocationPermissionHandler;
import app.adapter.ImagePreviewAdapter;
import app.permission.PermissionBuilder;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import app.util.Patterns;
import com.daldalin.mibandvelabox.utils.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.google.gson.Gson;

/**
 * One instance is bound to one view, and its action and owner pairing never changes. The caller
 * must pass an owner of the type that the action's branch casts to, or the click fails with a
 * ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 to 22 map to the cases below, and every other value, negative ones
     * included, falls to the default branch that adds a custom-word row.
     */
    public final int action;
    /**
     * Screen or adapter that the branch acts on; typed as Object because each action casts it to a
     * different class.
     */
    public final Object owner;

    public ActionClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The flags below are ints used as booleans, with 1 for true and 0 for false. Each belongs
        // to one or two branches and, being locals, is reset on every click.
        int nonEmpty = 1;
        // Holds the stored string for the save branches; both the empty and the non-empty path
        // assign it, so it is set before SpUtil.put runs.
        String json = null;
        int complete = 1;
        int namesFilled = 1;
        switch (this.action) {
            case 0:
                // Each branch first casts owner, then calls Intrinsics.checkNotNullParameter with
                // this$0 before doing any work.
                ClockInActivity clockInActivity = (ClockInActivity) this.owner;
                Intrinsics.checkNotNullParameter(clockInActivity, "this$0");
                // A null adapter ends the click with throw null after
                // Intrinsics.throwUninitializedPropertyAccessException, so nothing is saved and the
                // screen stays open.
                ContentListAdapter contentListAdapter = clockInActivity.clockInAdapter;
                if (contentListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clockInAdapter");
                    throw null;
                }
                List data = contentListAdapter.data;
                // An empty list skips every check and still saves, storing a bean with an empty
                // data list so that earlier entries are replaced.
                if (!data.isEmpty()) {
                    // Collects every row's title in order; the uniqueness check compares the size
                    // of what toSet returns for this list with the row count.
                    ArrayList mutableList = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));
                    Iterator titleIterator = data.iterator();
                    while (titleIterator.hasNext()) {
                        mutableList.add(((BandContentClockIn.ClockIn) titleIterator.next()).getName());
                    }
                    // titles must be unique
                    if (CollectionsKt.toSet(mutableList).size() != data.size()) {
                        ToastUtils.show("不可包含相同打卡标题");
                        return;
                    }
                    Iterator nameIterator = data.iterator();
                    // Scans all rows without stopping early; a single blank title is enough to
                    // block the save.
                    int allNamed = 1;
                    while (nameIterator.hasNext()) {
                        String name = ((BandContentClockIn.ClockIn) nameIterator.next()).getName();
                        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                        if (name.length() == 0) {
                            allNamed = 0;
                        }
                    }
                    if (allNamed == 0) {
                        ToastUtils.show("请填写完整所有信息");
                        return;
                    }
                    // The bean's data is the adapter's own row list, re-read from the activity,
                    // not the copied title list.
                    BandContentClockIn bandContentClockIn = new BandContentClockIn();
                    bandContentClockIn.setType("request_key_clock_in");
                    ContentListAdapter contentListAdapter2 = clockInActivity.clockInAdapter;
                    if (contentListAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clockInAdapter");
                        throw null;
                    }
                    bandContentClockIn.setData(contentListAdapter2.data);
                    json = new Gson().toJson(bandContentClockIn);
                } else {
                    BandContentClockIn bandContentClockIn2 = new BandContentClockIn();
                    bandContentClockIn2.setType("request_key_clock_in");
                    bandContentClockIn2.setData(new ArrayList());
                    json = new Gson().toJson(bandContentClockIn2);
                }
                // Reached by both paths. Every failed check above returns before this point, so
                // the screen closes only after a successful save.
                SpUtil.put("sp_key_clock_in", json);
                ToastUtils.show("保存成功");
                clockInActivity.finish();
                return;
            case 1:
                // Countdown and commemoration days share this branch. isCountdown picks both the
                // request key and the preference key, so the two lists are stored separately.
                CountdownDayActivity countdownDayActivity = (CountdownDayActivity) this.owner;
                Intrinsics.checkNotNullParameter(countdownDayActivity, "this$0");
                ContentListAdapter contentListAdapter3 = countdownDayActivity.countDownDaysAdapter;
                if (contentListAdapter3 != null) {
                    List data2 = contentListAdapter3.data;
                    // An empty list is saved at once, skipping the name, day and format checks.
                    if (data2.isEmpty()) {
                        BandContentCountDownDay bandContentCountDownDay = new BandContentCountDownDay();
                        // isCountdown true gives request_key_countdown_day, and false gives
                        // request_key_commemoration_day.
                        bandContentCountDownDay.setType(!countdownDayActivity.isCountdown ? "request_key_commemoration_day" : "request_key_countdown_day");
                        bandContentCountDownDay.setData(new ArrayList());
                        String emptyJson = new Gson().toJson(bandContentCountDownDay);
                        String emptyKey;
                        if (countdownDayActivity.isCountdown) {
                            emptyKey = "sp_key_countdown";
                        } else {
                            emptyKey = "sp_key_commemoration_day";
                        }
                        SpUtil.put(emptyKey, emptyJson);
                        ToastUtils.show("保存成功");
                        countdownDayActivity.finish();
                        return;
                    }
                    // A row fails if its name or its day is blank; the continue skips the failure
                    // only when both are filled.
                    Iterator dayIterator = data2.iterator();
                    while (dayIterator.hasNext()) {
                        BandContentCountDownDay.CountDownDays countDownDays = (BandContentCountDownDay.CountDownDays) dayIterator.next();
                        String name2 = countDownDays.getName();
                        Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
                        if (name2.length() != 0) {
                            String day = countDownDays.getDay();
                            Intrinsics.checkNotNullExpressionValue(day, "getDay(...)");
                            if (day.length() != 0) {
                                continue;
                            }
                        }
                        complete = 0;
                    }
                    if (complete == 0) {
                        ToastUtils.show("请填写完整所有信息");
                        return;
                    }
                    // yyyy-MM-dd
                    Pattern compile = Pattern.compile("^(\\d{4})-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])$");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                    Iterator dateIterator = data2.iterator();
                    int datesValid = 1;
                    while (dateIterator.hasNext()) {
                        String day2 = ((BandContentCountDownDay.CountDownDays) dateIterator.next()).getDay();
                        Intrinsics.checkNotNullExpressionValue(day2, "getDay(...)");
                        Matcher matcher = compile.matcher(day2);
                        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                        // A row counts as valid only when matcher.find(0) succeeds; because the
                        // pattern is anchored, the whole day string must have this form.
                        if (!matcher.find(0)) {
                            datesValid = 0;
                        }
                    }
                    // The format is checked only after every row is filled, so a blank day gives
                    // the fill-in toast, not the date-format toast.
                    if (datesValid == 0) {
                        ToastUtils.show("请检查日期格式");
                        return;
                    }
                    // Built only after both checks pass, with the adapter's list as its data.
                    BandContentCountDownDay bandContentCountDownDay2 = new BandContentCountDownDay();
                    bandContentCountDownDay2.setType(!countdownDayActivity.isCountdown ? "request_key_commemoration_day" : "request_key_countdown_day");
                    ContentListAdapter contentListAdapter4 = countdownDayActivity.countDownDaysAdapter;
                    if (contentListAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("countDownDaysAdapter");
                        throw null;
                    }
                    bandContentCountDownDay2.setData(contentListAdapter4.data);
                    String countdownJson = new Gson().toJson(bandContentCountDownDay2);
                    String countdownKey;
                    if (countdownDayActivity.isCountdown) {
                        countdownKey = "sp_key_countdown";
                    } else {
                        countdownKey = "sp_key_commemoration_day";
                    }
                    // For example, isCountdown true writes under sp_key_countdown, and false
                    // writes under sp_key_commemoration_day.
                    SpUtil.put(countdownKey, countdownJson);
                    ToastUtils.show("保存成功");
                    countdownDayActivity.finish();
                    return;
                }
                // Reached only when the adapter was already null at the start of this branch.
                Intrinsics.throwUninitializedPropertyAccessException("countDownDaysAdapter");
                throw null;
            case 2:
                LightActivity lightActivity = (LightActivity) this.owner;
                Intrinsics.checkNotNullParameter(lightActivity, "this$0");
                // Light settings are saved without any checks: speedMode and colorHex are copied
                // as they stand into a single Light object rather than a list.
                BandContentLight bandContentLight = new BandContentLight();
                bandContentLight.setType("request_key_light");
                BandContentLight.Light light = new BandContentLight.Light();
                light.setSpeed(lightActivity.speedMode);
                light.setColor(lightActivity.colorHex);
                bandContentLight.setData(light);
                SpUtil.put("sp_key_light", new Gson().toJson(bandContentLight));
                ToastUtils.show("保存成功");
                lightActivity.finish();
                return;
            case 3:
                QrCodeActivity qrCodeActivity = (QrCodeActivity) this.owner;
                Intrinsics.checkNotNullParameter(qrCodeActivity, "this$0");
                // Closes the screen without storing anything; the other close-only branches below
                // work the same way.
                qrCodeActivity.finish();
                return;
            case 4:
                StockActivity stockActivity = (StockActivity) this.owner;
                Intrinsics.checkNotNullParameter(stockActivity, "this$0");
                ContentListAdapter contentListAdapter5 = stockActivity.stockAdapter;
                if (contentListAdapter5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stockAdapter");
                    throw null;
                }
                List data3 = contentListAdapter5.data;
                // Same shape as the clock-in save but without a uniqueness check: an empty list
                // stores empty data, and otherwise every stock needs a name.
                if (data3.isEmpty()) {
                    BandContentStock bandContentStock = new BandContentStock();
                    bandContentStock.setType("request_key_list_stock");
                    bandContentStock.setData(new ArrayList());
                    json = new Gson().toJson(bandContentStock);
                } else {
                    Iterator stockIterator = data3.iterator();
                    while (stockIterator.hasNext()) {
                        String name3 = ((BandContentStock.Stock) stockIterator.next()).getName();
                        Intrinsics.checkNotNullExpressionValue(name3, "getName(...)");
                        if (name3.length() == 0) {
                            namesFilled = 0;
                        }
                    }
                    // A blank name returns before anything is stored, so the screen stays open for
                    // the row to be filled.
                    if (namesFilled == 0) {
                        ToastUtils.show("请填写完整股票信息");
                        return;
                    }
                    BandContentStock bandContentStock2 = new BandContentStock();
                    bandContentStock2.setType("request_key_list_stock");
                    ContentListAdapter contentListAdapter6 = stockActivity.stockAdapter;
                    if (contentListAdapter6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stockAdapter");
                        throw null;
                    }
                    bandContentStock2.setData(contentListAdapter6.data);
                    json = new Gson().toJson(bandContentStock2);
                }
                // Shared by both paths; stored under sp_key_stock_list with the request key
                // request_key_list_stock.
                SpUtil.put("sp_key_stock_list", json);
                ToastUtils.show("保存成功");
                stockActivity.finish();
                return;
            case 5:
                ActiveActivity activeActivity = (ActiveActivity) this.owner;
                Intrinsics.checkNotNullParameter(activeActivity, "this$0");
                activeActivity.finish();
                return;
            case 6:
                ActiveMenuActivity activeMenuActivity = (ActiveMenuActivity) this.owner;
                Intrinsics.checkNotNullParameter(activeMenuActivity, "this$0");
                // Opens ActiveActivity on top of the menu; finish is not called, so the menu stays
                // in the back stack.
                activeMenuActivity.startActivity(new Intent(activeMenuActivity, ActiveActivity.class));
                return;
            case 7:
                AlbumFolderActivity albumFolderActivity = (AlbumFolderActivity) this.owner;
                Intrinsics.checkNotNullParameter(albumFolderActivity, "this$0");
                albumFolderActivity.finish();
                return;
            case 8:
                AlbumOfflineActivity albumOfflineActivity = (AlbumOfflineActivity) this.owner;
                Intrinsics.checkNotNullParameter(albumOfflineActivity, "this$0");
                // Only installs a ClickHandler with code 6 on addButton and starts nothing else; a
                // null addButton makes the click a no-op.
                ImageView imageView = albumOfflineActivity.addButton;
                if (imageView != null) {
                    imageView.setOnClickListener(new ClickHandler(albumOfflineActivity, 6));
                    return;
                }
                return;
            case 9:
                ConfigActivity configActivity = (ConfigActivity) this.owner;
                Intrinsics.checkNotNullParameter(configActivity, "this$0");
                configActivity.finish();
                return;
            case 10:
                CoverLyricsEditActivity coverLyricsEditActivity = (CoverLyricsEditActivity) this.owner;
                Intrinsics.checkNotNullParameter(coverLyricsEditActivity, "this$0");
                // Clears the lyrics field; a null lyricsEdit leaves the click without effect.
                EditText editText = coverLyricsEditActivity.lyricsEdit;
                if (editText != null) {
                    editText.setText("");
                    return;
                }
                return;
            case 11:
                CoverLyricsFolderActivity coverLyricsFolderActivity = (CoverLyricsFolderActivity) this.owner;
                Intrinsics.checkNotNullParameter(coverLyricsFolderActivity, "this$0");
                coverLyricsFolderActivity.finish();
                return;
            case 12:
                GeographyActivity geographyActivity = (GeographyActivity) this.owner;
                Intrinsics.checkNotNullParameter(geographyActivity, "this$0");
                // When location is active, stops LocationService, restores the button's text and
                // background, and clears locationActive. Otherwise it goes on to ask for
                // permissions instead of starting anything here.
                if (geographyActivity.locationActive) {
                    geographyActivity.stopService(new Intent(geographyActivity, LocationService.class));
                    TextView textView = geographyActivity.openLocationButton;
                    if (textView != null) {
                        textView.setText(geographyActivity.getString(R.string.open_location));
                    }
                    TextView textView2 = geographyActivity.openLocationButton;
                    if (textView2 != null) {
                        textView2.setBackground(geographyActivity.getDrawable(R.drawable.shape_button_round_light_blue));
                    }
                    geographyActivity.locationActive = false;
                    return;
                }
                // Fine and coarse location are requested together; the foreground LocationService
                // needs no background location. The outcome goes to a LocationPermissionHandler
                // wrapped in a QrCodeResultListener with code 3, so locationActive is never set to
                // true in this branch.
                PermissionBuilder permission = new PermissionBuilder(geographyActivity);
                permission.setLogging(true);
                permission.request("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").subscribe(new QrCodeResultListener(new LocationPermissionHandler(geographyActivity), 3));
                return;
            case 13:
                GifEditListActivity gifEditListActivity = (GifEditListActivity) this.owner;
                Intrinsics.checkNotNullParameter(gifEditListActivity, "this$0");
                // Opens a fixed web page through a VIEW intent marked as browsable.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://docsmall.com/gif-compress"));
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starts only if some activity resolves the intent, so a device with no browser
                // gets neither an error nor any feedback.
                if (intent.resolveActivity(gifEditListActivity.getPackageManager()) != null) {
                    gifEditListActivity.startActivity(intent);
                    return;
                }
                return;
            case 14:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.owner;
                Intrinsics.checkNotNullParameter(changePasswordActivity, "this$0");
                changePasswordActivity.finish();
                return;
            case 15:
                ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) this.owner;
                Intrinsics.checkNotNullParameter(forgetPasswordActivity, "this$0");
                // With a null emailInput, emailText stays null and String.valueOf turns it into
                // the text null before the email check.
                EditText editText2 = forgetPasswordActivity.emailInput;
                Object emailText = null;
                if (editText2 != null) {
                    emailText = editText2.getText();
                }
                String email = StringsKt.trim(String.valueOf(emailText)).toString();
                // An invalid address stops here with the error_email string; no request is sent
                // and the code button is left unchanged.
                if (!Patterns.isEmail(email)) {
                    ToastUtils.show(forgetPasswordActivity.getString(R.string.error_email));
                    return;
                }
                // The request goes through the view model first. Then the code button is disabled
                // and shows 60s before countDownTimer starts, and a disabled button receives no
                // further taps.
                forgetPasswordActivity.getViewModel().sendVerificationCode(email);
                TextView textView3 = forgetPasswordActivity.getCodeButton;
                if (textView3 != null) {
                    textView3.setEnabled(false);
                }
                TextView textView4 = forgetPasswordActivity.getCodeButton;
                if (textView4 != null) {
                    textView4.setText("60s");
                }
                forgetPasswordActivity.countDownTimer.start();
                return;
            case 16:
                LoginActivity loginActivity = (LoginActivity) this.owner;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // passwordVisible decides the state: each click flips it and sets the matching
                // icon and transformation, PasswordTransformationMethod to mask and
                // HideReturnsTransformationMethod to show plain text.
                if (loginActivity.passwordVisible) {
                    loginActivity.passwordVisible = false;
                    ImageView imageView2 = loginActivity.passwordToggle;
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.password_dismiss);
                    }
                    EditText editText3 = loginActivity.passwordInput;
                    if (editText3 != null) {
                        editText3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                } else {
                    loginActivity.passwordVisible = true;
                    ImageView imageView3 = loginActivity.passwordToggle;
                    if (imageView3 != null) {
                        imageView3.setImageResource(R.drawable.password_show);
                    }
                    EditText editText4 = loginActivity.passwordInput;
                    if (editText4 != null) {
                        editText4.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                }
                // Runs after either branch; for example, with text of length 7, setSelection(7)
                // places the cursor after the last character.
                EditText editText5 = loginActivity.passwordInput;
                if (editText5 != null) {
                    Editable text = editText5.getText();
                    Integer textLength = null;
                    if (text != null) {
                        textLength = Integer.valueOf(text.length());
                    }
                    Intrinsics.checkNotNull(textLength);
                    // keep the cursor at the end
                    editText5.setSelection(textLength.intValue());
                    return;
                }
                return;
            case 17:
                RegisterActivity registerActivity = (RegisterActivity) this.owner;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                // Starts the login screen and then finishes registration, so pressing back from
                // login does not return here.
                registerActivity.startActivity(new Intent(registerActivity, LoginActivity.class));
                registerActivity.finish();
                return;
            case 18:
                MarqueeActivity marqueeActivity = (MarqueeActivity) this.owner;
                Intrinsics.checkNotNullParameter(marqueeActivity, "this$0");
                // Speed and color go back to the calling screen with RESULT_OK under
                // result_speed and result_color, and nothing is stored in preferences here.
                marqueeActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("result_speed", marqueeActivity.speed).putExtra("result_color", marqueeActivity.color));
                marqueeActivity.finish();
                return;
            case 19:
                MarqueeListActivity marqueeListActivity = (MarqueeListActivity) this.owner;
                Intrinsics.checkNotNullParameter(marqueeListActivity, "this$0");
                // The marquee save follows the stock pattern: an empty list is saved as empty
                // data, and otherwise every marquee needs a name before it is stored under
                // sp_key_marquee.
                ContentListAdapter contentListAdapter7 = marqueeListActivity.marqueeAdapter;
                if (contentListAdapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("marqueeAdapter");
                    throw null;
                }
                List data4 = contentListAdapter7.data;
                if (data4.isEmpty()) {
                    BandContentMarquee bandContentMarquee = new BandContentMarquee();
                    bandContentMarquee.setType("request_key_marquee");
                    bandContentMarquee.setData(new ArrayList());
                    json = new Gson().toJson(bandContentMarquee);
                } else {
                    Iterator marqueeIterator = data4.iterator();
                    while (marqueeIterator.hasNext()) {
                        String name4 = ((BandContentMarquee.Marquee) marqueeIterator.next()).getName();
                        Intrinsics.checkNotNullExpressionValue(name4, "getName(...)");
                        if (name4.length() == 0) {
                            namesFilled = 0;
                        }
                    }
                    if (namesFilled == 0) {
                        ToastUtils.show("请填写完整跑马灯信息");
                        return;
                    }
                    BandContentMarquee bandContentMarquee2 = new BandContentMarquee();
                    bandContentMarquee2.setType("request_key_marquee");
                    ContentListAdapter contentListAdapter8 = marqueeListActivity.marqueeAdapter;
                    if (contentListAdapter8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("marqueeAdapter");
                        throw null;
                    }
                    bandContentMarquee2.setData(contentListAdapter8.data);
                    json = new Gson().toJson(bandContentMarquee2);
                }
                SpUtil.put("sp_key_marquee", json);
                ToastUtils.show("保存成功");
                marqueeListActivity.finish();
                return;
            case 20:
                NotePadActivity notePadActivity = (NotePadActivity) this.owner;
                Intrinsics.checkNotNullParameter(notePadActivity, "this$0");
                // Only a non-empty note is returned. It goes back under result_notepad with
                // RESULT_OK and the screen closes; otherwise a prompt toast keeps the screen open.
                EditText editText6 = notePadActivity.editText;
                Object noteText = null;
                if (editText6 != null) {
                    Editable text2 = editText6.getText();
                    if (text2 != null) {
                        noteText = StringsKt.trim(text2);
                    }
                }
                String note = String.valueOf(noteText);
                if (note.length() <= 0) {
                    nonEmpty = 0;
                }
                if (nonEmpty != 0) {
                    ToastUtils.show("设置成功");
                    notePadActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("result_notepad", note));
                    notePadActivity.finish();
                    return;
                }
                ToastUtils.show("请输入记事项");
                return;
            case 21:
                RandomActivity randomActivity = (RandomActivity) this.owner;
                Intrinsics.checkNotNullParameter(randomActivity, "this$0");
                // The raw input string, not the split list, is what goes back under result_random;
                // the split only decides whether the input is accepted.
                EditText editText7 = randomActivity.randomInput;
                Object namesText = null;
                if (editText7 != null) {
                    Editable text3 = editText7.getText();
                    if (text3 != null) {
                        namesText = StringsKt.trim(text3);
                    }
                }
                // An empty input gets the enter-a-list toast, and a non-empty one is split before
                // it is accepted.
                String nameList = String.valueOf(namesText);
                if (nameList.length() <= 0) {
                    nonEmpty = 0;
                }
                String message;
                if (nonEmpty != 0) {
                    // names are separated by '#'
                    List list = StringsKt.split(nameList, new String[]{"#"}, false, 0);
                    // Empty parts, as in "#" or "a##", are not names.
                    ArrayList names = new ArrayList(list);
                    names.removeAll(Collections.singleton(""));
                    if (!names.isEmpty()) {
                        ToastUtils.show("设置成功");
                        randomActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("result_random", nameList));
                        randomActivity.finish();
                        return;
                    }
                    message = "请检查人员输入";
                } else {
                    message = "请输入人员名单";
                }
                // One toast call serves both rejection messages chosen above.
                ToastUtils.show(message);
                return;
            case 22:
                ImagePreviewAdapter imagePreviewAdapter = (ImagePreviewAdapter) this.owner;
                Intrinsics.checkNotNullParameter(imagePreviewAdapter, "this$0");
                // Forwards the click to the adapter's listener without any position; when no
                // listener is set, the click does nothing.
                ImagePreviewAdapter.OnItemClickListener onItemClickListener = imagePreviewAdapter.listener;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                    return;
                }
                return;
            default:
                // Any action outside 0 to 22 lands here and appends a blank CustomWordBean row to
                // wordAdapter; a null adapter ends with throw null after
                // Intrinsics.throwUninitializedPropertyAccessException.
                CustomWordActivity customWordActivity = (CustomWordActivity) this.owner;
                Intrinsics.checkNotNullParameter(customWordActivity, "this$0");
                ContentListAdapter contentListAdapter9 = customWordActivity.wordAdapter;
                if (contentListAdapter9 != null) {
                    contentListAdapter9.add(new CustomWordBean());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("customWordAdapter");
                    throw null;
                }
        }
    }
}
