package app.model;

public class Country {
}
