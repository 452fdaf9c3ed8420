package app.data;

public class CountryInfo {
}
