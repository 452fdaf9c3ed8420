package app.model;

/**
 * The countdown of a showcase item: when it ends, its text colour, what it opens, and whether the
 * item is hidden once it has ended.
 */
public class CountdownTimer {
    public final String endDate;
    public final String textColor;
    public final String target;
    public final Boolean hideWhenFinished;

    public CountdownTimer(String endDate, String textColor, String target, Boolean hideWhenFinished) {
        this.endDate = endDate;
        this.textColor = textColor;
        this.target = target;
        this.hideWhenFinished = hideWhenFinished;
    }
}
