package app.model;

public class OptionItem {
    /** Whether this is the chosen option of its list (ProductActions.selectOption). */
    public boolean selected;
}
