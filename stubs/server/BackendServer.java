/*
 * Stand-in for the app's backend (the server behind MedicalApi): a small HTTP server on this machine
 * that answers every call with the envelope BaseModel reads, {"code":200,"message":...,"result":...},
 * from one data file (stubs/server/data.json, or the path in the system property server.data).
 *
 * data.json: {"tables": {"name": [records shaped as the models read them]},
 *             "routes": {"METHOD /path": rule}}. A path may hold {var} segments (bound as params).
 * Params are the query params, the {var} segments and the JSON body fields, merged, and these, which no
 * record keeps: me (the id of the user whose token came in the X-Access-Token header), today
 * and yesterday (yyyy-MM-dd), now (yyyy-MM-dd HH:mm), newId (the id of the record a rule added last) and host
 * (this server's address as the request named it). No token, an empty one or an unknown one is no user.
 * Rule keys (all optional, applied in this order):
 *   "when": {"p": "v"} the rule applies only when param p is v ("" when not sent), or is not w for "!w"
 *   "auth": true      no signed-in user: {"code":401,"message":"请先登录"}
 *   "checkCode": "p"  the SMS code in param p must be the one last sent to param phone (to any phone
 *                     if no phone is sent), else {"code":400,"message": rule's "fail" or 验证码错误}
 *   "sendCode": true  makes and keeps a new SMS code for param phone
 *   "code": n, "message": m   answers with that code and message instead of 200 (a refusal)
 *   "refuse" / "require": {"table": "t", "where": {...}, "code": n, "fail": "m"}  answers code n and
 *                     message m when a record of t matches the where (refuse) or none does (require)
 *   "spend": {"from": "t", "where": {...}, "field": "f", "cost": "p" | "price": "u", "match": {...},
 *             "priceField": "g", "times": "p", "code": n, "fail": "m", "copy": ["h"], "check": true}
 *                     the cost is param p, or field g of the record of u that match selects times param
 *                     p (1 if not sent); when field f of the record of t that where selects is below it,
 *                     answers code n and message m; else, unless "check", takes it off f and adds params
 *                     amount (the cost), balance (what is left) and the fields h of the record of u
 *   "java": "name"    the rule's work in Java (see java()): withdraw, sign, reply, week
 *   "files": ["p"]    the Base64 pictures (comma-joined) in param p are kept and replaced by their URLs
 *                     on this server (/files/n)
 *   "where": {"field": cond}  conditions on the records: "p" the field equals param p (a param not sent
 *                     is not checked in reads, matches nothing in writes and for me); "=v" equals the
 *                     value v; "!v" differs from v; "~p" holds param p; ".f" equals field f of the record
 *                     a "with" rule reads for; {"in": "t", "field": "g", "where": {...}} equals field g of
 *                     a record of t that matches (in reads, its params not sent are not checked). "a|b"
 *                     checks either field, "a.b" field b inside a (through lists); a list in the record
 *                     or in the param matches any of its items
 *   "ensure": "t"     adds a record of the where's values (plus "set") to t when none matches
 *   "toggle": "t"     removes the records of t that match the where, or adds one as ensure does
 *   "add": "t"        adds the params (plus "set") to table t as a new record with a new id
 *   "update": "t"     merges "set", or else (or with "merge" as well) all params, into the records of t
 *                     that "where" matches, and adds the numbers of "inc" ({"field": "p" or "-p"})
 *   "delete": "t"     removes the records of t that "where" matches
 *   "set": {...}      fields to set by ensure/add/update; "{p}" in a value is param p, "{.f}" field f
 *   "page": "t"       result {records, total}: the matching records of t paged by pageNo/pageSize
 *   "list": "t" / "one": "t" / "count": "t"  result: the matching records of t / the first or null /
 *                     their number; "union": rule adds that rule's records to the matching ones
 *   "field": "f"      with "one", result: its field f; "fields": [...] in a "with" rule copies those
 *   "result": any     result as written, "{p}" filled in; else result is null
 *   "with": {"f": rule}  adds to each record of the result the field f, read by that rule for it
 * A route may hold a list of rules, applied in order until one refuses (the last one gives the result).
 * A test may put a rule in place with route("METHOD /path", "{...}") and start over with reset().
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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static final List<String> IMPLICIT = Arrays.asList("me", "today", "yesterday", "now", "newId", "host");
    private static final Pattern FILL = Pattern.compile("\\{(\\.?\\w+)\\}");

    private final HttpServer http;
    private final String file;
    private JsonObject tables;
    private JsonObject routes;
    private final Map<String, Map<String, String>> requests = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<byte[]> files = new ArrayList<>();
    private int nextId = 10000;

    private BackendServer(int port, String file) throws IOException {
        this.file = file;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port, System.getProperty("server.data", "stubs/server/data.json"));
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

    /** The records and routes as the data file holds them, without what requests wrote since. */
    public synchronized void reset() {
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(in).getAsJsonObject();
            tables = data.getAsJsonObject("tables");
            routes = data.getAsJsonObject("routes");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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
        if (path.startsWith("/files/")) {
            byte[] picture = files.get(Integer.parseInt(path.substring(7)));
            ex.getResponseHeaders().set("Content-Type", picture[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
            ex.sendResponseHeaders(200, picture.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(picture);
            }
            return;
        }
        Map<String, JsonElement> params = new LinkedHashMap<>();
        JsonElement rule = findRule(ex.getRequestMethod() + " " + path, params);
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
        String token = ex.getRequestHeaders().getFirst("X-Access-Token");
        JsonObject user = token == null || token.isEmpty() ? null : find("users", "token", token);
        if (user != null) params.put("me", user.get("id"));
        params.put("today", new JsonPrimitive(LocalDate.now().toString()));
        params.put("yesterday", new JsonPrimitive(LocalDate.now().minusDays(1).toString()));
        params.put("now", new JsonPrimitive(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
        params.put("host", new JsonPrimitive("http://" + ex.getRequestHeaders().getFirst("Host")));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", "操作成功");
        if (rule == null) {
            answer.addProperty("code", 404);
            answer.addProperty("message", "未知接口 " + ex.getRequestMethod() + " " + path);
        } else {
            JsonArray rules = rule.isJsonArray() ? rule.getAsJsonArray() : new JsonArray();
            if (!rule.isJsonArray()) rules.add(rule);
            for (JsonElement each : rules) {
                JsonElement result = apply(each.getAsJsonObject(), params, answer, null);
                if (result != null) answer.add("result", result);
                if (answer.get("code").getAsInt() != 200) break;
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement findRule(String request, Map<String, JsonElement> params) {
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
                return route.getValue();
            }
        }
        return null;
    }

    /** The rule's result, or null when its "when" does not hold. self: the record a "with" rule reads for. */
    private JsonElement apply(JsonObject rule, Map<String, JsonElement> params, JsonObject answer, JsonObject self) {
        if (rule.has("when")) {
            for (Map.Entry<String, JsonElement> w : rule.getAsJsonObject("when").entrySet()) {
                String given = str(params.get(w.getKey())), want = w.getValue().getAsString();
                if (want.startsWith("!") ? want.substring(1).equals(given) : !want.equals(given)) return null;
            }
        }
        if (rule.has("auth") && !params.containsKey("me")) {
            return fail(answer, 401, "请先登录");
        }
        String phone = params.containsKey("phone") ? str(params.get("phone")) : "";
        if (rule.has("checkCode") && !str(params.get(rule.get("checkCode").getAsString())).equals(codes.get(phone))) {
            return fail(answer, 400, rule.has("fail") ? rule.get("fail").getAsString() : "验证码错误");
        }
        if (rule.has("code")) {
            answer.addProperty("code", rule.get("code").getAsInt());
            answer.addProperty("message", rule.get("message").getAsString());
        }
        if (rule.has("sendCode")) {
            codes.put(phone, String.valueOf(100000 + new Random().nextInt(900000)));
            codes.put("", codes.get(phone));
        }
        for (String check : new String[]{"refuse", "require"}) {
            if (!rule.has(check)) continue;
            JsonObject r = rule.getAsJsonObject(check);
            if ((first(r, "table", r.getAsJsonObject("where"), params, self) != null) == check.equals("refuse")) {
                return fail(answer, r.get("code").getAsInt(), r.get("fail").getAsString());
            }
        }
        if (rule.has("spend")) {
            JsonObject sp = rule.getAsJsonObject("spend");
            JsonObject account = first(sp, "from", sp.getAsJsonObject("where"), params, self);
            JsonObject item = sp.has("price") ? first(sp, "price", sp.getAsJsonObject("match"), params, self) : null;
            String times = sp.has("times") ? sp.get("times").getAsString() : "";
            int cost = item == null ? num(params.get(sp.get("cost").getAsString()))
                    : item.get(sp.get("priceField").getAsString()).getAsInt() * (params.containsKey(times) ? num(params.get(times)) : 1);
            int left = account.get(sp.get("field").getAsString()).getAsInt() - cost;
            if (left < 0) {
                return fail(answer, sp.get("code").getAsInt(), sp.get("fail").getAsString());
            }
            if (!sp.has("check")) {
                account.addProperty(sp.get("field").getAsString(), left);
                params.put("amount", new JsonPrimitive(cost));
                params.put("balance", new JsonPrimitive(left));
                for (JsonElement f : sp.has("copy") ? sp.getAsJsonArray("copy") : new JsonArray()) {
                    params.put(f.getAsString(), item.get(f.getAsString()));
                }
            }
        }
        if (rule.has("java")) {
            JsonElement result = java(rule.get("java").getAsString(), params, answer);
            if (result != null) return result;
        }
        for (JsonElement f : rule.has("files") ? rule.getAsJsonArray("files") : new JsonArray()) {
            keepPictures(f.getAsString(), params);
        }
        JsonObject where = rule.has("where") ? rule.getAsJsonObject("where") : new JsonObject();
        JsonObject set = rule.has("set") ? rule.getAsJsonObject("set") : new JsonObject();
        if (rule.has("toggle")) {
            boolean had = false;
            for (Iterator<JsonElement> it = table(rule, "toggle").iterator(); it.hasNext(); ) {
                if (matches(it.next().getAsJsonObject(), where, params, self, true)) {
                    it.remove();
                    had = true;
                }
            }
            if (!had) ensure(table(rule, "toggle"), where, set, params, self);
        }
        if (rule.has("ensure") && first(rule, "ensure", where, params, self) == null) {
            ensure(table(rule, "ensure"), where, set, params, self);
        }
        if (rule.has("add")) {
            JsonObject rec = newRecord(params);
            params.forEach((k, v) -> {
                if (!IMPLICIT.contains(k)) rec.add(k, v);
            });
            set.entrySet().forEach(e -> rec.add(e.getKey(), fill(e.getValue(), params, rec)));
            table(rule, "add").add(rec);
        }
        if (rule.has("update")) {
            for (JsonElement each : table(rule, "update")) {
                JsonObject rec = each.getAsJsonObject();
                if (!matches(rec, where, params, self, true)) continue;
                if (!rule.has("set") || rule.has("merge")) params.forEach((k, v) -> {
                    if (!IMPLICIT.contains(k)) rec.add(k, v);
                });
                set.entrySet().forEach(e -> rec.add(e.getKey(), fill(e.getValue(), params, rec)));
                if (rule.has("inc")) rule.getAsJsonObject("inc").entrySet().forEach(e -> {
                    String by = e.getValue().getAsString();
                    int n = by.startsWith("-") ? -num(params.get(by.substring(1))) : num(params.get(by));
                    rec.addProperty(e.getKey(), num(rec.get(e.getKey())) + n);
                });
            }
        }
        if (rule.has("delete")) {
            for (Iterator<JsonElement> it = table(rule, "delete").iterator(); it.hasNext(); ) {
                if (matches(it.next().getAsJsonObject(), where, params, self, true)) it.remove();
            }
        }
        String read = null;
        for (String kind : new String[]{"page", "list", "one", "count"}) {
            if (rule.has(kind)) read = kind;
        }
        if (read == null) {
            return rule.has("result") ? with(rule, fill(rule.get("result"), params, self), params, answer) : JsonNull.INSTANCE;
        }
        JsonArray found = new JsonArray();
        for (JsonElement rec : table(rule, read)) {
            if (matches(rec.getAsJsonObject(), where, params, self, false)) found.add(rec);
        }
        if (rule.has("union")) found.addAll(apply(rule.getAsJsonObject("union"), params, answer, self).getAsJsonArray());
        if (read.equals("count")) return new JsonPrimitive(found.size());
        if (read.equals("one")) {
            JsonElement one = found.size() > 0 ? with(rule, found.get(0), params, answer) : JsonNull.INSTANCE;
            return rule.has("field") && one.isJsonObject() ? one.getAsJsonObject().get(rule.get("field").getAsString()) : one;
        }
        if (read.equals("list")) return with(rule, found, params, answer);
        int pageNo = params.containsKey("pageNo") ? num(params.get("pageNo")) : 1;
        int pageSize = params.containsKey("pageSize") ? num(params.get("pageSize")) : 10;
        JsonArray records = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            records.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", with(rule, records, params, answer));
        page.addProperty("total", found.size());
        return page;
    }

    /** The records (or record) with the fields that the rule's "with" reads for each. */
    private JsonElement with(JsonObject rule, JsonElement result, Map<String, JsonElement> params, JsonObject answer) {
        if (!rule.has("with") || result.isJsonNull()) return result;
        if (result.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement rec : result.getAsJsonArray()) out.add(with(rule, rec, params, answer));
            return out;
        }
        JsonObject rec = result.getAsJsonObject(), out = rec.deepCopy();
        for (Map.Entry<String, JsonElement> w : rule.getAsJsonObject("with").entrySet()) {
            JsonObject sub = w.getValue().getAsJsonObject();
            JsonElement value = apply(sub, params, answer, rec);
            if (!sub.has("fields")) {
                out.add(w.getKey(), value == null ? JsonNull.INSTANCE : value);
            } else if (value != null && value.isJsonObject()) {
                for (JsonElement f : sub.getAsJsonArray("fields")) out.add(f.getAsString(), value.getAsJsonObject().get(f.getAsString()));
            }
        }
        return out;
    }

    /** The work that the rule kinds can't say. */
    private JsonElement java(String name, Map<String, JsonElement> params, JsonObject answer) {
        String me = str(params.get("me")), today = str(params.get("today"));
        if (name.equals("withdraw")) {
            float money = num(params.get("withdrawPoints")) / one("payConfig").get("rechargeRatio").getAsFloat();
            float fee = money * one("withdrawConfig").get("cashWithdrawalCost").getAsFloat() / 100f;
            params.put("amount", new JsonPrimitive(Math.round(money * 100) / 100f));
            params.put("serviceAmount", new JsonPrimitive(Math.round(fee * 100) / 100f));
            params.put("payAmount", new JsonPrimitive(Math.round((money - fee) * 100) / 100f));
            return null;
        }
        if (name.equals("sign")) {
            JsonObject sign = find("signInfo", "userId", me), account = find("accounts", "userId", me);
            String last = str(sign.get("lastTime"));
            if (last.equals(today)) return fail(answer, 4001, "今天已经签到过了");
            int days = last.equals(str(params.get("yesterday"))) ? num(sign.get("consecutiveDays")) + 1 : 1;
            int reward = 0;
            for (JsonElement r : tables.getAsJsonArray("signRewards")) {
                if (num(r.getAsJsonObject().get("signHeaven")) <= days) reward = num(r.getAsJsonObject().get("reward"));
            }
            sign.addProperty("consecutiveDays", days);
            sign.addProperty("lastTime", today);
            account.addProperty("accountBalance", num(account.get("accountBalance")) + reward);
            JsonObject record = newRecord(params);
            record.addProperty("userId", me);
            record.addProperty("type", 0);
            record.addProperty("status", 1);
            record.addProperty("productName", "签到");
            record.addProperty("amount", reward);
            record.add("balance", account.get("accountBalance"));
            record.add("createTime", params.get("now"));
            tables.getAsJsonArray("integralRecords").add(record);
            JsonObject task = find("tasks", "missionName", "每日签到").deepCopy();
            task.addProperty("userId", me);
            task.addProperty("missionRewards", reward);
            task.add("createTime", params.get("now"));
            tables.getAsJsonArray("completedTasks").add(task);
            return JsonNull.INSTANCE;
        }
        if (name.equals("reply")) {
            // a reply joins the thread of the comment it answers: that comment's thread, or the comment itself
            JsonObject superior = find("comments", "id", str(params.get("superiorId")));
            if (superior != null) params.put("threadId", superior.has("threadId") ? superior.get("threadId") : superior.get("id"));
            return null;
        }
        // week: the last seven days of the health data that userId uploaded, steps (status 0) or sleep
        boolean steps = str(params.get("status")).equals("0");
        JsonObject week = new JsonObject(), day = null;
        JsonArray points = new JsonArray();
        int sum = 0;
        for (int i = 6; i >= 0; i--) {
            day = find("healthData", "day", LocalDate.now().minusDays(i).toString(), "userId", str(params.get("userId")));
            if (day == null) continue;
            JsonObject point = new JsonObject();
            point.addProperty("time", day.get("day").getAsString() + " 12:00:00");
            point.addProperty("data", steps ? num(day.get("stepCount")) : hours(day.get("sleepingTime")));
            points.add(point);
            sum += num(day.get("stepCount"));
        }
        week.add("paramVoList", points);
        if (day != null && !str(day.get("day")).equals(today)) day = null;
        if (steps) {
            week.addProperty("todayStepCount", day == null ? 0 : num(day.get("stepCount")));
            week.addProperty("averageSteps", points.size() == 0 ? 0 : sum / points.size());
        } else if (day != null) {
            week.addProperty("sleepingTime", hours(day.get("sleepingTime")));
            week.addProperty("lightSleepDuration", hours(day.get("lightSleepDuration")));
            week.addProperty("deepSleepDuration", hours(day.get("deepSleepDuration")));
        }
        return week;
    }

    private static float hours(JsonElement hours) {
        String s = str(hours);
        return s.isEmpty() ? 0 : Float.parseFloat(s);
    }

    private void keepPictures(String param, Map<String, JsonElement> params) {
        if (!params.containsKey(param) || !params.get(param).isJsonPrimitive()) return;
        List<String> urls = new ArrayList<>();
        for (String part : str(params.get(param)).split(",")) {
            if (part.isEmpty() || part.startsWith("http")) {
                urls.add(part);
                continue;
            }
            files.add(Base64.getDecoder().decode(part));
            urls.add(str(params.get("host")) + "/files/" + (files.size() - 1));
        }
        params.put(param, new JsonPrimitive(String.join(",", urls)));
    }

    private JsonObject newRecord(Map<String, JsonElement> params) {
        JsonObject rec = new JsonObject();
        rec.addProperty("id", String.valueOf(nextId++));
        params.put("newId", rec.get("id"));
        return rec;
    }

    private void ensure(JsonArray table, JsonObject where, JsonObject set, Map<String, JsonElement> params, JsonObject self) {
        JsonObject rec = newRecord(params);
        for (Map.Entry<String, JsonElement> w : where.entrySet()) {
            JsonElement value = value(w.getValue(), params, self);
            if (value == null) return;
            rec.add(w.getKey(), value);
        }
        set.entrySet().forEach(e -> rec.add(e.getKey(), fill(e.getValue(), params, rec)));
        table.add(rec);
    }

    /** The value that a where condition asks for, or null when it has none. */
    private JsonElement value(JsonElement cond, Map<String, JsonElement> params, JsonObject self) {
        if (cond.isJsonObject()) {
            Set<String> in = in(cond.getAsJsonObject(), params, self, true);
            return in.isEmpty() ? null : new JsonPrimitive(in.iterator().next());
        }
        return params.get(cond.getAsString());
    }

    /** Strings "{p}" in a value filled in from the params and "{.f}" from the record. */
    private JsonElement fill(JsonElement value, Map<String, JsonElement> params, JsonObject self) {
        if (value.isJsonObject()) {
            JsonObject out = new JsonObject();
            value.getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), fill(e.getValue(), params, self)));
            return out;
        }
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) return value;
        Matcher m = FILL.matcher(value.getAsString());
        if (m.matches()) return lookup(m.group(1), params, self);
        StringBuffer out = new StringBuffer();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(str(lookup(m.group(1), params, self))));
        return new JsonPrimitive(m.appendTail(out).toString());
    }

    private static JsonElement lookup(String name, Map<String, JsonElement> params, JsonObject self) {
        JsonElement v = name.startsWith(".") ? self.get(name.substring(1)) : params.get(name);
        return v == null ? JsonNull.INSTANCE : v;
    }

    private JsonObject first(JsonObject rule, String key, JsonObject where, Map<String, JsonElement> params, JsonObject self) {
        for (JsonElement rec : table(rule, key)) {
            if (matches(rec.getAsJsonObject(), where, params, self, true)) return rec.getAsJsonObject();
        }
        return null;
    }

    /** The record of table whose fields have these values (name, value, name, value ...), or null. */
    private JsonObject find(String table, String... fieldValues) {
        for (JsonElement rec : tables.has(table) ? tables.getAsJsonArray(table) : new JsonArray()) {
            boolean ok = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                ok &= fieldValues[i + 1].equals(str(rec.getAsJsonObject().get(fieldValues[i])));
            }
            if (ok) return rec.getAsJsonObject();
        }
        return null;
    }

    private JsonObject one(String table) {
        return tables.getAsJsonArray(table).get(0).getAsJsonObject();
    }

    private static JsonElement fail(JsonObject answer, int code, String message) {
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return JsonNull.INSTANCE;
    }

    private JsonArray table(JsonObject rule, String key) {
        String name = rule.get(key).getAsString();
        if (!tables.has(name)) tables.add(name, new JsonArray());
        return tables.getAsJsonArray(name);
    }

    private boolean matches(JsonObject rec, JsonObject where, Map<String, JsonElement> params, JsonObject self, boolean strict) {
        for (Map.Entry<String, JsonElement> w : where.entrySet()) {
            List<String> have = new ArrayList<>();
            for (String field : w.getKey().split("\\|")) have.addAll(values(rec, field));
            if (w.getValue().isJsonObject()) {
                Set<String> in = in(w.getValue().getAsJsonObject(), params, self, strict);
                if (have.stream().noneMatch(in::contains)) return false;
                continue;
            }
            String p = w.getValue().getAsString();
            char op = p.isEmpty() ? ' ' : p.charAt(0);
            if (op == '=' || op == '!') {
                if (have.contains(p.substring(1)) != (op == '=')) return false;
                continue;
            }
            String name = op == '~' || op == '.' ? p.substring(1) : p;
            JsonElement given = op == '.' ? self.get(name) : params.get(name);
            if (given == null || given.isJsonNull()) {
                if (strict || name.equals("me")) return false;
                continue;
            }
            List<String> wants = given.isJsonArray() ? values(given, "") : Arrays.asList(str(given));
            if (have.stream().noneMatch(h -> wants.stream().anyMatch(x -> op == '~' ? h.contains(x) : h.equals(x)))) return false;
        }
        return true;
    }

    /** The values of field g of the records of t that match, for {"in": "t", "field": "g", "where": {...}}. */
    private Set<String> in(JsonObject cond, Map<String, JsonElement> params, JsonObject self, boolean strict) {
        Set<String> in = new HashSet<>();
        for (JsonElement rec : table(cond, "in")) {
            if (matches(rec.getAsJsonObject(), cond.getAsJsonObject("where"), params, self, strict)) {
                in.addAll(values(rec, cond.get("field").getAsString()));
            }
        }
        return in;
    }

    /** The values at a path such as "a.b" (through lists), "" when there are none. */
    private static List<String> values(JsonElement e, String path) {
        List<String> out = new ArrayList<>();
        collect(e, path.isEmpty() ? new String[0] : path.split("\\."), 0, out);
        if (out.isEmpty()) out.add("");
        return out;
    }

    private static void collect(JsonElement e, String[] path, int i, List<String> out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collect(x, path, i, out);
        } else if (i == path.length) {
            out.add(str(e));
        } else if (e.isJsonObject()) {
            collect(e.getAsJsonObject().get(path[i]), path, i + 1, out);
        }
    }

    private static int num(JsonElement e) {
        String s = str(e);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String decode(String s) throws IOException {
        return URLDecoder.decode(s, "UTF-8");
    }
}
