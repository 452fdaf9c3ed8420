package models;

public class StoreConfig {
}
