// Stand-in for Firebase Performance's URL instrumentation (a service that cannot run here): it
// measures nothing, hands back the connection as it is and opens the URL itself.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
