package com.belrito.base.model.renberix;

public class FirebaseItem {
}
