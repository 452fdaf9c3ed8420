package app.model;

public class ArticleTagRealm {
}
