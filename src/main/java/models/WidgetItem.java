package models;

public class WidgetItem {
}
