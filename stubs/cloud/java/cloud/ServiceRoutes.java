/*
 * Stands in for the app's cloud service: plans, feedback, the resource pack, firmware and guide
 * videos (plan/PlanApi, app/feedback/FeedbackApi, app/resource/api/ResourceApi,
 * app/upgrade/resource/DeviceOtaApi, app/solnonor/SolnoNorApi). Packs, firmware and videos come
 * from the files folder (see CloudServer).
 */
package cloud;

import static cloud.CloudServer.Fail;
import static cloud.CloudServer.Req;
import static cloud.CloudServer.map;
import static cloud.CloudServer.ok;
import static cloud.CloudServer.xs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class ServiceRoutes {
    private ServiceRoutes() {
    }

    static void register(CloudServer s) {
        s.route("GET", "v1/weight/plan/getPlanList", (r, v) -> plans(r));
        s.route("POST", "v1/weight/plan/addPlan", (r, v) -> addPlan(r));
        s.route("POST", "v1/weight/plan/updatePlan", (r, v) -> updatePlan(r));
        s.route("GET", "v1/weight/plan/deletePlan", (r, v) -> deletePlan(r));
        s.route("POST", "v1/feedBack/addFeedBack", (r, v) -> addFeedback(r));
        s.route("GET", "v1/feedBack/pageFindById", (r, v) -> feedback(r));
        s.route("GET", "v1/feedBack/findUnreadNumber", (r, v) -> unread(r));
        s.route("GET", "v1/feedBack/readOne", (r, v) -> read(r));
        s.route("GET", "v1/sresFile/findAppSresFileVersion", (r, v) -> packVersion(r));
        s.route("GET", "v1/sresFile/getSresFile", (r, v) -> pack(r));
        s.route("GET", "admin/app/findDeviceOtaPack2", (r, v) -> firmwareVersion(r));
        s.route("GET", "admin/file/getFile", (r, v) -> firmwareFile(r));
        s.route("GET", "v1/tips/guideVideo", (r, v) -> guideVideo(r));
        s.route("GET", "file/getVideo", (r, v) -> video(r));
    }

    // ---- plans ----

    private static JsonObject plan(Req r, String uuid) {
        Store.Account a = r.account();
        for (JsonObject p : r.server.store.plans) {
            if (a.id.equals(CloudServer.string(p, "accountId")) && uuid.equals(CloudServer.string(p, "uuid"))) {
                return p;
            }
        }
        throw new Fail(404, "no such plan");
    }

    /** The account's plans of userId, oldest first, paged from 0; a bare array. */
    private static Object plans(Req r) {
        Store.Account a = r.account();
        String userId = r.p("userId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : r.server.store.plans) {
            if (a.id.equals(CloudServer.string(p, "accountId")) && (userId == null || userId.equals(CloudServer.string(p, "userId")))) {
                JsonObject copy = p.deepCopy();
                copy.remove("accountId");
                found.add(copy);
            }
        }
        RecordRoutes.sort(found, "ASC", p -> p.get("createTime").getAsLong());
        return CloudServer.page(found, r.num("pageIndex", 0), r.num("pageSize", 50), 0);
    }

    private static Object addPlan(Req r) {
        Store.Account a = r.account();
        JsonObject p = r.json();
        String uuid = CloudServer.newId();
        long now = System.currentTimeMillis();
        p.addProperty("uuid", uuid);
        p.addProperty("accountId", a.id);
        p.addProperty("createTime", now);
        p.addProperty("updateTime", now);
        r.server.store.plans.add(p);
        return map("errcode", 0, "errorCode", 0, "data", uuid);
    }

    private static Object updatePlan(Req r) {
        JsonObject sent = r.json();
        String uuid = CloudServer.string(sent, "uuid");
        JsonObject p = plan(r, uuid == null ? "" : uuid);
        for (String key : sent.keySet()) {
            if (!key.equals("accountId") && !key.equals("createTime")) {
                p.add(key, sent.get(key));
            }
        }
        p.addProperty("updateTime", System.currentTimeMillis());
        return ok();
    }

    private static Object deletePlan(Req r) {
        r.server.store.plans.remove(plan(r, r.need("uuid")));
        return ok();
    }

    // ---- feedback ----

    private static Object addFeedback(Req r) {
        Store.Account a = r.account();
        JsonObject sent = r.json();
        Store.Feedback f = new Store.Feedback();
        f.feedbackId = CloudServer.newId();
        f.accountId = a.id;
        f.commitMan = a.users.get(0).name;
        f.content = CloudServer.string(sent, "content");
        f.userEmail = CloudServer.string(sent, "email");
        f.userPhone = a.login.contains("@") || a.login.contains(":") ? null : a.login;
        f.imageList = new ArrayList<>();
        if (sent.has("imageList") && sent.get("imageList").isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray("imageList")) {
                f.imageList.add(e.getAsString());
            }
        }
        f.typeId = sent.has("typeId") && !sent.get("typeId").isJsonNull() ? sent.get("typeId").getAsInt() : null;
        f.typeName = CloudServer.string(sent, "typeName");
        f.version = CloudServer.string(sent, "version");
        f.errorLogId = CloudServer.string(sent, "errorLogId");
        f.feedbackTime = System.currentTimeMillis();
        r.server.store.feedback.add(f);
        return ok();
    }

    /** The account's feedback, newest first, paged from 0. */
    private static Object feedback(Req r) {
        Store.Account a = r.account();
        List<Store.Feedback> found = new ArrayList<>();
        for (Store.Feedback f : r.server.store.feedback) {
            if (f.accountId.equals(a.id)) {
                found.add(f);
            }
        }
        RecordRoutes.sort(found, "DESC", f -> f.feedbackTime);
        return xs(CloudServer.page(found, r.num("pageIndex", 0), r.num("pageSize", 50), 0));
    }

    private static Object unread(Req r) {
        Store.Account a = r.account();
        int count = 0;
        for (Store.Feedback f : r.server.store.feedback) {
            count += f.accountId.equals(a.id) && f.handlerStatus == 1 ? 1 : 0;
        }
        return xs(count);
    }

    private static Object read(Req r) {
        Store.Account a = r.account();
        List<String> ids = CloudServer.csv(r.p("feedbackId"));
        for (Store.Feedback f : r.server.store.feedback) {
            if (f.accountId.equals(a.id) && ids.contains(f.feedbackId)) {
                f.handlerStatus = 0;
            }
        }
        return ok();
    }

    // ---- resource pack ----

    /** The newest zip in sres/<appName>/<sresType>, by the packageVersion of its resources.config. */
    private static File newestPack(Req r, String[] version) throws IOException {
        File dir = r.server.file("sres", r.need("appName"), r.need("sresType"));
        File best = null;
        File[] files = dir == null ? null : dir.listFiles((d, n) -> n.endsWith(".zip") || n.endsWith(".sres"));
        for (File f : files == null ? new File[0] : files) {
            String v = packageVersion(f);
            if (v != null && (best == null || Long.parseLong(v) > Long.parseLong(version[0]))) {
                best = f;
                version[0] = v;
            }
        }
        return best;
    }

    private static String packageVersion(File zip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                if (e.getName().endsWith("resources.config")) {
                    JsonObject config = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                    return CloudServer.string(config, "packageVersion");
                }
            }
        }
        return null;
    }

    /** With no pack, version 0: no update. */
    private static Object packVersion(Req r) throws IOException {
        String[] version = {"0"};
        File pack = newestPack(r, version);
        return map("fileName", pack == null ? "" : pack.getName(), "sresVersion", version[0]);
    }

    private static Object pack(Req r) throws IOException {
        File pack = newestPack(r, new String[]{"0"});
        if (pack == null) {
            throw new Fail(404, "no resource pack");
        }
        return new CloudServer.FileBody(Files.readAllBytes(pack.toPath()), "application/zip", pack.getName());
    }

    // ---- firmware ----

    /** Whether dotted version a is above b. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    /** The newest firmware of the model; with none newer, the device's own version: no update. */
    private static Object firmwareVersion(Req r) throws IOException {
        String version = r.need("version");
        File dir = r.server.file("firmware", r.need("model"));
        File[] versions = dir == null ? null : dir.listFiles(File::isDirectory);
        File best = null;
        for (File v : versions == null ? new File[0] : versions) {
            if (newer(v.getName(), best == null ? version : best.getName())) {
                best = v;
            }
        }
        File[] files = best == null ? null : best.listFiles(f -> f.isFile() && !f.getName().equals("notes.txt"));
        if (files == null || files.length == 0) {
            return xs(map("version", version, "fileName", "", "updateMsg", "", "uuid", ""));
        }
        File notes = new File(best, "notes.txt");
        return xs(map("version", best.getName(), "fileName", files[0].getName(),
                "updateMsg", notes.isFile() ? Files.readString(notes.toPath()) : "", "uuid", r.p("model") + "-" + best.getName()));
    }

    private static Object firmwareFile(Req r) throws IOException {
        String name = r.need("fileName");
        File root = r.server.file("firmware");
        File[] models = root == null ? null : root.listFiles(File::isDirectory);
        for (File model : models == null ? new File[0] : models) {
            File[] versions = model.listFiles(File::isDirectory);
            for (File v : versions == null ? new File[0] : versions) {
                File f = r.server.file("firmware", model.getName(), v.getName(), name);
                if (f != null && f.isFile()) {
                    return new CloudServer.FileBody(Files.readAllBytes(f.toPath()), "application/octet-stream", name);
                }
            }
        }
        throw new Fail(404, "no such file");
    }

    // ---- guide videos ----

    private static File videoOf(Req r, String productId) {
        File dir = r.server.file("video");
        File[] files = dir == null ? null : dir.listFiles((d, n) -> n.startsWith(productId + ".") && !n.endsWith(".txt"));
        return files == null || files.length == 0 ? null : files[0];
    }

    /** In the signed client's envelope, with the model's fields beside errorCode; 302 when there is none. */
    private static Object guideVideo(Req r) throws IOException {
        String productId = r.need("productId");
        if (!r.need("language").matches("[a-z]{2,3}([_-][A-Za-z0-9]{2,8})*")) {
            throw new Fail(400, "not a language code");
        }
        File video = productId.matches("[A-Za-z0-9]+") ? videoOf(r, productId) : null;
        if (video == null) {
            throw new Fail(302, "no guide video");
        }
        File text = new File(video.getParentFile(), productId + ".txt");
        return map("errorCode", 0, "message", "ok", "content", text.isFile() ? Files.readString(text.toPath()) : "",
                "show", 1, "videoName", video.getName());
    }

    private static Object video(Req r) throws IOException {
        String name = r.need("videoName");
        File f = r.server.file("video", name);
        if (f == null) {
            throw new Fail(404, "no such video");
        }
        return new CloudServer.FileBody(Files.readAllBytes(f.toPath()), CloudServer.mimeType(name), null);
    }
}
