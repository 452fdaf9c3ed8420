package app.model;

public class CountdownTimer {
}
