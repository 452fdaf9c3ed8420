package app.data;

public class CurrencyItem {
}
