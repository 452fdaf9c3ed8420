/*
 * Carries out one of four jobs in run(), chosen by kind, on a target object using an argument
 * object. Kind 0 copies update flags into the target's fields, and once the target's field w,
 * reduced by the update, reaches zero, it reconciles the timeline and calls o0 with a computed
 * discontinuity. Kind 1 copies a shipping address into a shipping form, and kind 2 shows a warning
 * dialog. Any other kind converts a list of ShowcaseDTO into Realm models, caches the raw list as
 * JSON, registers discount codes and countdown timers on the application instance, and saves the
 * models through OrderReviewPrefs.
 */
package app.async;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.actions.DialogAction;
import app.model.CountdownTimer;
import app.model.CountryChangedEvent;
import app.model.ProductItem;
import app.model.ShippingSession;
import app.model.Showcase;
import app.model.ShowcaseDetail;
import app.model.ShowcaseGroup;

import io.swagger.client.model.Group;
import io.swagger.client.model.ShowcaseDTO;
import io.swagger.client.model.ShowcaseItemDetailDto;
import io.swagger.client.model.ShowcaseItemDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.checkout.AppInitializer;
import app.checkout.ShowcaseClearCallback;
import app.checkout.ShowcaseSaveCallback;

import app.res.AppDrawableIds;
import app.res.AppStringIds;
import app.ui.AppNavigationUtils;
import app.ui.DialogHelper;
import app.ui.OrderReviewPrefs;
import app.ui.ProductMapper;

import app.async.q0_2;
import app.async.s0_2;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Both objects are cast per kind in run(), so a target or argument of the wrong type for its
     * kind throws ClassCastException.
     */
    public final Object argument;

    public TaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 needs an i_2 target and a k_2.d_2 update; the update's fields are only
                // read here, never written.
                com.google.android.exoplayer2.i_2 player = (com.google.android.exoplayer2.i_2) this.target;
                com.google.android.exoplayer2.k_2.d_2 update = (com.google.android.exoplayer2.k_2.d_2) this.argument;
                // The target's w is reduced by update.c and the result kept; the block below runs
                // only when it reaches exactly 0, so with w = 3 and c = 2 it drops to 1 and only
                // the flag copies happen.
                int pendingOperations = player.w -= update.c;
                // The flag starts true and is cleared only when the position is unchanged or y is
                // unset.
                boolean positionDiscontinuity = true;
                // y is raised here and cleared only inside the zero branch, so a flag set by an
                // update that leaves w above zero still applies when a later update brings w to
                // zero; x keeps the most recent update.e.
                if (update.d) {
                    player.x = update.e;
                    player.y = true;
                }
                // z is overwritten by update.g whenever update.f is set, so the last such update
                // before the zero branch wins.
                if (update.f) {
                    player.z = update.g;
                }
                if (pendingOperations == 0) {
                    com.google.android.exoplayer2.a0_2 timeline = update.b.a;
                    // When r() is false for the current E.a but true for the new timeline, F is
                    // reset to -1 and G to 0.
                    if (!player.E.a.r() && timeline.r()) {
                        player.F = -1;
                        player.G = 0L;
                    }
                    if (!timeline.r()) {
                        // The timeline is cast to s0_2 and its array o is paired with player.l by
                        // index; z4.a_2.d receives whether both sizes match, and element i of o is
                        // stored into field b of entry i.
                        List list = Arrays.asList(((s0_2) timeline).o);
                        z4.a_2.d(list.size() == player.l.size());
                        for (int i = 0; i < list.size(); i++) {
                            player.l.get(i).b = (com.google.android.exoplayer2.a0_2) list.get(i);
                        }
                    }
                    // -9223372036854775807L equals Long.MIN_VALUE + 1 and is the position passed
                    // on whenever none is computed below.
                    long discontinuityPositionUs = -9223372036854775807L;
                    if (player.y) {
                        // With y set, the discontinuity is dropped only if update.b.b equals E.b
                        // and update.b.d equals E.s; either difference keeps it.
                        if (update.b.b.equals(player.E.b) && update.b.d == player.E.s) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            // j0 converts the position only when r() is false for the timeline and
                            // update.b.b.a() is false; otherwise update.b.d is passed on
                            // unchanged.
                            if (!timeline.r() && !update.b.b.a()) {
                                q0_2 playbackInfo = update.b;
                                discontinuityPositionUs = player.j0(timeline, playbackInfo.b, playbackInfo.d);
                            } else {
                                discontinuityPositionUs = update.b.d;
                            }
                        }
                    } else {
                        // Without y, o0 gets no discontinuity and the default position.
                        discontinuityPositionUs = -9223372036854775807L;
                        positionDiscontinuity = false;
                    }
                    // Clearing y before o0 means the next zero branch reports a discontinuity only
                    // if another update raises y again.
                    player.y = false;
                    player.o0(update.b, 1, player.z, false, positionDiscontinuity, player.x, discontinuityPositionUs, -1);
                }
                return;
            case 1:
                // Kind 1 copies each non-null field of the f6_2 address into the matching input; a
                // null field leaves that input's current text untouched.
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                ca.o_2.f6_2 address = (ca.o_2.f6_2) this.argument;
                if (address.q() != null) {
                    commonShippingFragment.firstNameInput.setText(address.q());
                }
                if (address.n() != null) {
                    commonShippingFragment.lastNameInput.setText(address.n());
                }
                if (address.o() != null) {
                    commonShippingFragment.addressInput.setText(address.o());
                }
                if (address.p() != null) {
                    commonShippingFragment.addressDetailInput.setText(address.p());
                }
                if (address.s() != null) {
                    // The code is written to the fragment, to the static
                    // ShippingSession.countryCode and to the picker, and only then is countryName
                    // read back from the picker, so the name matches the new default.
                    String countryCode = address.s().toString();
                    commonShippingFragment.countryCode = countryCode;
                    ShippingSession.countryCode = countryCode;
                    commonShippingFragment.countryCodePicker.setDefaultCountryUsingNameCode(countryCode);
                    commonShippingFragment.countryName = commonShippingFragment.countryCodePicker.getDefaultCountryName();
                    // The event gets the code with each dotted capital İ replaced by plain I, so
                    // "İS" arrives as "IS", while countryCode itself keeps the original text.
                    commonShippingFragment.onCountryChanged(new CountryChangedEvent(commonShippingFragment.getContext(), commonShippingFragment.countryCode.replace("İ", "I")));
                    commonShippingFragment.countryNameText.setText(commonShippingFragment.countryName);
                }
                if (address.y() != null) {
                    commonShippingFragment.zipInput.setText(address.y());
                }
                // The city input's type is changed before its text is set, and only when a city
                // value is present.
                if (address.v() != null) {
                    commonShippingFragment.cityInput.setInputType(8192);
                    commonShippingFragment.cityInput.setText(address.v());
                }
                if (address.x() != null) {
                    commonShippingFragment.phoneInput.setText(address.x());
                }
                if (address.w() != null) {
                    commonShippingFragment.provinceInput.setText(address.w());
                    return;
                }
                return;
            case 2:
                // Kind 2 shows a warning with args[0] as the message when the argument array has
                // at least one element, and the generic error string otherwise; the title and
                // button text are upper-cased with the default locale.
                CommonShippingFragment commonShippingFragment2 = (CommonShippingFragment) this.target;
                Object[] args = (Object[]) this.argument;
                new DialogHelper(commonShippingFragment2.getContext()).showAlert(AppDrawableIds.warning_icon, commonShippingFragment2.getString(AppStringIds.alert_title_warning).toUpperCase(), (args == null || args.length <= 0) ? commonShippingFragment2.getString(AppStringIds.ann_error_has_occured) : (String) args[0], commonShippingFragment2.getString(AppStringIds.button_title_ok).toUpperCase(), new DialogAction(commonShippingFragment2, 2), false);
                return;
            default:
                // The target callback's outer task supplies Gson and shared preferences, and the
                // argument must be a list of ShowcaseDTO.
                AppInitializer.ShowcaseCallback showcaseCallback = (AppInitializer.ShowcaseCallback) this.target;
                List showcases = (List) this.argument;
                AppInitializer productSyncTask = showcaseCallback.outer;
                Gson gson = productSyncTask.gson();
                // The raw list is written to "multiShowcaseJson" before any check, so even an
                // empty or null list replaces the cached text; apply() queues the write without
                // waiting for it.
                productSyncTask.prefs.edit().putString("multiShowcaseJson", gson.toJson(showcases)).apply();
                // A null or empty list saves an empty RealmList with a clear callback and returns
                // before any discount code or timer is touched.
                if (showcases == null || showcases.size() <= 0) {
                    io.realm.RealmList emptyList = new io.realm.RealmList<>();
                    io.realm.Realm.getDefaultInstance();
                    OrderReviewPrefs.saveShowcases(emptyList, new ShowcaseClearCallback(productSyncTask, "showcase"));
                    return;
                }
                // showcaseList gathers one converted Showcase per DTO, in input order, for a
                // single save at the end.
                io.realm.RealmList showcaseList = new io.realm.RealmList<>();
                for (ShowcaseDTO showcaseDto : (List<ShowcaseDTO>) showcases) {
                    Showcase showcase = new Showcase();
                    showcase.id = showcaseDto.getId();
                    // Every DTO needs a type, since toString() is called on it directly.
                    showcase.type = showcaseDto.getType().toString();
                    // Missing enabled or visible flags are stored as false.
                    showcase.enabled = showcaseDto.getEnabled() != null ? showcaseDto.getEnabled().booleanValue() : false;
                    if (showcaseDto.getVisible() != null) {
                        showcase.visible = showcaseDto.getVisible();
                    } else {
                        showcase.visible = false;
                    }
                    if (showcaseDto.getGroups() != null) {
                        List<Group> groups = showcaseDto.getGroups();
                        io.realm.RealmList<ShowcaseGroup> groupList;
                        if (groups == null) {
                            groupList = null;
                        } else {
                            groupList = new io.realm.RealmList<>();
                            for (Group group : groups) {
                                ShowcaseGroup showcaseGroup = new ShowcaseGroup();
                                // Only each group's name is carried into the stored ShowcaseGroup.
                                showcaseGroup.name = group.getName();
                                groupList.add(showcaseGroup);
                            }
                        }
                        showcase.groups = groupList;
                    }
                    // Items are converted only when the list is non-null; a null list leaves
                    // showcase.items unset, while an empty one gives an empty list.
                    if (showcaseDto.getItems() != null) {
                        io.realm.RealmList<ProductItem> itemList = new io.realm.RealmList<>();
                        for (ShowcaseItemDto showcaseItemDto : showcaseDto.getItems()) {
                            // Each item is tagged with the id of the showcase that holds it.
                            String showcaseId = showcase.id;
                            ProductItem productItem = new ProductItem();
                            productItem.id = showcaseItemDto.getId();
                            productItem.showcaseId = showcaseId;
                            if (showcaseItemDto.getTitle() != null) {
                                productItem.title = showcaseItemDto.getTitle();
                            }
                            // Dates are converted with toDate() only when present, so a missing
                            // start or end date leaves that field unset.
                            if (showcaseItemDto.getStartDate() != null) {
                                productItem.startDate = showcaseItemDto.getStartDate().toDate();
                            }
                            if (showcaseItemDto.getSubtitle() != null) {
                                productItem.subtitle = showcaseItemDto.getSubtitle();
                            }
                            if (showcaseItemDto.getImageUrl() != null) {
                                productItem.imageUrl = showcaseItemDto.getImageUrl();
                            }
                            // Position is stored as text, so 3 becomes "3".
                            if (showcaseItemDto.getPosition() != null) {
                                productItem.position = "" + showcaseItemDto.getPosition();
                            }
                            // The type enum is stored through toString(), and an item without a
                            // type keeps the field unset.
                            if (showcaseItemDto.getType() != null) {
                                ShowcaseItemDto.TypeEnum itemType = showcaseItemDto.getType();
                                if (itemType != null) {
                                    productItem.type = itemType.toString();
                                } else {
                                    productItem.type = "";
                                }
                            }
                            if (showcaseItemDto.getEndDate() != null) {
                                productItem.endDate = showcaseItemDto.getEndDate().toDate();
                            }
                            if (showcaseItemDto.getDetails() != null) {
                                io.realm.RealmList<ShowcaseDetail> detailList = new io.realm.RealmList<>();
                                // Each detail DTO becomes one ShowcaseDetail, in order; detail
                                // media is mapped through ProductMapper whenever present, unlike
                                // item media below, which also needs a non-empty URL.
                                for (ShowcaseItemDetailDto showcaseItemDetailDto : showcaseItemDto.getDetails()) {
                                    ShowcaseDetail detail = new ShowcaseDetail();
                                    detail.id = showcaseItemDetailDto.getId();
                                    if (showcaseItemDetailDto.getMedia() != null) {
                                        detail.media = ProductMapper.map(showcaseItemDetailDto.getMedia());
                                    }
                                    if (showcaseItemDetailDto.getTitle() != null) {
                                        detail.title = showcaseItemDetailDto.getTitle();
                                    }
                                    if (showcaseItemDetailDto.getSubtitle() != null) {
                                        detail.subtitle = showcaseItemDetailDto.getSubtitle();
                                    }
                                    // Detail targets are parsed whenever the raw target is
                                    // non-null, even if empty, while item targets below need
                                    // non-empty text.
                                    if (showcaseItemDetailDto.getTarget() != null) {
                                        detail.target = AppNavigationUtils.parseTarget(showcaseItemDetailDto.getTarget());
                                    }
                                    if (showcaseItemDetailDto.getType() != null) {
                                        ShowcaseItemDetailDto.TypeEnum detailType = showcaseItemDetailDto.getType();
                                        if (detailType != null) {
                                            detail.type = detailType.toString();
                                        } else {
                                            detail.type = "";
                                        }
                                    }
                                    if (showcaseItemDetailDto.getImageUrl() != null) {
                                        detail.imageUrl = showcaseItemDetailDto.getImageUrl();
                                    }
                                    detail.enabled = showcaseItemDetailDto.getEnabled() != null ? showcaseItemDetailDto.getEnabled().booleanValue() : false;
                                    // Alignment is copied only when its text is non-empty.
                                    if (!(showcaseItemDetailDto.getAlignment() == null || TextUtils.isEmpty(showcaseItemDetailDto.getAlignment().toString()))) {
                                        detail.alignment = showcaseItemDetailDto.getAlignment().toString();
                                    }
                                    // Code and key are copied as given, even when null or empty;
                                    // the checks below decide whether they are registered.
                                    detail.discountCode = showcaseItemDetailDto.getDiscountCode();
                                    detail.discountKey = showcaseItemDetailDto.getDiscountKey();
                                    // For a DISCOUNT detail with a non-empty code and key, the
                                    // pair goes into the application's shared map, created on
                                    // first use. The first code for a key stays, so key K seen
                                    // with code A and then B keeps A, and nothing here removes
                                    // entries from earlier runs.
                                    if (!TextUtils.isEmpty(detail.getType()) && detail.getType().equals("DISCOUNT")) {
                                        BelritoApplication application = BelritoApplication.instance;
                                        String discountCode = detail.discountCode;
                                        String discountKey = detail.discountKey;
                                        if (!(TextUtils.isEmpty(discountCode) || TextUtils.isEmpty(discountKey))) {
                                            if (application.discountCodes == null) {
                                                application.discountCodes = new HashMap<>();
                                            }
                                            if (!application.discountCodes.containsKey(discountKey)) {
                                                application.discountCodes.put(discountKey, discountCode);
                                            }
                                        }
                                    }
                                    // A missing selected flag becomes false, and a null or empty
                                    // quantity becomes "1".
                                    detail.selected = showcaseItemDetailDto.getSelected() != null ? showcaseItemDetailDto.getSelected().booleanValue() : false;
                                    detail.quantity = !TextUtils.isEmpty(showcaseItemDetailDto.getQuantity()) ? showcaseItemDetailDto.getQuantity() : "1";
                                    if (showcaseItemDetailDto.getBackgroundColor() != null) {
                                        detail.backgroundColor = showcaseItemDetailDto.getBackgroundColor();
                                    }
                                    if (showcaseItemDetailDto.getTextColor() != null) {
                                        detail.textColor = showcaseItemDetailDto.getTextColor();
                                    }
                                    if (showcaseItemDetailDto.getButtonText() != null) {
                                        detail.buttonText = showcaseItemDetailDto.getButtonText();
                                    }
                                    if (showcaseItemDetailDto.getLinkUrl() != null) {
                                        detail.linkUrl = showcaseItemDetailDto.getLinkUrl();
                                    }
                                    if (showcaseItemDetailDto.getTitleColor() != null) {
                                        detail.titleColor = showcaseItemDetailDto.getTitleColor();
                                    }
                                    if (showcaseItemDetailDto.getDescription() != null) {
                                        detail.description = showcaseItemDetailDto.getDescription();
                                    }
                                    detailList.add(detail);
                                }
                                productItem.details = detailList;
                            }
                            // Non-title items with a product target and a count get placeholder product details
                            if (!(showcaseItemDto.getType() == null || showcaseItemDto.getType().getValue().equals("TITLE") || TextUtils.isEmpty(showcaseItemDto.getTarget()) || showcaseItemDto.getItemCount() == null)) {
                                // The placeholder list replaces any details built above, so such
                                // an item keeps only placeholders. For example, itemCount 3 yields
                                // three PRODUCT entries with a null target, each id being the item
                                // id followed by the current milliseconds, so id "42" at time 1000
                                // gives "421000".
                                io.realm.RealmList<ShowcaseDetail> placeholderList = new io.realm.RealmList<>();
                                for (int i4 = 0; i4 < showcaseItemDto.getItemCount().intValue(); i4++) {
                                    ShowcaseDetail placeholder = new ShowcaseDetail();
                                    placeholder.id = String.valueOf(showcaseItemDto.getId()) + System.currentTimeMillis();
                                    placeholder.target = null;
                                    placeholder.type = "PRODUCT";
                                    placeholderList.add(placeholder);
                                }
                                productItem.details = placeholderList;
                            }
                            if (showcaseItemDto.getBackgroundColor() != null) {
                                productItem.backgroundColor = showcaseItemDto.getBackgroundColor();
                            }
                            if (showcaseItemDto.getTextColor() != null) {
                                productItem.textColor = showcaseItemDto.getTextColor();
                            }
                            if (showcaseItemDto.getButtonText() != null) {
                                productItem.buttonText = showcaseItemDto.getButtonText();
                            }
                            if (showcaseItemDto.getLinkUrl() != null) {
                                productItem.linkUrl = showcaseItemDto.getLinkUrl();
                            }
                            // Alignment, layout type, display mode and size type fall back to ""
                            // when absent, while ratio and view type become null.
                            if (showcaseItemDto.getAlignment() != null) {
                                productItem.alignment = showcaseItemDto.getAlignment().toString();
                            } else {
                                productItem.alignment = "";
                            }
                            if (!(showcaseItemDto.getMedia() == null || TextUtils.isEmpty(showcaseItemDto.getMedia().getUrl()))) {
                                productItem.media = ProductMapper.map(showcaseItemDto.getMedia());
                            }
                            // showTitle, autoPlay and fullWidth default to false, and hidden
                            // defaults to Boolean.FALSE.
                            productItem.showTitle = showcaseItemDto.getShowTitle() != null ? showcaseItemDto.getShowTitle().booleanValue() : false;
                            if (showcaseItemDto.getLayoutType() != null) {
                                productItem.layoutType = showcaseItemDto.getLayoutType().toString();
                            } else {
                                productItem.layoutType = "";
                            }
                            if (showcaseItemDto.getDisplayMode() != null) {
                                productItem.displayMode = showcaseItemDto.getDisplayMode().toString();
                            } else {
                                productItem.displayMode = "";
                            }
                            if (showcaseItemDto.getSizeType() != null) {
                                productItem.sizeType = showcaseItemDto.getSizeType().toString();
                            } else {
                                productItem.sizeType = "";
                            }
                            productItem.ratio = showcaseItemDto.getRatio() != null ? showcaseItemDto.getRatio().getValue() : null;
                            productItem.viewType = showcaseItemDto.getViewType() != null ? showcaseItemDto.getViewType().getValue() : null;
                            // Category id, target and description are set only from non-empty
                            // strings; the target is parsed the same way as detail targets.
                            if (!TextUtils.isEmpty(showcaseItemDto.getCategoryId())) {
                                productItem.categoryId = showcaseItemDto.getCategoryId();
                            }
                            productItem.autoPlay = showcaseItemDto.getAutoPlay() != null ? showcaseItemDto.getAutoPlay().booleanValue() : false;
                            if (!TextUtils.isEmpty(showcaseItemDto.getTarget())) {
                                productItem.target = AppNavigationUtils.parseTarget(showcaseItemDto.getTarget());
                            }
                            if (!TextUtils.isEmpty(showcaseItemDto.getDescription())) {
                                productItem.description = showcaseItemDto.getDescription();
                            }
                            if (showcaseItemDto.getHidden() != null) {
                                productItem.hidden = showcaseItemDto.getHidden();
                            } else {
                                productItem.hidden = Boolean.FALSE;
                            }
                            // itemCount is copied only when present; it is the same count that
                            // sized the placeholders above.
                            if (showcaseItemDto.getItemCount() != null) {
                                productItem.itemCount = showcaseItemDto.getItemCount();
                            }
                            productItem.fullWidth = showcaseItemDto.getFullWidth() != null ? showcaseItemDto.getFullWidth().booleanValue() : false;
                            // Timer colour and date come only from the first raw detail, and only
                            // when the list has at least one entry; timer values on later details
                            // are ignored.
                            if (!(showcaseItemDto.getDetails() == null || showcaseItemDto.getDetails().size() <= 0 || showcaseItemDto.getDetails().get(0).getTimerColor() == null)) {
                                productItem.timerColor = showcaseItemDto.getDetails().get(0).getTimerColor();
                            }
                            if (!(showcaseItemDto.getDetails() == null || showcaseItemDto.getDetails().size() <= 0 || showcaseItemDto.getDetails().get(0).getTimerDate() == null)) {
                                productItem.timerDate = showcaseItemDto.getDetails().get(0).getTimerDate().toString();
                            }
                            if (showcaseItemDto.getFontSize() != null) {
                                productItem.fontSize = showcaseItemDto.getFontSize().toString();
                            }
                            if (showcaseItemDto.getHeightType() != null) {
                                productItem.heightType = showcaseItemDto.getHeightType().toString();
                            }
                            if (showcaseItemDto.getBackgroundImage() != null) {
                                productItem.backgroundImage = showcaseItemDto.getBackgroundImage();
                            }
                            if (showcaseItemDto.getTitleColor() != null) {
                                productItem.titleColor = showcaseItemDto.getTitleColor();
                            }
                            itemList.add(productItem);
                        }
                        showcase.items = itemList;
                    }
                    // Primary and secondary settings are copied independently as text, and a null
                    // settings object leaves both unset.
                    if (!(showcaseDto.getSettings() == null || showcaseDto.getSettings().getPrimarySetting() == null)) {
                        showcase.primarySetting = showcaseDto.getSettings().getPrimarySetting().toString();
                    }
                    if (!(showcaseDto.getSettings() == null || showcaseDto.getSettings().getSecondarySetting() == null)) {
                        showcase.secondarySetting = showcaseDto.getSettings().getSecondarySetting().toString();
                    }
                    showcaseList.add(showcase);
                }
                // Collect countdown timers of category items
                Iterator iterator = showcases.iterator();
                // This second pass reads the raw DTOs rather than the converted models, and it
                // appends to the application's timer list without clearing it, so timers added by
                // earlier runs remain.
                while (iterator.hasNext()) {
                    List<ShowcaseItemDto> showcaseItems = ((ShowcaseDTO) iterator.next()).getItems();
                    if (showcaseItems == null) {
                        continue;
                    }
                    for (ShowcaseItemDto showcaseItem : showcaseItems) {
                        // Only items whose type text is SHOWCASE_COUNTDOWNTIMER and whose details
                        // are non-null are examined.
                        if (showcaseItem.getType() != null && showcaseItem.getType().toString().equals("SHOWCASE_COUNTDOWNTIMER")) {
                            if (showcaseItem.getDetails() == null) {
                                continue;
                            }
                            for (ShowcaseItemDetailDto itemDetail : showcaseItem.getDetails()) {
                                // Each CATEGORY detail of a countdown item whose isCategoryCountdown() is true adds
                                // one timer. Its date and colour always come from the item's first
                                // detail.
                                if (itemDetail.getType() != null && itemDetail.getType().toString().equals("CATEGORY") && showcaseItem.isCategoryCountdown() && showcaseItem.getDetails() != null) {
                                    BelritoApplication application = BelritoApplication.instance;
                                    // Fixed literals stand in when the first detail has no date or
                                    // colour. A missing hideWhenFinished flag becomes false.
                                    CountdownTimer countdownTimer = new CountdownTimer(showcaseItem.getDetails().get(0).getTimerDate() != null ? showcaseItem.getDetails().get(0).getTimerDate().toString() : "2020-01-15T18:23:00.707+03:00", showcaseItem.getDetails().get(0).getTimerColor() != null ? showcaseItem.getDetails().get(0).getTimerColor() : "#404040", AppNavigationUtils.parseTarget(itemDetail.getTarget()), Boolean.valueOf(showcaseItem.getHideWhenFinished() != null ? showcaseItem.getHideWhenFinished().booleanValue() : false));
                                    // The shared list is created on first use. For example, a
                                    // countdown item with two CATEGORY details adds two timers
                                    // that have the same date and colour but each carry that
                                    // detail's own parsed target.
                                    if (application.countdownTimers == null) {
                                        application.countdownTimers = new ArrayList<>();
                                    }
                                    application.countdownTimers.add(countdownTimer);
                                }
                            }
                        }
                    }
                }
                io.realm.Realm.getDefaultInstance();
                // The converted list goes to OrderReviewPrefs.saveShowcases with a save callback
                // tagged "showcase"; discount codes and timers are already updated before the save
                // is requested.
                OrderReviewPrefs.saveShowcases(showcaseList, new ShowcaseSaveCallback(productSyncTask, "showcase"));
                return;
        }
    }
}
