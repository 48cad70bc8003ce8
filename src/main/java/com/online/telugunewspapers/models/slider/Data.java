/*
 * Holds the list of slider items carried inside a slider response.
 */
package com.online.telugunewspapers.models.slider;

import java.util.List;

public class Data {

    public List<SliderItem> sliders;
}
