/*
 * Runs a local HTTP server and checks that HttpUtil.getSimpleString returns the response body
 * decoded as UTF-8, with the request method in the body to show a GET was sent. After the server
 * stops, the same URL gives null, as does a string that is not a URL.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    @Test
    public void getReturnsTheBodyAndNullWhenTheUrlCannotBeOpened() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rank", exchange -> {
            byte[] body = (exchange.getRequestMethod() + " 排行").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/rank";
        try {
            assertEquals("GET 排行", new HttpUtil(url).getSimpleString());
        } finally {
            server.stop(0);
        }
        assertNull(new HttpUtil(url).getSimpleString());
        assertNull(new HttpUtil("not a url").getSimpleString());
    }
}
