package app.ui;

import app.match.MatchItem;

import java.util.ArrayList;

/**
 * A subclass keeps ArrayList<MatchItem> in its generic superclass at runtime.
 */
public class MatchListTypeToken
    extends a7.a_2<ArrayList<MatchItem>> {}
