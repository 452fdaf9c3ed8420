package app.filterevents;

import java.util.ArrayList;

import app.filters.FilterGroup;

/** The filters a search answer offers (posted on the EventBus). */
public class FiltersEvent {
    public ArrayList<FilterGroup> filters;
}
