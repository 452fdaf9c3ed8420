package h9;

public class VariantStockState {
}
