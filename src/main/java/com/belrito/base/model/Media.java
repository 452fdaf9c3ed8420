/*
 * Holds one media entry as two strings, a type and a URL. Realm stores it, it can be serialized,
 * and its setters accept any value without checks.
 */
package com.belrito.base.model;

import io.realm.RealmObject;

/**
 * A product image or video.
 */
public class Media extends RealmObject implements java.io.Serializable {
    private String mediaType;
    private String url;

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
