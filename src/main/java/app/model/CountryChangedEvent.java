package app.model;

public class CountryChangedEvent {
}
