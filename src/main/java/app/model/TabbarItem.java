package app.model;

public class TabbarItem {
}
