/*
 * Captures the generic type ArrayList<MatchItem> so Gson can deserialize into it.
 */
package app.ui;

import app.match.MatchItem;

import java.util.ArrayList;

public class MatchListTypeToken
    extends com.google.gson.reflect.TypeToken<ArrayList<MatchItem>> {}
