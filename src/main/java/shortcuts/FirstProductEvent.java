package shortcuts;

/** Asks the product list to open the first stored product. */
public class FirstProductEvent {
}
