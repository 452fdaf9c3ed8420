package app.model;

import java.util.ArrayList;

/**
 * A country the shop ships to, with its states.
 */
public class Country {
    public String name;
    public String code;
    public String currencyCode;
    public ArrayList<State> states;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public static class State {
        public String name;
        public String code;
    }
}
