/*
 * The orders and app-store part of StubServer (stands in for the app server's orders and app pages):
 * getOrderByUserId, insertOrder, selectAppPages, and the pictures, videos and downloads the store
 * records point at (all on this server). State in memory: orders of the seeded user covering every
 * device type, none of them active, the order numbers that were paid (empty at start and after
 * reset), and 12 store records. A billing stand-in answers unpaid: a new order number that was not
 * paid is recorded as applying and answered with data null, so the app keeps no device type. Nothing
 * here marks an order paid or active; only test code does, through the package-private paid and find.
 */
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Request;

public class StoreEndpoints implements StubServer.Area {

    /** Order states as the app shows them: 0 not active, 1 applying (new orders), 2 active, 3 failed. */
    public static final int STATE_NEW = 1;
    public static final int STATE_ACTIVE = 2;
    public static final int APP_COUNT = 12;

    static final class Order {
        String orderId;
        Long userId;
        Integer deviceType;
        Integer activeState;
    }

    static final class Link {
        int linkType;
        String linkUrl;
    }

    static final class App {
        String appId;
        String appName;
        String appType;
        String appVersion;
        String appIntro;
        String appDetail;
        String appIconUrl;
        List<String> appGallery;
        int appOrFace;
        boolean hasPhoneClient;
        int sortIndex;
        List<Integer> supportDevices;
        String videoWebUrl;
        List<Link> downloadLinkList;
    }

    private final StubServer server;
    private final List<Order> orders = new ArrayList<>();
    final Set<String> paid = new HashSet<>();
    private final List<App> apps = new ArrayList<>();
    private byte[] png;

    StoreEndpoints(StubServer server) {
        this.server = server;
        server.addArea(this);
        reset();
        server.handleProtected("/api/orders/getOrderByUserId", this::getOrderByUserId);
        server.handleProtected("/api/orders/insertOrder", this::insertOrder);
        server.handleProtected("/api/app/selectAppPages", this::selectAppPages);
        server.handle("/img/", r -> new Reply(200, "image/png", png()));
        server.handle("/download/", r -> Reply.text("application/octet-stream", "download " + r.path));
        server.handle("/video/", r -> Reply.text("text/html; charset=utf-8", "<html><body>video " + r.path + "</body></html>"));
    }

    /** Not active, applying, failed: the server never starts with an active (paid) order. */
    private static final int[] SEED_STATES = {0, 1, 3};

    @Override
    public synchronized void reset() {
        orders.clear();
        paid.clear();
        for (int type = 0; type <= 8; type++) {
            addOrder(String.format("SEED%012d", type), 1L, type, SEED_STATES[type % 3]);
        }
        apps.clear();
        for (int i = 1; i <= APP_COUNT; i++) {
            App app = new App();
            app.appId = "app" + i;
            app.appOrFace = i % 3 == 0 ? 1 : 0;
            app.appName = (app.appOrFace == 0 ? "应用" : "表盘") + i;
            app.appType = app.appOrFace == 0 ? "工具" : "表盘";
            app.appVersion = "1." + i + ".0";
            app.appIntro = "简介" + i;
            app.appDetail = "详情" + i;
            app.appIconUrl = "img/icon" + i + ".png";
            app.appGallery = Arrays.asList("img/app" + i + "-1.png", "img/app" + i + "-2.png", "img/app" + i + "-3.png");
            app.hasPhoneClient = i % 2 == 1;
            app.sortIndex = i;
            app.supportDevices = Arrays.asList(i % 9, (i + 1) % 9);
            app.videoWebUrl = "video/" + app.appId;
            app.downloadLinkList = new ArrayList<>();
            for (int type = 0; type <= 2; type++) {
                Link link = new Link();
                link.linkType = type;
                link.linkUrl = "download/" + app.appId + "/" + type;
                app.downloadLinkList.add(link);
            }
            apps.add(app);
        }
    }

    private synchronized Order addOrder(String orderId, Long userId, Integer deviceType, Integer activeState) {
        Order order = new Order();
        order.orderId = orderId;
        order.userId = userId;
        order.deviceType = deviceType;
        order.activeState = activeState;
        orders.add(order);
        return order;
    }

    synchronized Order find(String orderId) {
        for (Order order : orders) {
            if (order.orderId.equals(orderId)) return order;
        }
        return null;
    }

    /** The state of an order, or null when there is none with that id. */
    public synchronized Integer activeStateOf(String orderId) {
        Order order = find(orderId);
        return order == null ? null : order.activeState;
    }

    private synchronized Reply getOrderByUserId(Request r) {
        long userId = Long.parseLong(r.param("userId"));
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.userId == userId) list.add(order);
        }
        return Reply.ok("成功", list);
    }

    private synchronized Reply insertOrder(Request r) {
        Order body = r.json(Order.class);
        if (body.orderId == null || body.orderId.length() != 16) return Reply.fail(400, "订单号须为16位");
        if (activeStateOf(body.orderId) != null) return Reply.fail(400, "该订单号已提交过");
        if (body.userId == null || body.userId.longValue() != r.userId) return Reply.fail(403, "用户不符");
        addOrder(body.orderId, body.userId, body.deviceType, STATE_NEW);
        if (!paid.contains(body.orderId)) return Reply.ok("提交成功，等待激活", null);
        return Reply.ok("成功", "提交成功，等待激活");
    }

    private Reply selectAppPages(Request r) {
        int pageNumber = Integer.parseInt(r.param("pageNumber"));
        int pageSize = Integer.parseInt(r.param("pageSize"));
        List<App> records = new ArrayList<>();
        int total;
        synchronized (this) {
            total = apps.size();
            int from = Math.max(0, (pageNumber - 1) * pageSize);
            for (int i = from; i < Math.min(total, from + pageSize); i++) records.add(absolute(apps.get(i)));
        }
        Map<String, Object> page = new HashMap<>();
        page.put("current", pageNumber);
        page.put("pages", (long) ((total + pageSize - 1) / pageSize));
        page.put("total", total);
        page.put("records", records);
        return Reply.ok("成功", page);
    }

    /** A copy of a record with its links made absolute URLs on this server. */
    private App absolute(App app) {
        App copy = StubServer.GSON.fromJson(StubServer.GSON.toJson(app), App.class);
        copy.appIconUrl = server.url(app.appIconUrl);
        copy.appGallery = new ArrayList<>();
        for (String path : app.appGallery) copy.appGallery.add(server.url(path));
        copy.videoWebUrl = server.url(app.videoWebUrl);
        for (Link link : copy.downloadLinkList) link.linkUrl = server.url(link.linkUrl);
        return copy;
    }

    private synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, 0x3366cc);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
        }
        return png;
    }
}
