/*
 * Gives Gson a concrete generic type for reading an ArrayList of ListEntry objects.
 */
package app.checkout;

import app.model.ListEntry;

import java.util.ArrayList;

public class ArrayListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<ListEntry>> {
}
