/*
 * Tests BackendServer over real HTTP. It writes a small JSON config to a temporary file and passes
 * it through the server.data system property. It starts the server on a system-chosen port and
 * checks paging with a filter, adding a row, deleting by a path id, and the SMS code check on
 * login. The call helper sends a request and parses the JSON reply.
 */
package server;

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

import org.junit.Test;

public class BackendServerTest {

    private BackendServer server;

    @Test
    public void pagesKeepsWritesAndChecksSmsCodes() throws Exception {
        Path data = Files.createTempFile("data", ".json");
        // Single quotes are written for readability and turned into double quotes before writing.
        // The config holds table a, with three rows in groups x and y, and routes keyed by method
        // and path.
        Files.write(data, ("{'tables':{'a':[{'id':'1','g':'x'},{'id':'2','g':'x'},{'id':'3','g':'y'}]},'routes':{"
                + "'GET /a/page':{'page':'a','where':{'g':'g'}},'POST /a/add':{'add':'a'},"
                + "'DELETE /a/del/{id}':{'delete':'a','where':{'id':'id'}},'POST /sms':{'sendCode':true},"
                + "'POST /login':{'checkCode':'captCha','fail':'验证码错误','result':'ok'}}}").replace('\'', '"')
                .getBytes(StandardCharsets.UTF_8));
        // Must be set before start so the server reads this file.
        System.setProperty("server.data", data.toString());
        // Port 0 lets the system pick a free port, and server.port() reports it.
        server = BackendServer.start(0);
        try {
            // g=x matches rows 1 and 2. pageSize 1 and pageNo 2 give the second of them, and total
            // counts both matches.
            assertEquals("{\"records\":[{\"id\":\"2\",\"g\":\"x\"}],\"total\":2}",
                    call("GET", "/a/page?g=x&pageNo=2&pageSize=1", null).get("result").toString());
            call("POST", "/a/add", "{\"g\":\"x\"}");
            call("DELETE", "/a/del/1", null);
            // After adding a row and deleting row 1, group x holds row 2 and the new row, which
            // got id 10000, so total stays 2.
            assertEquals("{\"records\":[{\"id\":\"2\",\"g\":\"x\"},{\"id\":\"10000\",\"g\":\"x\"}],\"total\":2}",
                    call("GET", "/a/page?g=x&pageNo=1&pageSize=10", null).get("result").toString());

            call("POST", "/sms", "{\"phone\":\"13800000000\"}");
            // A wrong code is refused with code 400 and the route's fail text.
            JsonObject refused = call("POST", "/login", "{\"phone\":\"13800000000\",\"captCha\":\"0\"}");
            assertEquals(400, refused.get("code").getAsInt());
            assertEquals("验证码错误", refused.get("message").getAsString());
            // smsCode returns the code the server made for this phone on the /sms call.
            String code = server.smsCode("13800000000");
            assertEquals("ok", call("POST", "/login", "{\"phone\":\"13800000000\",\"captCha\":\"" + code + "\"}")
                    .get("result").getAsString());
            // lastRequest keeps the body fields of the last request to a path.
            assertEquals(code, server.lastRequest("/login").get("captCha"));
        } finally {
            // Stops the server and clears the property even when an assertion fails, so later
            // tests do not pick up this config.
            server.stop();
            System.clearProperty("server.data");
        }
    }

    /**
     * The 400 refusal is read from the JSON body's code. getInputStream throws for HTTP error
     * statuses, so such replies must come with a success status.
     */
    private JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod(method);
        // GET and DELETE pass no body, so nothing is written.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
