/*
 * Stores one shop page as a Realm object keyed by page id, with its handle, title, description,
 * path and url, each read or written by a single getter or setter.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A stored shop page.
 */
public class PageInfo extends RealmObject {
    /**
     * Primary key: storing a page whose id is already saved updates or clashes with that row, so
     * each page id maps to at most one stored page.
     */
    @PrimaryKey
    private String pageId;
    private String handle;
    private String title;
    private String description;
    private String path;
    private String url;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
