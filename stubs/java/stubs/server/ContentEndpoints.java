/*
 * The content part of StubServer: stands in for the outside services the band content comes from,
 * which cannot be reached here. Tests and runs reach the absolute URLs of the code by storing this
 * server's URL under the original URL (ApiClient.url reads SpUtil.getString(url, url)); each path
 * here is the original URL's path:
 * - /dsapi (open.iciba.com): the day's sentence as plain text in <p>..</p>, picked by the date;
 * - /api/weather: ?city=&key= or ?longitude=&latitude= (nearest known city); {code, message,
 *   data:{city, data:[7 days from today]}}, temperatures worked out from the city's latitude and
 *   the day of the year; an unknown city answers code 404;
 * - /api/horoscope: ?type=<sign>&time=; {data:{time,title,shortcomment,fortunetext{..},luckycolor,
 *   luckyconstellation,luckynumber,fortune{..}}} worked out from the sign and the date; an unknown
 *   sign answers data null;
 * - /api/news/getTodayNews (the app's own server; never 401): {code,message,data:{createTime,
 *   news:"a&b&c"}}, the date line and headlines picked by the date;
 * - /service/regeo (ditu.amap.com): ?longitude=&latitude=; {status, data:{desc}}, the address
 *   worked out as the nearest known city with direction and distance.
 */
package stubs.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Request;

public class ContentEndpoints {

    /** Known cities: name, latitude, longitude. */
    static final Object[][] CITIES = {
            {"北京", 39.9042, 116.4074}, {"上海", 31.2304, 121.4737}, {"广州", 23.1291, 113.2644},
            {"深圳", 22.5431, 114.0579}, {"杭州", 30.2741, 120.1551}, {"南京", 32.0603, 118.7969},
            {"天津", 39.0842, 117.2009}, {"武汉", 30.5928, 114.3055}, {"成都", 30.5728, 104.0668},
            {"重庆", 29.5630, 106.5516}, {"西安", 34.3416, 108.9398}, {"哈尔滨", 45.8038, 126.5350},
            {"昆明", 25.0389, 102.7183}, {"乌鲁木齐", 43.8256, 87.6168}, {"拉萨", 29.6500, 91.1000},
            {"三亚", 18.2528, 109.5119}};
    static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    static final String[] SENTENCES = {
            "Where there is a will, there is a way. 有志者，事竟成。",
            "Every day is a new beginning. 每一天都是新的开始。",
            "Knowledge is power. 知识就是力量。",
            "A journey of a thousand miles begins with a single step. 千里之行，始于足下。",
            "Time and tide wait for no man. 岁月不待人。",
            "Practice makes perfect. 熟能生巧。",
            "The early bird catches the worm. 早起的鸟儿有虫吃。"};
    static final String[] HEADLINES = {
            "多地迎来降温天气，注意添衣保暖", "新一批科普场馆向公众免费开放", "城市地铁新线路开通试运营",
            "全民健身活动在各地举行", "图书馆延长夜间开放时间", "新能源汽车充电设施持续完善",
            "多地公布中小学假期安排", "博物馆推出线上展览"};
    static final String[] WEATHER = {"晴", "多云", "阴", "小雨", "中雨", "雷阵雨"};
    static final String[] COLORS = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色"};
    static final String[] LEVELS = {"波折较多，宜守不宜攻", "略有阻滞，放慢节奏为好", "平稳顺遂，按部就班即可",
            "状态良好，可主动争取", "运势极佳，把握良机"};
    static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    ContentEndpoints(StubServer server) {
        server.handle("/dsapi", this::dailySentence);
        server.handle("/api/weather", this::weather);
        server.handle("/api/horoscope", this::horoscope);
        server.handle("/api/news/getTodayNews", this::todayNews);
        server.handle("/service/regeo", this::reverseGeocode);
    }

    /**
     * The sentence cycles through the seven fixed ones by day of the year (day 10 gives index 10 %
     * 7 = 3), whereas the real daily-sentence service publishes a new sentence each day.
     */
    private Reply dailySentence(Request request) {
        LocalDate today = LocalDate.now();
        return Reply.text("text/plain; charset=utf-8", "<p>" + SENTENCES[today.getDayOfYear() % SENTENCES.length] + "</p>");
    }

    /**
     * Forecasts here are computed from the city's latitude, the day of the year and string hashes,
     * so one city on one date always gets the same seven days, whereas a real weather service
     * reports actual forecasts.
     */
    private Reply weather(Request request) {
        Object[] city = request.param("city") != null ? cityNamed(request.param("city"))
                : nearestCity(request.param("latitude"), request.param("longitude"));
        if (city == null) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 404);
            answer.put("message", "city not found: " + request.param("city"));
            return Reply.json(answer);
        }
        double latitude = (Double) city[1];
        List<Map<String, Object>> days = new ArrayList<>();
        LocalDate day = LocalDate.now();
        for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
            // Yearly mean and swing by latitude, coldest in mid January, plus a day-to-day change.
            double mean = 26 - 0.5 * (latitude - 18);
            double swing = 4 + 0.45 * (latitude - 18);
            int change = Math.floorMod((city[0] + day.toString()).hashCode(), 7) - 3;
            long temperature = Math.round(mean - swing * Math.cos(2 * Math.PI * (day.getDayOfYear() - 15) / 365.0)) + change;
            String weather = WEATHER[Math.floorMod((day + "" + city[0]).hashCode(), WEATHER.length)];
            if (temperature < 2 && weather.endsWith("雨")) weather = "小雪";
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("date", day.toString());
            entry.put("week", WEEK[day.getDayOfWeek().getValue() - 1]);
            entry.put("wea", weather);
            entry.put("tem_day", String.valueOf(temperature + 4));
            entry.put("tem_night", String.valueOf(temperature - 4));
            entry.put("humidity", String.valueOf(40 + Math.floorMod((day + "h" + city[0]).hashCode(), 50)));
            days.add(entry);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("city", city[0]);
        data.put("data", days);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("message", "ok");
        answer.put("data", data);
        return Reply.json(answer);
    }

    private Reply horoscope(Request request) {
        String sign = request.param("type");
        Map<String, Object> answer = new LinkedHashMap<>();
        int signIndex = sign == null ? -1 : java.util.Arrays.asList(SIGNS).indexOf(sign);
        if (signIndex < 0) {
            answer.put("data", null);
            return Reply.json(answer);
        }
        String date = LocalDate.now().toString();
        String[] aspects = {"all", "work", "money", "health", "love"};
        String[] names = {"综合运势", "工作运", "财运", "健康运", "爱情运"};
        Map<String, Object> texts = new LinkedHashMap<>();
        Map<String, Object> stars = new LinkedHashMap<>();
        for (int i = 0; i < aspects.length; i++) {
            int star = Math.floorMod((sign + date + aspects[i]).hashCode(), 5) + 1;
            stars.put(aspects[i], star);
            texts.put(aspects[i], sign + "今日" + names[i] + LEVELS[star - 1] + "。");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("time", date);
        data.put("title", sign);
        data.put("shortcomment", LEVELS[(Integer) stars.get("all") - 1]);
        data.put("fortunetext", texts);
        data.put("luckycolor", COLORS[Math.floorMod((sign + date + "color").hashCode(), COLORS.length)]);
        data.put("luckyconstellation", SIGNS[(signIndex + 1 + Math.floorMod((date + sign).hashCode(), 11)) % 12]);
        data.put("luckynumber", String.valueOf(Math.floorMod((sign + date + "number").hashCode(), 9) + 1));
        data.put("fortune", stars);
        answer.put("data", data);
        return Reply.json(answer);
    }

    private Reply todayNews(Request request) {
        LocalDateTime now = LocalDateTime.now();
        LocalDate today = now.toLocalDate();
        StringBuilder news = new StringBuilder(today.format(DateTimeFormatter.ofPattern("yyyy年M月d日"))
                + "，" + WEEK[today.getDayOfWeek().getValue() - 1]);
        for (int i = 0; i < 3; i++) {
            news.append('&').append(i + 1).append("、").append(HEADLINES[(today.getDayOfYear() + i * 3) % HEADLINES.length]);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("createTime", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        data.put("news", news.toString());
        return Reply.ok("ok", data);
    }

    /**
     * Only the sixteen cities in CITIES are known, so any point is described as the nearest of
     * them plus a compass direction and a straight-line distance (about 111 km per degree),
     * whereas a real reverse geocoder returns the actual address of the point.
     */
    private Reply reverseGeocode(Request request) {
        Object[] city = nearestCity(request.param("latitude"), request.param("longitude"));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (city == null) {
            answer.put("status", "0");
            answer.put("data", null);
            return Reply.json(answer);
        }
        double latitude = Double.parseDouble(request.param("latitude"));
        double longitude = Double.parseDouble(request.param("longitude"));
        double north = (latitude - (Double) city[1]) * 111.0;
        double east = (longitude - (Double) city[2]) * 111.0 * Math.cos(Math.toRadians(latitude));
        double distance = Math.hypot(north, east);
        String direction = DIRECTIONS[(int) Math.floorMod(Math.round(Math.toDegrees(Math.atan2(east, north)) / 45.0), 8)];
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("desc", distance < 1 ? city[0] + "市中心" : String.format("%s市中心%s方向%.1f公里", city[0], direction, distance));
        answer.put("status", "1");
        answer.put("data", data);
        return Reply.json(answer);
    }

    static Object[] cityNamed(String name) {
        for (Object[] city : CITIES) {
            if (name.equals(city[0]) || name.equals(city[0] + "市")) return city;
        }
        return null;
    }

    /** The known city nearest to the coordinates, or null when they are not numbers. */
    static Object[] nearestCity(String latitude, String longitude) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(latitude);
            lon = Double.parseDouble(longitude);
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
        Object[] nearest = null;
        double best = Double.MAX_VALUE;
        for (Object[] city : CITIES) {
            double d = Math.hypot(lat - (Double) city[1], (lon - (Double) city[2]) * Math.cos(Math.toRadians(lat)));
            if (d < best) {
                best = d;
                nearest = city;
            }
        }
        return nearest;
    }
}
