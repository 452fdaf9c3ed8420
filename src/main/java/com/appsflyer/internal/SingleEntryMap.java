package com.appsflyer.internal;

import java.util.HashMap;

/** A map of one entry (a request's headers). */
public final class SingleEntryMap {
    private SingleEntryMap() {
    }

    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
