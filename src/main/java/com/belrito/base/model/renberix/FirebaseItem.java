package com.belrito.base.model.renberix;

/**
 * An item of a Firebase e-commerce event.
 */
public class FirebaseItem {
    public String id;
    public String name;
    public String title;
    public Integer quantity;
    public Double price;
}
