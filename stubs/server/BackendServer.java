/*
 * Stand-in for the app's backend (the server behind MedicalApi): a small HTTP server on this machine
 * that answers every call with the envelope BaseModel reads, {"code":200,"message":...,"result":...},
 * from one data file (stubs/server/data.json, or the path in the system property server.data).
 *
 * data.json: {"tables": {"name": [records shaped as the models read them]},
 *             "routes": {"METHOD /path": rule}}. A path may hold {var} segments (bound as params).
 * Params are the query params, the {var} segments and the JSON body fields, merged.
 * Rule keys (all optional, applied in this order):
 *   "checkCode": "p"  the SMS code in param p must be the one last sent to param phone (to any phone
 *                     if no phone is sent), else {"code":400,"message": rule's "fail" or 验证码错误}
 *   "sendCode": true  makes and keeps a new SMS code for param phone
 *   "where": {"field": "p"}  records whose field equals param p (a param not sent is not checked
 *                     in reads, matches nothing in writes); "=v" instead of "p" is the value v itself
 *   "add": "t"        adds the params (plus "set") to table t as a new record with a new id
 *   "update": "t"     merges "set", or else all params, into the records of t that "where" matches
 *   "delete": "t"     removes the records of t that "where" matches
 *   "set": {...}      fields to set by add/update, e.g. {"followStatus": 1}
 *   "page": "t"       result {records, total}: the matching records of t paged by pageNo/pageSize
 *   "list": "t"       result: the matching records of t
 *   "one": "t"        result: the first matching record of t, or null
 *   "result": any     result as written (e.g. a payment that stays unpaid); else result is null
 *   "with": {"f": rule}  adds to an object result the field f, read by that rule with the same params
 *   "code": n, "message": m   answers with that code and message instead of 200 (a refusal)
 * A test may put a rule in place with route("METHOD /path", "{...}").
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class BackendServer {

    private final HttpServer http;
    private final JsonObject tables;
    private final JsonObject routes;
    private final Map<String, Map<String, String>> requests = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private int nextId = 10000;

    private BackendServer(int port, JsonObject data) throws IOException {
        tables = data.getAsJsonObject("tables");
        routes = data.getAsJsonObject("routes");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) {
        String file = System.getProperty("server.data", "stubs/server/data.json");
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return new BackendServer(port, JsonParser.parseReader(in).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(Integer.getInteger("server.port", 8765));
        System.out.println("backend stand-in on http://127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized Map<String, String> lastRequest(String path) {
        return requests.get(path);
    }

    public synchronized void route(String key, String rule) {
        routes.add(key, JsonParser.parseString(rule));
    }

    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, JsonElement> params = new LinkedHashMap<>();
        JsonObject rule = findRule(ex.getRequestMethod() + " " + path, params);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(decode(kv[0]), new JsonPrimitive(kv.length > 1 ? decode(kv[1]) : ""));
            }
        }
        JsonElement body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
        if (body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue());
            }
        }
        Map<String, String> seen = new LinkedHashMap<>();
        params.forEach((k, v) -> seen.put(k, str(v)));
        requests.put(path, seen);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", "操作成功");
        if (rule == null) {
            answer.addProperty("code", 404);
            answer.addProperty("message", "未知接口 " + ex.getRequestMethod() + " " + path);
        } else {
            JsonElement result = apply(rule, params, answer);
            if (rule.has("with") && result.isJsonObject()) {
                result = result.deepCopy();
                for (Map.Entry<String, JsonElement> w : rule.getAsJsonObject("with").entrySet()) {
                    result.getAsJsonObject().add(w.getKey(), apply(w.getValue().getAsJsonObject(), params, answer));
                }
            }
            answer.add("result", result);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject findRule(String request, Map<String, JsonElement> params) {
        for (Map.Entry<String, JsonElement> route : routes.entrySet()) {
            String[] want = route.getKey().split("/"), got = request.split("/");
            if (want.length != got.length) continue;
            Map<String, JsonElement> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < want.length && ok; i++) {
                if (want[i].startsWith("{")) vars.put(want[i].substring(1, want[i].length() - 1), new JsonPrimitive(got[i]));
                else ok = want[i].equals(got[i]);
            }
            if (ok) {
                params.putAll(vars);
                return route.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement apply(JsonObject rule, Map<String, JsonElement> params, JsonObject answer) {
        String phone = params.containsKey("phone") ? str(params.get("phone")) : "";
        if (rule.has("checkCode") && !str(params.get(rule.get("checkCode").getAsString())).equals(codes.get(phone))) {
            answer.addProperty("code", 400);
            answer.addProperty("message", rule.has("fail") ? rule.get("fail").getAsString() : "验证码错误");
            return JsonNull.INSTANCE;
        }
        if (rule.has("code")) {
            answer.addProperty("code", rule.get("code").getAsInt());
            answer.addProperty("message", rule.get("message").getAsString());
        }
        if (rule.has("sendCode")) {
            codes.put(phone, String.valueOf(100000 + new Random().nextInt(900000)));
            codes.put("", codes.get(phone));
        }
        JsonObject where = rule.has("where") ? rule.getAsJsonObject("where") : new JsonObject();
        JsonObject set = rule.has("set") ? rule.getAsJsonObject("set") : null;
        if (rule.has("add")) {
            JsonObject rec = new JsonObject();
            rec.addProperty("id", String.valueOf(nextId++));
            params.forEach(rec::add);
            if (set != null) set.entrySet().forEach(e -> rec.add(e.getKey(), e.getValue()));
            table(rule, "add").add(rec);
        }
        if (rule.has("update")) {
            for (JsonElement rec : table(rule, "update")) {
                if (!matches(rec.getAsJsonObject(), where, params, true)) continue;
                if (set != null) set.entrySet().forEach(e -> rec.getAsJsonObject().add(e.getKey(), e.getValue()));
                else params.forEach(rec.getAsJsonObject()::add);
            }
        }
        if (rule.has("delete")) {
            for (Iterator<JsonElement> it = table(rule, "delete").iterator(); it.hasNext(); ) {
                if (matches(it.next().getAsJsonObject(), where, params, true)) it.remove();
            }
        }
        String read = rule.has("page") ? "page" : rule.has("list") ? "list" : rule.has("one") ? "one" : null;
        if (read == null) return rule.has("result") ? rule.get("result") : JsonNull.INSTANCE;
        JsonArray found = new JsonArray();
        for (JsonElement rec : table(rule, read)) {
            if (matches(rec.getAsJsonObject(), where, params, false)) found.add(rec);
        }
        if (read.equals("one")) return found.size() > 0 ? found.get(0) : JsonNull.INSTANCE;
        if (read.equals("list")) return found;
        int pageNo = params.containsKey("pageNo") ? Integer.parseInt(str(params.get("pageNo"))) : 1;
        int pageSize = params.containsKey("pageSize") ? Integer.parseInt(str(params.get("pageSize"))) : 10;
        JsonArray records = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            records.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", found.size());
        return page;
    }

    private JsonArray table(JsonObject rule, String key) {
        String name = rule.get(key).getAsString();
        if (!tables.has(name)) tables.add(name, new JsonArray());
        return tables.getAsJsonArray(name);
    }

    private boolean matches(JsonObject rec, JsonObject where, Map<String, JsonElement> params, boolean strict) {
        for (Map.Entry<String, JsonElement> w : where.entrySet()) {
            String p = w.getValue().getAsString();
            String want = p.startsWith("=") ? p.substring(1) : params.containsKey(p) ? str(params.get(p)) : null;
            if (want == null && strict) return false;
            if (want != null && !want.equals(str(rec.get(w.getKey())))) return false;
        }
        return true;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String decode(String s) throws IOException {
        return URLDecoder.decode(s, "UTF-8");
    }
}
