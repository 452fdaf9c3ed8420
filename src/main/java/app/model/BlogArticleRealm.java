/*
 * Stores one blog article as a Realm object keyed by its id, with plain strings for its text
 * fields, a nested author object and a Realm list of tags. Each method reads or writes one field.
 * setContentHtml writes the same content field as setContent, so whichever runs last wins. The
 * page url has a getter but no setter, so code outside the class cannot assign it here.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A stored blog article.
 */
public class BlogArticleRealm extends RealmObject {
    /**
     * Realm primary key: storing another article with the same id updates or clashes with the
     * stored one rather than adding a duplicate.
     */
    @PrimaryKey
    private String id;
    private String blogId;
    private String title;
    private String description;
    private String imageUrl;
    private String content;
    /**
     * Kept as the raw string received; nothing here parses or checks its format.
     */
    private String publishedAt;
    private ArticleAuthorRealm author;
    private RealmList<ArticleTagRealm> tags;
    /** The article's page on the shop's site. */
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public ArticleAuthorRealm getAuthor() {
        return author;
    }

    public void setAuthor(ArticleAuthorRealm author) {
        this.author = author;
    }

    public RealmList<ArticleTagRealm> getTags() {
        return tags;
    }

    public void setTags(RealmList<ArticleTagRealm> tags) {
        this.tags = tags;
    }

    public void setContentHtml(String contentHtml) {
        this.content = contentHtml;
    }

    public String getUrl() {
        return url;
    }
}
