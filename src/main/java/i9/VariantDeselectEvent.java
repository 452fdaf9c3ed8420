package i9;

/** Posted by CommonVariant when the chosen options match no variant. */
public class VariantDeselectEvent {
}
