/*
 * Gathers view ids from R.id into constants under the same names, so screens read them from one
 * place. Each constant refers to an R field, so renaming or removing a view id in the layouts
 * breaks compilation here until the matching line changes. An id only finds a view in a layout
 * that declares it; findViewById returns null otherwise.
 */
package app.res;

import com.belrito.R;

/** R.id ids under the names this code reads them by. */
public final class ResourceIds {
    public static final int add_address_tv = R.id.add_address_tv;
    public static final int add_new = R.id.add_new;
    public static final int address_recycler = R.id.address_recycler;
    public static final int alpha = R.id.alpha;
    public static final int backIv = R.id.backIv;
    public static final int contentTv = R.id.contentTv;
    public static final int continueBtn = R.id.continueBtn;
    /**
     * The three dialog ids name the apply button, cancel button and edit field of a dialog layout.
     */
    public static final int dialogApplyBtn = R.id.dialogApplyBtn;
    public static final int dialogCancelBtn = R.id.dialogCancelBtn;
    public static final int dialogEt = R.id.dialogEt;
    public static final int dialogIv = R.id.dialogIv;
    public static final int giftDialogIv = R.id.giftDialogIv;
    public static final int goToCartBtn = R.id.goToCartBtn;
    public static final int nextBtn = R.id.nextBtn;
    public static final int paymentTv = R.id.paymentTv;
    public static final int payment_layout = R.id.payment_layout;
    public static final int pickUpListRootLy = R.id.pickUpListRootLy;
    public static final int pickUpListRv = R.id.pickUpListRv;
    /**
     * The section ids below come in pairs for the pickup and shipping sections: a layout, an image
     * and a text each.
     */
    public static final int pickupAndShippingSectionRootLy = R.id.pickupAndShippingSectionRootLy;
    public static final int progressBar = R.id.progressBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int reviewTv = R.id.reviewTv;
    public static final int scrollView = R.id.scrollView;
    public static final int sectionPickUpLy = R.id.sectionPickUpLy;
    public static final int sectionPickupIv = R.id.sectionPickupIv;
    public static final int sectionPickupTv = R.id.sectionPickupTv;
    public static final int sectionShippingIv = R.id.sectionShippingIv;
    public static final int sectionShippingLy = R.id.sectionShippingLy;
    public static final int sectionShippingTv = R.id.sectionShippingTv;
    public static final int shippingTv = R.id.shippingTv;
    public static final int shipping_logo = R.id.shipping_logo;
    public static final int stateTitleTv = R.id.stateTitleTv;
    public static final int tab_bar = R.id.tab_bar;
    public static final int titleTv = R.id.titleTv;
    /**
     * The toolbar id is shared by any layout that declares a view with this id.
     */
    public static final int toolbar = R.id.toolbar;
}
