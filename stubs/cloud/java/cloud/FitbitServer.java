/*
 * Stands in for the Fitbit Web API host (api.fitbit.com) and its OAuth 2.0 consent page
 * (www.fitbit.com/oauth2/authorize), which can't be had here. A small working replacement on the
 * JDK's HTTP server, holding one Fitbit account in memory: the calls the app's FitbitProvider makes
 * (authorization code with PKCE, token refresh, weight and body-fat logs). The app uses it when
 * started with -Dfitbit.api.url=<url>.
 *
 * Run:  java cloud.FitbitServer <port>        In-process:  FitbitServer.start(0) ... stop()
 *
 *   GET  /oauth2/authorize?client_id&redirect_uri&code_challenge&code_challenge_method=S256&state
 *        the consent page: the account owner agrees at once; 302 to redirect_uri?code=..&state=..
 *   POST /oauth2/token   Basic client_id:secret; form grant_type=authorization_code, code,
 *        client_id, redirect_uri, code_verifier (SHA-256 base64url must match the challenge),
 *        or grant_type=refresh_token, refresh_token[, expires_in]
 *        -> {access_token, expires_in, refresh_token, scope, token_type, user_id}
 *   POST /1/user/-/body/log/weight.json   Bearer; form weight, date (yyyy-MM-dd), time (HH:mm:ss);
 *        Accept-Language en_US means pounds, anything else kilograms -> 201 {"weightLog":{..}}
 *   POST /1/user/-/body/log/fat.json      Bearer; form fat, date, time -> 201 {"fatLog":{..}}
 *   GET  /1/user/-/body/log/weight/date/<yyyy-MM-dd>.json and .../fat/date/...  the logs of a day
 * Errors: 400 invalid_request/invalid_grant, 401 invalid_client/invalid_token, 404 not_found, as
 * {"errors":[{"errorType","message"}],"success":false}.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FitbitServer {
    static final String USER_ID = "FITBIT1";

    /** A code handed out by the consent page, waiting for its token exchange. */
    private static final class Grant {
        String clientId, redirectUri, challenge, scope;
    }

    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();  // token -> scope
    private final Map<String, String> refreshTokens = new HashMap<>(); // token -> scope
    /** The logs posted, oldest first: {logId, date, time, weight, unit} and {logId, date, time, fat}. */
    public final List<Map<String, String>> weightLogs = new ArrayList<>();
    public final List<Map<String, String>> fatLogs = new ArrayList<>();
    private long nextLogId = 1;
    private HttpServer http;

    public static FitbitServer start(int port) throws IOException {
        FitbitServer server = new FitbitServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        FitbitServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Fitbit stand-in on " + server.url());
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:port, without a trailing slash: the value for -Dfitbit.api.url. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        try {
            if (method.equals("GET") && path.equals("/oauth2/authorize")) {
                authorize(ex, query);
            } else if (method.equals("POST") && path.equals("/oauth2/token")) {
                send(ex, 200, token(ex.getRequestHeaders().getFirst("Authorization"), form));
            } else if (path.startsWith("/1/user/-/body/log/")) {
                // Only the presence of the token is checked here, not the scope that was granted
                // with it; Fitbit answers 403 insufficient_scope to body-log calls made with a
                // token that lacks the weight scope.
                bearer(ex.getRequestHeaders().getFirst("Authorization"));
                bodyLog(ex, method, path.substring("/1/user/-/body/log/".length()), form);
            } else {
                throw new Failure(404, "not_found", "No such resource: " + method + " " + path);
            }
        } catch (Failure f) {
            JsonObject error = new JsonObject();
            error.addProperty("errorType", f.type);
            error.addProperty("message", f.getMessage());
            JsonArray errors = new JsonArray();
            errors.add(error);
            JsonObject body = new JsonObject();
            body.add("errors", errors);
            body.addProperty("success", false);
            send(ex, f.status, body);
        }
    }

    private void authorize(HttpExchange ex, Map<String, String> q) throws IOException {
        String redirect = require(q, "redirect_uri");
        if (!"code".equals(q.get("response_type")) || !"S256".equals(q.get("code_challenge_method"))) {
            throw new Failure(400, "invalid_request", "response_type code with code_challenge_method S256 expected");
        }
        Grant grant = new Grant();
        grant.clientId = require(q, "client_id");
        grant.redirectUri = redirect;
        grant.challenge = require(q, "code_challenge");
        grant.scope = q.getOrDefault("scope", "");
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, grant);
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (q.containsKey("state") ? "&state=" + URLEncoder.encode(q.get("state"), StandardCharsets.UTF_8) : "");
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    private JsonObject token(String authorization, Map<String, String> form) {
        // Any client secret is accepted here, because the secret that basic() splits off is never
        // compared; Fitbit rejects a wrong client secret with 401 invalid_client.
        String[] client = basic(authorization);
        String scope;
        String grantType = require(form, "grant_type");
        if (grantType.equals("authorization_code")) {
            // An authorization code here stays valid until it is exchanged, with no time limit,
            // whereas Fitbit's authorization codes expire a short time after they are issued.
            Grant grant = codes.remove(require(form, "code"));
            if (grant == null) {
                throw new Failure(400, "invalid_grant", "Authorization code invalid or used");
            }
            if (!grant.clientId.equals(client[0]) || !grant.clientId.equals(form.get("client_id"))
                    || !grant.redirectUri.equals(form.get("redirect_uri"))) {
                throw new Failure(400, "invalid_grant", "client_id or redirect_uri differ from the authorization");
            }
            if (!grant.challenge.equals(s256(require(form, "code_verifier")))) {
                throw new Failure(400, "invalid_grant", "code_verifier does not match the code_challenge");
            }
            scope = grant.scope;
        } else if (grantType.equals("refresh_token")) {
            scope = refreshTokens.remove(require(form, "refresh_token"));
            if (scope == null) {
                throw new Failure(400, "invalid_grant", "Refresh token invalid");
            }
        } else {
            throw new Failure(400, "unsupported_grant_type", grantType);
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        // Access tokens here never expire, because bearer() only checks that the token is in this
        // map; Fitbit refuses an access token with 401 once its expires_in seconds have passed.
        accessTokens.put(access, scope);
        refreshTokens.put(refresh, scope);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", access);
        body.addProperty("expires_in", Integer.parseInt(form.getOrDefault("expires_in", "28800")));
        body.addProperty("refresh_token", refresh);
        body.addProperty("scope", scope);
        body.addProperty("token_type", "Bearer");
        body.addProperty("user_id", USER_ID);
        return body;
    }

    private void bodyLog(HttpExchange ex, String method, String rest, Map<String, String> form) throws IOException {
        boolean weight = rest.startsWith("weight");
        if (!weight && !rest.startsWith("fat")) {
            throw new Failure(404, "not_found", rest);
        }
        String kind = weight ? "weight" : "fat";
        List<Map<String, String>> logs = weight ? weightLogs : fatLogs;
        if (method.equals("POST") && rest.equals(kind + ".json")) {
            Map<String, String> log = new LinkedHashMap<>();
            // logId and the logged value are stored as strings, so they appear quoted in the JSON
            // here, whereas Fitbit sends logId, weight and fat as numbers, and its weight log also
            // carries bmi.
            log.put("logId", String.valueOf(nextLogId++));
            log.put("date", require(form, "date"));
            log.put("time", form.getOrDefault("time", "23:59:59"));
            log.put(kind, String.valueOf(Double.parseDouble(require(form, kind))));
            if (weight) {
                log.put("unit", "en_US".equals(ex.getRequestHeaders().getFirst("Accept-Language")) ? "lb" : "kg");
            }
            log.put("source", "API");
            logs.add(log);
            JsonObject body = new JsonObject();
            body.add(kind + "Log", CloudServer.GSON.toJsonTree(log));
            send(ex, 201, body);
        } else if (method.equals("GET") && rest.startsWith(kind + "/date/") && rest.endsWith(".json")) {
            String date = rest.substring((kind + "/date/").length(), rest.length() - ".json".length());
            JsonArray list = new JsonArray();
            // Each log is returned as it was stored, in the unit it was posted in, and the
            // Accept-Language of this GET is ignored; Fitbit returns weights in the unit system of
            // the reading request.
            for (Map<String, String> log : logs) {
                if (log.get("date").equals(date)) {
                    list.add(CloudServer.GSON.toJsonTree(log));
                }
            }
            JsonObject body = new JsonObject();
            body.add(kind, list);
            send(ex, 200, body);
        } else {
            throw new Failure(404, "not_found", method + " " + rest);
        }
    }

    private String[] basic(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            throw new Failure(401, "invalid_client", "Basic client authorization expected");
        }
        String pair = new String(Base64.getMimeDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        if (colon <= 0 || colon == pair.length() - 1) {
            throw new Failure(401, "invalid_client", "client_id:client_secret expected");
        }
        return new String[]{pair.substring(0, colon), pair.substring(colon + 1)};
    }

    private void bearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")
                || !accessTokens.containsKey(authorization.substring(7).trim())) {
            throw new Failure(401, "invalid_token", "Access token invalid");
        }
    }

    private static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String require(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new Failure(400, "invalid_request", "Missing parameter " + name);
        }
        return value;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = CloudServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class Failure extends RuntimeException {
        final int status;
        final String type;

        Failure(int status, String type, String message) {
            super(message);
            this.status = status;
            this.type = type;
        }
    }
}
