package model;

public class ShowcaseSettings {
}
