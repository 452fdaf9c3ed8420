package app.model;

public class ArticleAuthorRealm {
}
