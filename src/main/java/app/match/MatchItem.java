package app.match;

/** An entry of a stored match list, read by Gson through app.ui.MatchListTypeToken. */
public class MatchItem {
}
