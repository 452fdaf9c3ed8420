package model;

/**
 * A product entry of a showcase section: the name AutomaticProductsLoader uses for
 * app.model.ShowcaseProduct, which the showcase item stores (UpdateShowcaseItemTask).
 */
public class ShowcaseEntry extends app.model.ShowcaseProduct {
}
