/*
 * A plain holder for one currency's code and symbol, with no checks on either value.
 */
package app.data;

/**
 * A currency the shop sells in.
 */
public class CurrencyItem {
    private String code;
    private String symbol;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
