package app.model;

public class ShowcaseProduct {
}
