/*
 * The band's content requests that the app answers from its own data (MyForegroundService sends
 * each as the content of {"type": key, "content": ...}):
 * - words: the chosen list's chosen week (210 words a week) from wordDbHelper, as BandContentWordWeek;
 * - brainteaser: the chosen chapter (50 a chapter) of the asset brainteaser.json;
 * - metro line: the chosen city with its lines from the asset metroline.json;
 * - history today: the events of today's month and day from the asset history_today.json
 *   ({"M-d":[{"year","title"}]});
 * - calendar (wannianli): the day's WanNianLiBean, worked out from the date: the lunar date from
 *   android.icu's ChineseCalendar, the stem-branch of year, month (by the fixed dates of the solar
 *   terms that open the months, which may be a day off) and day, the zodiac animal, the festivals,
 *   and suit/avoid by the day's officer of the twelve (建除十二神).
 */
package feature;

import android.content.Context;
import android.database.Cursor;
import android.icu.util.ChineseCalendar;

import com.daldalin.mibandvelabox.business.bean.BandContentBrainteaser;
import com.daldalin.mibandvelabox.business.bean.BandContentWordWeek;
import com.daldalin.mibandvelabox.business.bean.BrainteaserBean;
import com.daldalin.mibandvelabox.business.bean.MetroLineBean;
import com.daldalin.mibandvelabox.business.bean.WanNianLiBean;
import com.daldalin.mibandvelabox.business.activity.metroline.MetroLineListType;
import com.daldalin.mibandvelabox.core.base.MyApplication;
import com.daldalin.mibandvelabox.utils.GsonHelper;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.wearable.BrainteaserListType;

public final class ContentReplies {
    static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    static final String[] LUNAR_DAYS = {"初", "十", "廿", "三"};
    static final String DIGITS = "一二三四五六七八九十";
    /** Day of the Gregorian month on which the solar term opening a stem-branch month falls, January first. */
    static final int[] TERM_DAYS = {6, 4, 6, 5, 6, 6, 7, 8, 8, 8, 7, 7};
    static final String[] SOLAR_FESTIVALS = {"1-1 元旦", "2-14 情人节", "3-8 妇女节", "3-12 植树节", "4-1 愚人节",
            "5-1 劳动节", "5-4 青年节", "6-1 儿童节", "7-1 建党节", "8-1 建军节", "9-10 教师节", "10-1 国庆节",
            "12-24 平安夜", "12-25 圣诞节"};
    static final String[] LUNAR_FESTIVALS = {"1-1 春节", "1-15 元宵节", "2-2 龙抬头", "5-5 端午节", "7-7 七夕节",
            "7-15 中元节", "8-15 中秋节", "9-9 重阳节", "12-8 腊八节"};
    /** Suit and avoid of the twelve officers 建 除 满 平 定 执 破 危 成 收 开 闭, in that order. */
    static final String[] SUIT = {"出行 上任 祈福", "扫舍 求医 沐浴", "祭祀 开市 纳财", "修路 涂泥 平治道涂",
            "嫁娶 订盟 纳畜", "捕捉 造屋 栽种", "破屋 坏垣 求医", "安床 祭祀", "入学 开市 嫁娶", "纳财 收割 入学",
            "开市 出行 求职", "筑堤 补垣 安葬"};
    static final String[] AVOID = {"动土 开仓", "嫁娶 远行", "栽种 上任", "祈福 开渠", "诉讼 出行", "开市 移徙",
            "嫁娶 开市 出行", "登山 乘船", "诉讼", "安葬 出行", "安葬 动土", "开市 出行 求医"};

    private ContentReplies() {
    }

    public static String wordWeek(Context context) {
        String type = SpUtil.getString("sp_key_word_type", "junior");
        int week = SpUtil.getInt("sp_key_word_week_index", 0);
        List<BandContentWordWeek.WordWeek> words = new ArrayList<>();
        MyApplication application = (MyApplication) context.getApplicationContext();
        Cursor cursor = application.getWordDbHelper().getReadableDatabase()
                .rawQuery("SELECT word, translate FROM " + type + " LIMIT 210 OFFSET ?", new String[]{String.valueOf(week * 210)});
        while (cursor.moveToNext()) {
            BandContentWordWeek.WordWeek word = new BandContentWordWeek.WordWeek();
            word.setWord(cursor.getString(0));
            word.setTranslate(cursor.getString(1));
            words.add(word);
        }
        cursor.close();
        BandContentWordWeek content = new BandContentWordWeek();
        content.setType("request_key_words");
        content.setData(words);
        content.setWordType(type);
        content.setWordWeekIndex(String.valueOf(week));
        return new GsonHelper().toJson(content);
    }

    public static String brainteaser(Context context) {
        int chapter = SpUtil.getInt("sp_key_brainteaser_index", 0);
        List<BrainteaserBean> all = GsonHelper.fromAsset(context, "brainteaser.json", new BrainteaserListType().getType());
        BandContentBrainteaser content = new BandContentBrainteaser();
        content.setType("request_key_brainteaser");
        content.setChapter(String.valueOf(chapter));
        content.setData(new ArrayList<>(all.subList(Math.min(chapter * 50, all.size()), Math.min(chapter * 50 + 50, all.size()))));
        return new GsonHelper().toJson(content);
    }

    /** The chosen city with its lines, or "" when no city is chosen. */
    public static String metroLine(Context context) {
        String city = SpUtil.getString("sp_key_metro_line_city", "");
        List<MetroLineBean> lines = GsonHelper.fromAsset(context, "metroline.json", new MetroLineListType().getType());
        for (MetroLineBean line : lines) {
            if (line.getCity().equals(city)) {
                return new GsonHelper().toJson(line);
            }
        }
        return "";
    }

    public static String historyToday(Context context, Calendar day) {
        Map<String, List<Map<String, String>>> history = GsonHelper.fromAsset(context, "history_today.json",
                new TypeToken<Map<String, List<Map<String, String>>>>() {
                }.getType());
        List<Map<String, String>> events = history.get((day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH));
        return new GsonHelper().toJson(events != null ? events : new ArrayList<>());
    }

    public static String wanNianLi(Calendar day) {
        int year = day.get(Calendar.YEAR);
        int month = day.get(Calendar.MONTH) + 1;
        int date = day.get(Calendar.DAY_OF_MONTH);
        ChineseCalendar lunar = new ChineseCalendar(day.getTime());
        int cycleYear = lunar.get(ChineseCalendar.YEAR) - 1;
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDate = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        // Days since 1970-01-01; 1970-01-01 is the day 辛巳, number 17 of the sixty (甲子 = 0).
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month - 1, date);
        int dayIndex = (int) Math.floorMod(utc.getTimeInMillis() / 86400000L + 17, 60L);
        // The month branch changes on the solar term; its stem follows the stem of the solar year.
        boolean afterTerm = date >= TERM_DAYS[month - 1];
        int monthBranch = (afterTerm ? month : month + 11) % 12;
        int solarYear = month < 2 || (month == 2 && !afterTerm) ? year - 1 : year;
        int monthStem = ((solarYear - 4) % 5 * 2 + 2 + (monthBranch + 10) % 12) % 10;
        int officer = (dayIndex % 12 - monthBranch + 12) % 12;

        List<String> festivals = new ArrayList<>();
        for (String festival : SOLAR_FESTIVALS) {
            if (festival.startsWith(month + "-" + date + " ")) festivals.add(festival.substring(festival.indexOf(' ') + 1));
        }
        if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 0) {
            for (String festival : LUNAR_FESTIVALS) {
                if (festival.startsWith(lunarMonth + "-" + lunarDate + " ")) festivals.add(festival.substring(festival.indexOf(' ') + 1));
            }
            ChineseCalendar tomorrow = (ChineseCalendar) lunar.clone();
            tomorrow.add(ChineseCalendar.DAY_OF_MONTH, 1);
            if (lunarMonth == 12 && tomorrow.get(ChineseCalendar.MONTH) == 0) festivals.add("除夕");
        }

        WanNianLiBean bean = new WanNianLiBean();
        bean.setYear(String.valueOf(year));
        bean.setMonth(String.valueOf(month));
        bean.setDay(String.valueOf(date));
        bean.setlMonth((lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + LUNAR_MONTHS[lunarMonth - 1]);
        bean.setlDate(lunarDate == 10 ? "初十" : lunarDate == 20 ? "二十" : lunarDate == 30 ? "三十"
                : LUNAR_DAYS[lunarDate / 10] + DIGITS.charAt((lunarDate - 1) % 10));
        bean.setGzYear("" + STEMS.charAt(cycleYear % 10) + BRANCHES.charAt(cycleYear % 12));
        bean.setGzMonth("" + STEMS.charAt(monthStem) + BRANCHES.charAt(monthBranch));
        bean.setGzDate("" + STEMS.charAt(dayIndex % 10) + BRANCHES.charAt(dayIndex % 12));
        bean.setAnimal(String.valueOf(ANIMALS.charAt(cycleYear % 12)));
        bean.setSuit(SUIT[officer]);
        bean.setAvoid(AVOID[officer]);
        bean.setFestivalList(String.join(",", festivals));
        return new GsonHelper().toJson(bean);
    }
}
