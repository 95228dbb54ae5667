/*
 * The account part of StubServer (stands in for the app server's users, e-mail codes, tokens and
 * update check): login, getCaptcha, register, resetPassword, setPasswordByEmail, getUserInfo, logout,
 * check-update. State in memory; one seeded user.
 */
package stubs.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Request;

public class AccountEndpoints implements StubServer.Area {

    public static final String SEED_EMAIL = "demo@example.com";
    public static final String SEED_NAME = "demo";
    public static final String SEED_PASSWORD = "demo1234";

    static final class User {
        long userId;
        String email;
        String userName;
        String userPassword;
    }

    static final class RegisterBody {
        String email;
        String userName;
        String userPassword;
        String verificationCode;
    }

    private final StubServer server;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId;
    private int serverVersionCode;
    private String serverVersionName;

    AccountEndpoints(StubServer server) {
        this.server = server;
        server.addArea(this);
        reset();
        server.handle("/api/users/email/login", this::login);
        server.handle("/api/users/getCaptcha", this::getCaptcha);
        server.handle("/api/users/email/register", this::register);
        server.handle("/api/users/email/resetPassword", this::resetPassword);
        server.handleProtected("/api/users/setPasswordByEmail", this::setPasswordByEmail);
        server.handleProtected("/api/users/getUserInfo", this::getUserInfo);
        server.handleProtected("/api/auth/logout", this::logout);
        server.handle("/api/app/check-update", this::checkUpdate);
    }

    @Override
    public synchronized void reset() {
        users.clear();
        codes.clear();
        nextUserId = 1;
        serverVersionCode = 1;
        serverVersionName = "1.0.0";
        addUser(SEED_EMAIL, SEED_NAME, SEED_PASSWORD);
    }

    /** Adds a user; answers its id. */
    public synchronized long addUser(String email, String userName, String password) {
        User user = new User();
        user.userId = nextUserId++;
        user.email = email;
        user.userName = userName;
        user.userPassword = password;
        users.put(email, user);
        return user.userId;
    }

    /** The code last issued for an e-mail (also logged when issued), or null. */
    public String codeFor(String email) {
        return codes.get(email);
    }

    /** The password the server holds for an e-mail, or null. */
    public String passwordOf(String email) {
        User user = users.get(email);
        return user == null ? null : user.userPassword;
    }

    /** The version check-update offers; updateRequired = this code > the app's code. */
    public synchronized void setServerVersion(int versionCode, String versionName) {
        serverVersionCode = versionCode;
        serverVersionName = versionName;
    }

    private Map<String, Object> userInfo(User user, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("userId", user.userId);
        map.put("email", user.email);
        map.put("userName", user.userName);
        return map;
    }

    private Reply login(Request r) {
        User user = users.get(String.valueOf(r.param("email")));
        if (user == null || !user.userPassword.equals(r.param("userPassword"))) {
            return Reply.fail(400, "邮箱或密码错误");
        }
        return Reply.ok("登录成功", userInfo(user, server.issueToken(user.userId)));
    }

    private Reply getCaptcha(Request r) {
        String email = r.param("emailAccount");
        if (email == null || email.isEmpty()) return Reply.fail(400, "邮箱不能为空");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(email, code);
        // The code is only logged and kept for codeFor; no e-mail goes out, though the reply below
        // reports it as sent.
        StubServer.log("code for " + email + ": " + code);
        return Reply.ok("验证码已发送", true);
    }

    /** True when the code is the one issued for the e-mail; it is used up then. */
    private boolean takeCode(String email, String code) {
        return email != null && code != null && codes.remove(email, code);
    }

    private Reply register(Request r) {
        RegisterBody body = r.json(RegisterBody.class);
        synchronized (this) {
            if (users.containsKey(String.valueOf(body.email))) return Reply.fail(400, "邮箱已注册");
            if (!takeCode(body.email, body.verificationCode)) return Reply.fail(400, "验证码错误");
            addUser(body.email, body.userName, body.userPassword);
        }
        return Reply.ok("注册成功", null);
    }

    private Reply resetPassword(Request r) {
        RegisterBody body = r.json(RegisterBody.class);
        User user = users.get(String.valueOf(body.email));
        if (user == null) return Reply.fail(400, "用户不存在");
        if (!takeCode(body.email, body.verificationCode)) return Reply.fail(400, "验证码错误");
        user.userPassword = body.userPassword;
        server.revokeTokensOf(user.userId);
        return Reply.ok("重置成功", "密码重置成功");
    }

    private Reply setPasswordByEmail(Request r) {
        User user = users.get(String.valueOf(r.param("email")));
        if (user == null || user.userId != r.userId) return Reply.fail(403, "无权修改该用户的密码");
        String password = r.param("password");
        if (password == null || password.isEmpty()) return Reply.fail(400, "密码不能为空");
        user.userPassword = password;
        server.revokeTokensOf(user.userId);
        return Reply.ok("修改成功", "密码修改成功，请重新登录");
    }

    private Reply getUserInfo(Request r) {
        User user = users.get(String.valueOf(r.param("email")));
        if (user == null) return Reply.fail(404, "用户不存在");
        return Reply.ok("成功", userInfo(user, null));
    }

    private Reply logout(Request r) {
        server.revokeToken(r.token);
        return Reply.ok("成功", "退出登录成功");
    }

    private Reply checkUpdate(Request r) {
        int current = Integer.parseInt(r.param("currentVersionCode"));
        Map<String, Object> map = new HashMap<>();
        synchronized (this) {
            map.put("versionCode", serverVersionCode);
            map.put("versionName", serverVersionName);
            map.put("updateRequired", serverVersionCode > current);
        }
        map.put("releaseNotes", "修复已知问题");
        map.put("downloadUrl", server.url("download/app-release.apk"));
        return Reply.ok("成功", map);
    }
}
