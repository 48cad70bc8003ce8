/*
 * Lazily caches the SharedClient from SharedClient.getInstance() on first call and returns that
 * reference afterwards.
 */
package app.media;

import ads.banner.helper.SharedClient;

public class SaveHelperHolder {

    private static SharedClient instance;

    public static SharedClient getInstance() {
        if(instance==null)
            instance=SharedClient.getInstance();
        return instance;
    }

}
