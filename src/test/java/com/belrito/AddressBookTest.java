/*
 * Exercises the profile's address book on Robolectric: the test opens it from My account, adds an
 * address, edits it and deletes it, checking the rows' texts after each step. Adding and editing
 * go through submitForm, which builds the checkout screen the book started as the address form,
 * fills its shipping fragment and cycles the book through stop and restart so it reloads. Rows are
 * found by the start of their contentTv text, and the dialog's confirm button by its string.
 */
package com.belrito;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.theme5.activity.Theme5MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The address book from the profile: an address is added, edited and deleted on the local storefront. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @Test
    public void addressIsAddedEditedAndDeleted() throws Exception {
        AppStart.launch();
        AppStart.logInSampleCustomer();
        Theme5MainActivity main = Robolectric.buildActivity(Theme5MainActivity.class).setup().visible().get();
        // showMenuScreen with MY_ACCOUNT puts the profile fragment in R.id.container; its address
        // row starts the address book.
        main.showMenuScreen("MY_ACCOUNT", "m7", "My account", null, null);
        AppStart.settle();
        ((CommonProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).addressRow.performClick();
        // The book is kept as a controller so submitForm can drive its lifecycle.
        ActivityController<CommonChooseAdressActivity> book = Robolectric.buildActivity(CommonChooseAdressActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible();
        AppStart.settle();

        book.get().addNewLayout.performClick();
        submitForm(book, "5 Pine Road", "Salem");
        // A row's text joins street, zip with city, province with country, and phone with line
        // breaks; the country name comes from the US code set in submitForm.
        assertTrue(texts(book.get()).contains("5 Pine Road\n97301 Salem\nOregon, United States\n+15555550100"));

        // Editing uses the same form through the row's edit button; afterwards the old street must
        // be gone from all texts.
        row(book.get(), "5 Pine Road").findViewById(R.id.editBtn).performClick();
        submitForm(book, "7 Elm Street", "Eugene");
        assertTrue(texts(book.get()).contains("7 Elm Street\n97301 Eugene\nOregon, United States\n+15555550100"));
        assertFalse(texts(book.get()).toString().contains("5 Pine Road"));

        row(book.get(), "7 Elm Street").findViewById(R.id.deleteBtn).performClick();
        // Delete opens a confirmation dialog, and its button labelled with address_delete confirms
        // it.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppStart.withText(confirm, book.get().getString(R.string.address_delete)).performClick();
        AppStart.settle();
        assertFalse(texts(book.get()).toString().contains("7 Elm Street"));
    }

    /** The form the address book opened, filled in and sent; it closes and the book reads its list again. */
    private static void submitForm(ActivityController<CommonChooseAdressActivity> book, String street, String city) throws Exception {
        // Each call consumes one intent recorded on the book, so the form built is the one the
        // last add or edit tap started.
        CommonCheckoutActivity form = Robolectric.buildActivity(CommonCheckoutActivity.class,
                shadowOf(book.get()).getNextStartedActivity()).setup().get();
        // Pausing and stopping the book while the form is up stands for the form covering it, so
        // the later restart and resume bring the reload.
        book.pause().stop();
        AppStart.settle();
        CommonShippingFragment shipping = (CommonShippingFragment) form.getSupportFragmentManager().findFragmentById(R.id.container);
        shipping.emailInput.setText("jane.doe@example.com");
        shipping.firstNameInput.setText("Jane");
        shipping.lastNameInput.setText("Doe");
        shipping.addressInput.setText(street);
        shipping.cityInput.setText(city);
        shipping.provinceInput.setText("Oregon");
        shipping.zipInput.setText("97301");
        shipping.phoneInput.setText("+15555550100");
        // The country is set by posting the change event to the fragment directly, with the code
        // US.
        shipping.onCountryChanged(new app.model.CountryChangedEvent(form, "US"));
        shipping.continueButton.performClick();
        AppStart.settle();
        // A successful save must finish the form.
        assertTrue(form.isFinishing());
        book.restart().start().resume();
        AppStart.settle();
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        AppStart.visibleTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The address book's row that shows the street. */
    private static View row(CommonChooseAdressActivity book, String street) {
        // Scans only the recycler's attached children, so the wanted row must be laid out; no
        // match throws an AssertionError naming the street.
        for (int i = 0; i < book.addressRecycler.getChildCount(); i++) {
            View row = book.addressRecycler.getChildAt(i);
            if (((android.widget.TextView) row.findViewById(R.id.contentTv)).getText().toString().startsWith(street)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + street);
    }
}
