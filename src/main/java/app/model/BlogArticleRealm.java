package app.model;

public class BlogArticleRealm {
}
