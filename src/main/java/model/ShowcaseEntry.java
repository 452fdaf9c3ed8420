package model;

public class ShowcaseEntry {
}
