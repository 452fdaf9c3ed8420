package app.model;

public class FilterOption {
}
