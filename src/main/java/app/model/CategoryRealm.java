package app.model;

public class CategoryRealm {
}
