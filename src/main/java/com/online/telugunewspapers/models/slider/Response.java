/*
 * Status, message and slider data of one slider response, as public fields.
 */
package com.online.telugunewspapers.models.slider;

public class Response {
    public String status;
    public String message;
    public Data data;
}
