/*
 * Outer wrapper whose only field is the slider response.
 */
package com.online.telugunewspapers.models.slider;

public class SliderPojo {
    public Response response;
}
