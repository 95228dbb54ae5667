/*
 * Saves the week's timetable when index is 0, and otherwise adds a course to Friday, both acting
 * on the owning TimetableActivity's seven day adapters. Saving makes two passes over Monday to
 * Sunday: first each day's item list is checked with isCourseListValid, stopping at the first bad
 * day. Then, only if all days passed, each adapter is passed to addDaySchedule with its day label
 * and one shared BandContentTimeTable. That table is serialised with GsonHelper and stored through
 * SpUtil before the screen closes, and a day adapter that is still null aborts the click in either
 * pass.
 */
package app.click;

import android.view.View;

import app.adapter.TimetableAdapter;
import app.util.Checks;
import com.daldalin.mibandvelabox.utils.GsonHelper;
import app.adapter.ContentListAdapter;
import com.daldalin.mibandvelabox.utils.ToastUtils;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.daldalin.mibandvelabox.business.activity.TimetableActivity;
import com.daldalin.mibandvelabox.business.bean.BandContentTimeTable;

import java.util.ArrayList;
import java.util.List;

public final class TimetableSaveClickListener implements View.OnClickListener {
    public final int index;
    public final TimetableActivity activity;

    /**
     * The index is fixed for the listener's lifetime, so one instance always performs the same
     * action.
     */
    public TimetableSaveClickListener(TimetableActivity timetableActivity, int index) {
        this.index = index;
        this.activity = timetableActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stays false unless all seven days pass; every failure path only shows a toast and leaves
        // it false.
        boolean allValid = false;
        // 0 is the save action; every other index adds a Friday course.
        switch (this.index) {
            case 0:
                // The activity is read into a local once and used for both passes.
                TimetableActivity timetableActivity = this.activity;
                Checks.checkNotNullParameter(timetableActivity, "this$0");
                // Every day has to be either empty or hold only valid courses
                ContentListAdapter contentListAdapter = timetableActivity.mondayAdapter;
                // Each day is checked only after the previous one passed, so the first bad day
                // produces one toast and the rest are skipped. Example: Monday empty, Tuesday
                // holding an invalid course, Wednesday never read; allValid stays false and
                // nothing is stored.
                if (contentListAdapter != null) {
                    List items = contentListAdapter.items;
                    // An empty day counts as valid without calling isCourseListValid.
                    if (items.isEmpty() || timetableActivity.isCourseListValid(items)) {
                        ContentListAdapter contentListAdapter2 = timetableActivity.tuesdayAdapter;
                        if (contentListAdapter2 != null) {
                            List items2 = contentListAdapter2.items;
                            if (items2.isEmpty() || timetableActivity.isCourseListValid(items2)) {
                                ContentListAdapter contentListAdapter3 = timetableActivity.wednesdayAdapter;
                                if (contentListAdapter3 != null) {
                                    List items3 = contentListAdapter3.items;
                                    if (items3.isEmpty() || timetableActivity.isCourseListValid(items3)) {
                                        ContentListAdapter contentListAdapter4 = timetableActivity.thursdayAdapter;
                                        if (contentListAdapter4 != null) {
                                            List items4 = contentListAdapter4.items;
                                            if (items4.isEmpty() || timetableActivity.isCourseListValid(items4)) {
                                                ContentListAdapter contentListAdapter5 = timetableActivity.fridayAdapter;
                                                if (contentListAdapter5 != null) {
                                                    List items5 = contentListAdapter5.items;
                                                    if (items5.isEmpty() || timetableActivity.isCourseListValid(items5)) {
                                                        ContentListAdapter contentListAdapter6 = timetableActivity.saturdayAdapter;
                                                        if (contentListAdapter6 != null) {
                                                            List items6 = contentListAdapter6.items;
                                                            if (items6.isEmpty() || timetableActivity.isCourseListValid(items6)) {
                                                                ContentListAdapter contentListAdapter7 = timetableActivity.sundayAdapter;
                                                                if (contentListAdapter7 != null) {
                                                                    List items7 = contentListAdapter7.items;
                                                                    if (items7.isEmpty() || timetableActivity.isCourseListValid(items7)) {
                                                                        // Reached only when Sunday, the last day, also
                                                                        // passed.
                                                                        allValid = true;
                                                                    } else {
                                                                        // All seven days share this one message, so the
                                                                        // toast does not say which day failed.
                                                                        ToastUtils.show("请检查所有输入是否有误");
                                                                    }
                                                                } else {
                                                                    Checks.throwUninitializedPropertyAccessException("sundayAdapter");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                ToastUtils.show("请检查所有输入是否有误");
                                                            }
                                                        } else {
                                                            Checks.throwUninitializedPropertyAccessException("saturdayAdapter");
                                                            throw null;
                                                        }
                                                    } else {
                                                        ToastUtils.show("请检查所有输入是否有误");
                                                    }
                                                } else {
                                                    Checks.throwUninitializedPropertyAccessException("fridayAdapter");
                                                    throw null;
                                                }
                                            } else {
                                                ToastUtils.show("请检查所有输入是否有误");
                                            }
                                        } else {
                                            Checks.throwUninitializedPropertyAccessException("thursdayAdapter");
                                            throw null;
                                        }
                                    } else {
                                        ToastUtils.show("请检查所有输入是否有误");
                                    }
                                } else {
                                    Checks.throwUninitializedPropertyAccessException("wednesdayAdapter");
                                    throw null;
                                }
                            } else {
                                ToastUtils.show("请检查所有输入是否有误");
                            }
                        } else {
                            Checks.throwUninitializedPropertyAccessException("tuesdayAdapter");
                            throw null;
                        }
                    } else {
                        ToastUtils.show("请检查所有输入是否有误");
                    }
                } else {
                    // An uninitialised adapter is treated as an error and throws, unlike an empty
                    // list, which passes.
                    Checks.throwUninitializedPropertyAccessException("mondayAdapter");
                    throw null;
                }
                // The second pass runs only after validation, so a failed check never writes a
                // partial timetable.
                if (allValid) {
                    // A fresh table is built on every save, so nothing from an earlier attempt
                    // carries over.
                    BandContentTimeTable bandContentTimeTable = new BandContentTimeTable();
                    // The payload is tagged with this type and given an empty data list before any
                    // day is added.
                    bandContentTimeTable.setType("request_key_timetable");
                    bandContentTimeTable.setData(new ArrayList<>());
                    // Days are handed over strictly Monday to Sunday, each with its label, so
                    // whatever addDaySchedule records in the table follows that order.
                    TimetableAdapter timetableAdapter = timetableActivity.mondayAdapter;
                    if (timetableAdapter != null) {
                        // The labels are the Chinese short names for Monday to Sunday and are
                        // passed as given.
                        timetableActivity.addDaySchedule("周一", timetableAdapter, bandContentTimeTable);
                        TimetableAdapter timetableAdapter2 = timetableActivity.tuesdayAdapter;
                        if (timetableAdapter2 != null) {
                            timetableActivity.addDaySchedule("周二", timetableAdapter2, bandContentTimeTable);
                            TimetableAdapter timetableAdapter3 = timetableActivity.wednesdayAdapter;
                            if (timetableAdapter3 != null) {
                                timetableActivity.addDaySchedule("周三", timetableAdapter3, bandContentTimeTable);
                                TimetableAdapter timetableAdapter4 = timetableActivity.thursdayAdapter;
                                if (timetableAdapter4 != null) {
                                    timetableActivity.addDaySchedule("周四", timetableAdapter4, bandContentTimeTable);
                                    TimetableAdapter timetableAdapter5 = timetableActivity.fridayAdapter;
                                    if (timetableAdapter5 != null) {
                                        timetableActivity.addDaySchedule("周五", timetableAdapter5, bandContentTimeTable);
                                        TimetableAdapter timetableAdapter6 = timetableActivity.saturdayAdapter;
                                        if (timetableAdapter6 != null) {
                                            timetableActivity.addDaySchedule("周六", timetableAdapter6, bandContentTimeTable);
                                            TimetableAdapter timetableAdapter7 = timetableActivity.sundayAdapter;
                                            if (timetableAdapter7 != null) {
                                                // Sunday is the last day added; the table is
                                                // complete only after this call.
                                                timetableActivity.addDaySchedule("周日", timetableAdapter7, bandContentTimeTable);
                                                // The whole table is turned into JSON and stored
                                                // under the timetable key; only after that does the
                                                // toast show and the activity finish.
                                                SpUtil.putString("sp_key_timetable", new GsonHelper().toJson(bandContentTimeTable));
                                                ToastUtils.show("保存成功");
                                                timetableActivity.finish();
                                                return;
                                            }
                                            Checks.throwUninitializedPropertyAccessException("sundayAdapter");
                                            throw null;
                                        }
                                        Checks.throwUninitializedPropertyAccessException("saturdayAdapter");
                                        throw null;
                                    }
                                    Checks.throwUninitializedPropertyAccessException("fridayAdapter");
                                    throw null;
                                }
                                Checks.throwUninitializedPropertyAccessException("thursdayAdapter");
                                throw null;
                            }
                            Checks.throwUninitializedPropertyAccessException("wednesdayAdapter");
                            throw null;
                        }
                        Checks.throwUninitializedPropertyAccessException("tuesdayAdapter");
                        throw null;
                    }
                    Checks.throwUninitializedPropertyAccessException("mondayAdapter");
                    throw null;
                }
                // After a failed check the activity stays open, so the user can correct the
                // entries and save again.
                return;
            default:
                TimetableActivity timetableActivity2 = this.activity;
                Checks.checkNotNullParameter(timetableActivity2, "this$0");
                // Same handoff as the other day listeners: the Friday adapter goes to addCourse,
                // and a null adapter aborts the click.
                TimetableAdapter timetableAdapter8 = timetableActivity2.fridayAdapter;
                if (timetableAdapter8 != null) {
                    timetableActivity2.addCourse(timetableAdapter8);
                    return;
                } else {
                    Checks.throwUninitializedPropertyAccessException("fridayAdapter");
                    throw null;
                }
        }
    }
}
