package app.model;

public class PickupLocation {
}
