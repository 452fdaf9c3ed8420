package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonCreateReviewListActivity;
import com.belrito.base.activity.CommonReviewListActivity;

import java.util.ArrayList;
import java.util.List;

import io.swagger.client.model.ProductReview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A product's reviews: the list loads page after page, newest first or in the chosen order; a
 * helpful vote counts; a review with an empty field is refused, a complete one is sent and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Test
    public void reviewListSortsVotesAndTakesANewReview() throws Exception {
        AppStart.launch();
        // The product page's review summary opens the list with these extras (ReviewsClickListener).
        ActivityController<CommonReviewListActivity> controller = Robolectric.buildActivity(CommonReviewListActivity.class,
                new Intent().putExtra("productId", "gid://shopify/Product/1")).setup().visible();
        CommonReviewListActivity list = controller.get();
        AppStart.settle();
        // Six reviews at five a page: the second page follows the first.
        assertEquals(List.of("Bought two", "Thin fabric", "Washes well", "Too long", "Nice colour", "Lovely fit"), titles(list));
        assertEquals(View.VISIBLE, list.contentLayout.getVisibility());

        AppStart.withText(list.reviewPanel, "Highest rating").performClick();
        AppStart.settle();
        assertEquals(List.of("Bought two", "Lovely fit", "Washes well", "Nice colour", "Too long", "Thin fabric"), titles(list));
        AppStart.withText(list.findViewById(R.id.reviewListRv), "Helpful (4)").performClick();
        AppStart.settle();
        assertEquals(Integer.valueOf(5), list.reviews.get(0).getVotes());

        AppStart.withText(list.getWindow().getDecorView(), "Write a review").performClick();
        controller.pause().stop();
        CommonCreateReviewListActivity write = Robolectric.buildActivity(CommonCreateReviewListActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().visible().get();
        write.ratingBar.setRating(4);
        write.nameInput.setText("Jane D.");
        write.titleInput.setText("Soft cotton");
        write.findViewById(R.id.createReviewSend).performClick();
        // The text is empty: refused.
        assertEquals(View.VISIBLE, AppStart.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Please fill in all required fields.").getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        write.bodyInput.setText("Soft and keeps its colour.");
        write.findViewById(R.id.createReviewSend).performClick();
        AppStart.settle();
        AppStart.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
        assertEquals(true, write.isFinishing());

        controller.restart().start().resume();
        AppStart.settle();
        // Still highest rating first: the new four-star review leads the four-star ones.
        assertEquals("Soft cotton", list.reviews.get(2).getTitle());
    }

    private static List<String> titles(CommonReviewListActivity list) {
        List<String> titles = new ArrayList<>();
        for (ProductReview review : list.reviews) {
            titles.add(review.getTitle());
        }
        return titles;
    }
}
