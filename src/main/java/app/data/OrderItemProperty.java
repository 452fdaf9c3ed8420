package app.data;

/**
 * One text sent for translation: which item it belongs to (group, item and sub-item positions),
 * which field (key) of which kind (type or source), the original text and the translated text.
 */
public class OrderItemProperty {
    public int groupIndex;
    public int index;
    public int subIndex;
    public String key;
    public String type;
    public String source;
    public String originalValue;
    public String value;
    public String translatedValue;
}
