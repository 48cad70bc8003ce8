/*
 * Callback contract for reporting a session's progress counts, state changes and completion.
 */
package app.client.ads.sdk.format.common;

public interface ProgressListener {

    void onProgress(
            int sessionId, long current, long total);

    void onState(int state);

    void onComplete();

}
