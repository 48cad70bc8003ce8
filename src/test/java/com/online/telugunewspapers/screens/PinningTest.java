/*
 * Starts the pinning activity with its host, pin and scheme given as three system properties, and
 * checks that its single request reaches a local MockWebServer acting as a plain HTTP proxy. The
 * proxy selector is restored and the server shut down in the finally block, even when the
 * assertion fails.
 */
package com.online.telugunewspapers.screens;

import static org.junit.Assert.assertEquals;

import com.online.telugunewspapers.pinning;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PinningTest {

    /** The pinned host is also the end of the URL; a local proxy answers for that host. */
    @Test
    public void oneRequestGoesToThePinnedHost() throws Exception {
        MockWebServer server = new MockWebServer();
        // One response is queued for the activity's request; the test checks only the recorded
        // request.
        server.enqueue(new MockResponse().setBody("ok"));
        server.start();
        ProxySelector saved = ProxySelector.getDefault();
        final Proxy local = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getPort()));
        // Every URI goes through the local proxy, so a request to the made-up host reaches the
        // mock server.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(local);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        System.setProperty("6369962364682598100", "pinned.test");
        System.setProperty("6369962270193317588", "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=");
        System.setProperty("6369962046855018196", "http://");
        try {
            Robolectric.buildActivity(pinning.class).setup();
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            // Through an HTTP proxy the request line carries the absolute URL, so it shows the
            // scheme and host the activity combined, with "/" as the path.
            assertEquals("GET http://pinned.test/ HTTP/1.1", request.getRequestLine());
        } finally {
            ProxySelector.setDefault(saved);
            server.shutdown();
        }
    }
}
