package app.data;

public class OrderItemProperty {
}
