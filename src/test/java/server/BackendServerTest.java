package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.Test;

public class BackendServerTest {

    private BackendServer server;

    @Test
    public void pagesKeepsWritesAndChecksSmsCodes() throws Exception {
        start("{'tables':{'a':[{'id':'1','g':'x'},{'id':'2','g':'x'},{'id':'3','g':'y'}]},'routes':{"
                + "'GET /a/page':{'page':'a','where':{'g':'g'}},'POST /a/add':{'add':'a'},"
                + "'DELETE /a/del/{id}':{'delete':'a','where':{'id':'id'}},'POST /sms':{'sendCode':true},"
                + "'POST /login':{'checkCode':'captCha','fail':'验证码错误','result':'ok'}}}");
        try {
            assertEquals("{\"records\":[{\"id\":\"2\",\"g\":\"x\"}],\"total\":2}",
                    call("GET", "/a/page?g=x&pageNo=2&pageSize=1", null).get("result").toString());
            call("POST", "/a/add", "{\"g\":\"x\"}");
            call("DELETE", "/a/del/1", null);
            assertEquals("{\"records\":[{\"id\":\"2\",\"g\":\"x\"},{\"id\":\"10000\",\"g\":\"x\"}],\"total\":2}",
                    call("GET", "/a/page?g=x&pageNo=1&pageSize=10", null).get("result").toString());

            call("POST", "/sms", "{\"phone\":\"13800000000\"}");
            JsonObject refused = call("POST", "/login", "{\"phone\":\"13800000000\",\"captCha\":\"0\"}");
            assertEquals(400, refused.get("code").getAsInt());
            assertEquals("验证码错误", refused.get("message").getAsString());
            String code = server.smsCode("13800000000");
            assertEquals("ok", call("POST", "/login", "{\"phone\":\"13800000000\",\"captCha\":\"" + code + "\"}")
                    .get("result").getAsString());
            assertEquals(code, server.lastRequest("/login").get("captCha"));
        } finally {
            stop();
        }
    }

    private void start(String data) throws Exception {
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        System.setProperty("server.data", file.toString());
        server = BackendServer.start(0);
    }

    private void stop() {
        server.stop();
        System.clearProperty("server.data");
    }

    @Test
    public void signedInUserSearchesTogglesCountsAndPictures() throws Exception {
        start("{'tables':{'users':[{'id':'1','token':'t1','name':'a'}],'likes':[],"
                + "'posts':[{'id':'p1','title':'糖尿病饮食','tags':[{'id':'x'}]},{'id':'p2','title':'跑步'}]},'routes':{"
                + "'GET /me':{'auth':true,'one':'users','where':{'id':'me'},'field':'name'},"
                + "'GET /find':{'list':'posts','where':{'title':'~q','tags.id':'tag'}},"
                + "'GET /like':{'auth':true,'toggle':'likes','where':{'publishId':'p','userId':'me'}},"
                + "'GET /post':{'one':'posts','where':{'id':'p'},'with':{'n':{'count':'likes','where':{'publishId':'.id'}},"
                + "'mine':{'count':'likes','where':{'publishId':'.id','userId':'me'}}}},"
                + "'GET /liked':{'list':'posts','where':{'id':{'in':'likes','field':'publishId','where':{'userId':'me'}}}},"
                + "'POST /pic':{'files':['img'],'add':'posts','set':{'title':'{img}'}},"
                + "'GET /pick':[{'result':'{k}'},{'when':{'k':'1'},'result':'one'}]}}");
        try {
            assertEquals(401, call("GET", "/me", null).get("code").getAsInt());
            assertEquals("a", call("GET", "/me", null, "t1").get("result").getAsString());
            assertEquals("p1", call("GET", "/find?q=" + java.net.URLEncoder.encode("糖尿", "UTF-8"), null).getAsJsonArray("result")
                    .get(0).getAsJsonObject().get("id").getAsString());
            assertEquals(1, call("GET", "/find?tag=x", null).getAsJsonArray("result").size());
            assertEquals(2, call("GET", "/find", null).getAsJsonArray("result").size());

            call("GET", "/like?p=p1", null, "t1");
            assertEquals("1 1", counts(call("GET", "/post?p=p1", null, "t1")));
            assertEquals("1 0", counts(call("GET", "/post?p=p1", null)));
            assertEquals("[{\"id\":\"p1\",\"title\":\"糖尿病饮食\",\"tags\":[{\"id\":\"x\"}]}]",
                    call("GET", "/liked", null, "t1").get("result").toString());
            call("GET", "/like?p=p1", null, "t1");
            assertEquals("0 0", counts(call("GET", "/post?p=p1", null, "t1")));

            call("POST", "/pic", "{\"img\":\"" + Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}) + ",http://a/b.png\"}");
            String url = call("GET", "/find?q=files", null).getAsJsonArray("result").get(0).getAsJsonObject().get("img").getAsString();
            assertEquals("http://127.0.0.1:" + server.port() + "/files/0,http://a/b.png", url);
            try (java.io.InputStream in = new URL(url.split(",")[0]).openStream()) {
                assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
            }

            assertEquals("2", call("GET", "/pick?k=2", null).get("result").getAsString());
            assertEquals("one", call("GET", "/pick?k=1", null).get("result").getAsString());
        } finally {
            stop();
        }
    }

    private static String counts(JsonObject post) {
        JsonObject result = post.getAsJsonObject("result");
        return result.get("n").getAsInt() + " " + result.get("mine").getAsInt();
    }

    private JsonObject call(String method, String path, String body) throws Exception {
        return call(method, path, body, null);
    }

    private JsonObject call(String method, String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("X-Access-Token", token);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
