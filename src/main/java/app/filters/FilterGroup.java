package app.filters;

import app.filter.FilterItem;

import java.io.Serializable;
import java.util.ArrayList;

/** A filter the shop offers for a product list (e.g. Brand) with the values it can take. */
public class FilterGroup implements Serializable {
    public String id;
    public String label;
    /** LIST, PRICE_RANGE or BOOLEAN. */
    public String type;
    public ArrayList<FilterItem> values = new ArrayList<>();
}
