/*
 * Mutable Serializable holder for one live TV entry's name, url and logo.
 */
package com.online.telugunewspapers.models.Livetv;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape.
 */
public class YouModel implements Serializable {

    private String NAME, logo, url;

    /**
     * Arguments run NAME, url, logo, which is not the field order; all three are Strings, so a
     * swap still compiles.
     */
    public YouModel(String NAME, String url, String logo) {
        this.NAME = NAME;
        this.url = url;
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public String getNAME() {
        return NAME;
    }

    public String getUrl() {
        return url;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
