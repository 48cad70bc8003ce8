/*
 * Lists preference keys; the name() of each constant is used as the stored key string.
 */
package com.online.telugunewspapers.utils;

/**
 * Constants for {@link SharedPreferenceProvider}
 */

public enum SharedPreferenceFields {
    live,
    web_apk,
    android_apk,
    update_text,
    global_first_response_trigger,
    version_code,
    version_code_new,
    paper

}
