package models;

public class SortKey {
}
