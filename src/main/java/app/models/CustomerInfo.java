package app.models;

public class CustomerInfo {
}
