/*
 * Stands in for the app's cloud service: accounts, sign-in, verification codes, the user and its
 * sub-users, settings, targets, uploaded images and supplier branding (app/user/account/UserApi,
 * app/user/api/UserApi).
 */
package cloud;

import static cloud.CloudServer.Fail;
import static cloud.CloudServer.Req;
import static cloud.CloudServer.map;
import static cloud.CloudServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class AccountRoutes {
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(CloudServer s) {
        s.route("POST", "v1/user/loginCheck", (r, v) -> login(r));
        s.route("GET", "v1/user/sendEmailCode", (r, v) -> sendCode(r, r.need("email")));
        s.route("POST", "v1/user/sendVerifyCode", (r, v) -> sendCode(r, r.need("phone")));
        s.route("POST", "v1/user/registerByPhone", (r, v) -> register(r, r.need("phone"), r.need("authcode"), r.p("name")));
        s.route("POST", "v1/user/registerByEmailCode", (r, v) -> register(r, r.need("email"), r.need("code"), null));
        s.route("POST", "v1/user/resetPasswordByPhone", (r, v) -> resetPassword(r, r.need("phone"), r.need("authcode")));
        s.route("POST", "v1/user/resetPasswordByEmailCode", (r, v) -> resetPassword(r, r.need("email"), r.need("code")));
        s.route("POST", "v1/user/checkExist", (r, v) -> checkExist(r));
        s.route("POST", "v1/facebookAuth/registerOrLoginByToken", (r, v) -> signIn(r, "facebook", r.need("accessToken")));
        s.route("POST", "v1/googleAuth/registerByGoogle", (r, v) -> signIn(r, "google", r.need("code")));
        s.route("POST", "v1/user/wexinLogin", (r, v) -> signIn(r, "wechat", r.need("code")));
        s.route("POST", "v1/user/updatePasswordCheck", (r, v) -> changePassword(r));
        s.route("GET", "v1/user/logout", (r, v) -> logout(r));
        s.route("POST", "v1/user/deleteUserByUserId", (r, v) -> deleteAccount(r));
        s.route("GET", "v1/user/getUserInfo", (r, v) -> userInfo(r.account(), r.account().users.get(0)));
        s.route("POST", "v1/user/subuser/list", (r, v) -> subUsers(r));
        s.route("POST", "v1/user/updateUser", (r, v) -> updateUser(r, r.account().users.get(0)));
        s.route("POST", "v1/user/subuser", (r, v) -> addSubUser(r));
        s.route("POST", "v1/user/subuser/{}", (r, v) -> updateUser(r, subUser(r.account(), v[0])));
        s.route("POST", "v1/user/delSubUser/{}", (r, v) -> deleteSubUser(r, v[0]));
        s.route("POST", "v1/file/image/upload", (r, v) -> uploadImage(r, true));
        s.route("POST", "v1/user/subImage", (r, v) -> uploadImage(r, true));
        s.route("POST", "v1/feedBack/image/upload", (r, v) -> uploadImage(r, false));
        s.route("GET", "v1/file/image/get", (r, v) -> image(r));
        s.route("POST", "v1/user/settings", (r, v) -> saveSettings(r));
        s.route("GET", "v1/user/settings", (r, v) -> settings(r));
        s.route("POST", "v1/user/getUserTargets", (r, v) -> targets(r, r.account().users.get(0)));
        s.route("POST", "v1/user/subuser/{}/getUserTargets", (r, v) -> targets(r, subUser(r.account(), v[0])));
        s.route("POST", "v1/user/setUserTarget", (r, v) -> setTargets(r, r.account().users.get(0)));
        s.route("POST", "v1/user/subuser/{}/setUserTarget", (r, v) -> setTargets(r, subUser(r.account(), v[0])));
        s.route("POST", "v1/appclient/jiankang/save", (r, v) -> clientInfo(r));
        s.route("GET", "v1/supplier/getBanner", (r, v) -> banner(r));
        s.route("GET", "v1/supplier/getImage", (r, v) -> supplierImage(r));
    }

    // ---- sign-in ----

    private static Object login(Req r) {
        Store.Account a = inRegion(r, r.need("account"));
        if (a == null || !a.password.equals(r.field("password"))) {
            throw new Fail(401, "wrong account or password");
        }
        return map("errcode", 0, "token", newToken(r, a), "tokenExpiration", "");
    }

    /** The account of that name, or null; 610 when it lives in the other region. */
    private static Store.Account inRegion(Req r, String login) {
        Store.Account a = r.server.store.accountByLogin(login.trim());
        if (a != null && !a.region.equals(r.region)) {
            throw new Fail(610, "account is in the other region");
        }
        return a;
    }

    private static String newToken(Req r, Store.Account a) {
        String token = CloudServer.newId();
        r.server.store.tokens.put(token, a.id);
        return token;
    }

    private static Object sendCode(Req r, String login) {
        // The six-digit code is only stored in Store.codes and printed on the console. Nothing is
        // sent to the email address or phone.
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        r.server.store.codes.put(login.trim(), code);
        System.out.println("[cloud] verification code for " + login.trim() + ": " + code);
        return ok();
    }

    private static void useCode(Req r, String login, String code) {
        if (!code.equals(r.server.store.codes.get(login))) {
            throw new Fail(403, "wrong verification code");
        }
        r.server.store.codes.remove(login);
    }

    private static Object register(Req r, String login, String code, String name) {
        login = login.trim();
        if (r.server.store.accountByLogin(login) != null) {
            throw new Fail(405, "account already registered");
        }
        useCode(r, login, code);
        Store.Account a = newAccount(r, login, name == null ? login : name);
        a.password = r.field("password");
        return map("errcode", 0, "token", newToken(r, a));
    }

    private static Store.Account newAccount(Req r, String login, String name) {
        Store.Account a = new Store.Account();
        a.id = CloudServer.newId();
        a.region = r.region;
        a.login = login;
        a.password = "";
        Store.User primary = new Store.User();
        primary.userId = a.id;
        primary.name = name;
        primary.createTime = CloudServer.formatTime(System.currentTimeMillis());
        a.users.add(primary);
        r.server.store.accounts.add(a);
        return a;
    }

    private static Object resetPassword(Req r, String login, String code) {
        Store.Account a = inRegion(r, login);
        if (a == null) {
            throw new Fail(404, "no such account");
        }
        useCode(r, login.trim(), code);
        a.password = r.field("newPassword");
        return ok();
    }

    /** success says whether the account is registered in this region. */
    private static Object checkExist(Req r) {
        String login = r.p("phone") == null || r.p("phone").isEmpty() ? r.need("email") : r.p("phone");
        Store.Account a = r.server.store.accountByLogin(login.trim());
        return map("errcode", 0, "errMsg", "ok", "success", a != null && a.region.equals(r.region));
    }

    /** Sign-in with a provider's token or code: the account of that identity, made on first use. */
    private static Object signIn(Req r, String provider, String credential) {
        // The provider's token or code is never checked with that provider. The text itself, with
        // the provider name in front, becomes the login, so the same credential always reaches the
        // same account. For example, Google code "abc" gives login "google:abc".
        String login = provider + ":" + credential;
        Store.Account a = inRegion(r, login);
        if (a == null) {
            a = newAccount(r, login, provider + " user");
        }
        return map("errcode", 0, "token", newToken(r, a));
    }

    private static Object changePassword(Req r) {
        Store.Account a = r.account();
        if (!a.password.equals(r.field("oldPassword"))) {
            throw new Fail(401, "wrong password");
        }
        a.password = r.field("newPassword");
        r.server.store.tokens.values().removeIf(a.id::equals);
        return ok();
    }

    private static Object logout(Req r) {
        r.account();
        r.server.store.tokens.remove(r.token);
        return ok();
    }

    private static Object deleteAccount(Req r) {
        Store.Account a = r.account();
        if (!a.id.equals(r.need("userId"))) {
            throw new Fail(400, "userId is not this account");
        }
        Store st = r.server.store;
        st.accounts.remove(a);
        st.tokens.values().removeIf(a.id::equals);
        st.records.removeIf(rec -> rec.accountId.equals(a.id));
        st.unassigned.removeIf(u -> u.accountId.equals(a.id));
        st.plans.removeIf(p -> a.id.equals(CloudServer.string(p, "accountId")));
        st.feedback.removeIf(f -> f.accountId.equals(a.id));
        return map("errcode", 0, "token", "");
    }

    // ---- users ----

    static Map<String, Object> userInfo(Store.Account a, Store.User u) {
        boolean email = a.login.contains("@");
        boolean primary = a.users.get(0) == u;
        return map("id", u.userId, "userId", u.userId, "loginName", primary ? a.login : null, "name", u.name,
                "anotherName", u.anotherName, "sex", u.sex, "birthday", u.birthday, "height", u.height,
                "weight", u.weight, "imageName", u.imageName, "activity", u.activity, "createTime", u.createTime,
                "email", primary && email ? a.login : null, "phone", primary && !email && !a.login.contains(":") ? a.login : null);
    }

    private static Object subUsers(Req r) {
        Store.Account a = r.account();
        List<Object> out = new ArrayList<>();
        for (Store.User u : a.users.subList(1, a.users.size())) {
            out.add(userInfo(a, u));
        }
        return out;
    }

    static Store.User subUser(Store.Account a, String userId) {
        Store.User u = a.user(userId);
        if (u == null || u == a.users.get(0)) {
            throw new Fail(404, "no such sub-user");
        }
        return u;
    }

    private static void fill(Req r, Store.User u) {
        if (r.p("name") != null) {
            u.name = r.p("name");
        }
        if (r.p("anotherName") != null) {
            u.anotherName = r.p("anotherName");
        }
        if (r.p("imageName") != null) {
            u.imageName = r.p("imageName");
        }
        if (r.p("token") != null) {
            u.pushToken = r.p("token");
        }
        if (r.p("birthday") != null) {
            u.birthday = r.p("birthday");
        }
        if (r.p("height") != null) {
            u.height = r.p("height");
        }
        if (r.p("weight") != null) {
            u.weight = r.p("weight");
        }
        u.sex = r.num("sex", u.sex);
        u.activity = r.num("activity", u.activity == null ? 0 : u.activity);
    }

    private static Object updateUser(Req r, Store.User u) {
        fill(r, u);
        return ok();
    }

    /** The new sub-user gets a pin on each device the account has bound. */
    private static Object addSubUser(Req r) {
        Store.Account a = r.account();
        Store.User u = new Store.User();
        u.userId = CloudServer.newId();
        u.createTime = CloudServer.formatTime(System.currentTimeMillis());
        fill(r, u);
        a.users.add(u);
        List<Object> pins = new ArrayList<>();
        for (Store.Binding b : a.devices) {
            String pin = DeviceRoutes.newPin(r.server.store, b, a.users.size() - 1);
            b.pins.put(u.userId, pin);
            pins.add(map("pin", pin, "deviceId", b.deviceId));
        }
        return map("errcode", 0, "userId", u.userId, "data", pins);
    }

    private static Object deleteSubUser(Req r, String userId) {
        Store.Account a = r.account();
        Store.User u = subUser(a, userId);
        a.users.remove(u);
        a.targets.remove(userId);
        for (Store.Binding b : a.devices) {
            b.pins.remove(userId);
        }
        r.server.store.records.removeIf(rec -> rec.userId.equals(userId));
        return ok();
    }

    // ---- images ----

    private static Object uploadImage(Req r, boolean user) throws IOException {
        r.account();
        CloudServer.Part part = r.parts().get("image");
        if (part == null || part.bytes.length == 0) {
            throw new Fail(400, "missing part image");
        }
        String ext = part.fileName != null && part.fileName.lastIndexOf('.') > 0 ? part.fileName.substring(part.fileName.lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = CloudServer.newId() + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg");
        r.server.putImage(name, part.bytes);
        Map<String, Object> out = map("imageUrl", r.base() + "/v1/file/image/get?fileName=" + name, "filename", name);
        if (user) {
            out.put("errcode", 0);
        }
        return out;
    }

    private static Object image(Req r) throws IOException {
        String name = r.need("fileName");
        byte[] bytes = r.server.getImage(name);
        if (bytes == null) {
            throw new Fail(404, "no such image");
        }
        return new CloudServer.FileBody(bytes, CloudServer.mimeType(name), null);
    }

    // ---- settings and targets ----

    /** data: JSON rows {settingKey, settingValue, ...}; kept per account. */
    private static Object saveSettings(Req r) {
        Store.Account a = r.account();
        for (JsonElement e : CloudServer.jsonArray(r.need("data"))) {
            JsonObject row = e.getAsJsonObject();
            String key = CloudServer.string(row, "settingKey");
            if (key != null) {
                a.settings.put(key, CloudServer.string(row, "settingValue"));
            }
        }
        return ok();
    }

    /** data: JSON [{settingKey}]; answers the stored ones as [{settingKey, settingValue}]. */
    private static Object settings(Req r) {
        Store.Account a = r.account();
        List<Object> out = new ArrayList<>();
        for (JsonElement e : CloudServer.jsonArray(r.need("data"))) {
            String key = CloudServer.string(e.getAsJsonObject(), "settingKey");
            if (key != null && a.settings.containsKey(key)) {
                out.add(map("settingKey", key, "settingValue", a.settings.get(key)));
            }
        }
        return out;
    }

    private static Object targets(Req r, Store.User u) {
        Map<String, String> stored = r.account().targets.getOrDefault(u.userId, new HashMap<>());
        List<Object> out = new ArrayList<>();
        for (JsonElement e : CloudServer.jsonArray(r.need("data"))) {
            String key = CloudServer.string(e.getAsJsonObject(), "targetKey");
            if (key != null && stored.containsKey(key)) {
                out.add(map("targetKey", key, "targetValue", stored.get(key)));
            }
        }
        return out;
    }

    private static Object setTargets(Req r, Store.User u) {
        Map<String, String> stored = r.account().targets.computeIfAbsent(u.userId, k -> new HashMap<>());
        for (JsonElement e : CloudServer.jsonArray(r.need("data"))) {
            JsonObject row = e.getAsJsonObject();
            String key = CloudServer.string(row, "targetKey");
            if (key != null) {
                stored.put(key, CloudServer.string(row, "targetValue"));
            }
        }
        return ok();
    }

    private static Object clientInfo(Req r) {
        JsonObject info = new JsonObject();
        info.addProperty("kind", "client");
        r.params.forEach(info::addProperty);
        r.server.store.logs.add(info);
        return ok();
    }

    // ---- supplier branding (from the files folder) ----

    private static Object banner(Req r) throws IOException {
        for (String id : CloudServer.csv(r.p("supplierIds"))) {
            File f = r.server.file("supplier", id + ".json");
            if (f != null) {
                return map("errcode", 0, "data", JsonParser.parseString(Files.readString(f.toPath())));
            }
        }
        return map("errcode", 0);
    }

    private static Object supplierImage(Req r) throws IOException {
        String name = r.need("imageName");
        File f = r.server.file("supplier", name);
        if (f == null) {
            throw new Fail(404, "no such image");
        }
        return new CloudServer.FileBody(Files.readAllBytes(f.toPath()), CloudServer.mimeType(name), null);
    }
}
