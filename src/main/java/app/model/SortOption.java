package app.model;

public class SortOption {
}
