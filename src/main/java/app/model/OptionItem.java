package app.model;

public class OptionItem {
}
