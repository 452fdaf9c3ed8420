package collation;

import java.text.Collator;
import java.util.Locale;

/** Compares texts as the given language and country order them. */
public class LocaleCollator {

    public static Collator forLocale(String language, String country) {
        return Collator.getInstance(new Locale(language, country));
    }
}
