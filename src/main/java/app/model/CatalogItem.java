package app.model;

public class CatalogItem {
}
