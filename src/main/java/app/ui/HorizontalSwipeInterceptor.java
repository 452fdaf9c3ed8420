/*
 * Touch listener for a horizontal RecyclerView that decides during a drag whether the parent may
 * take over the gesture. It never intercepts events itself. Its only state is the x position of
 * the last down event.
 */
package app.ui;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSwipeInterceptor implements RecyclerView.OnItemTouchListener {
    public int downX = 0;

    /**
     * The ProductActions argument is neither stored nor used.
     */
    public HorizontalSwipeInterceptor(ProductActions productActions) {

    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        boolean shouldIntercept = false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) motionEvent.getX();
                motionEvent.getY();

                break;
            case MotionEvent.ACTION_MOVE:

                // Moves within 10 px of the down point let the parent intercept. For example, with
                // a down at x=100, a move to x=95 gives a delta of -5, which is inside the band. A
                // move to x=80 gives -20 and counts as a leftward swipe.
                if ((motionEvent.getX() - downX > 10) || ((motionEvent.getX() - downX) < -10)) {
                    boolean scrollingLeft = motionEvent.getX() < downX;
                    boolean scrollingRight = !scrollingLeft;
                    // At an edge the parent gets the gesture: a left drag while the last item is
                    // fully visible, or a right drag while the first is. Otherwise the list keeps
                    // the swipe. The casts need a LinearLayoutManager and an attached adapter.
                    if ((scrollingLeft
                            && (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1))
                            || (scrollingRight && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0)) {

                        recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {

                    recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:

                // Lifting the finger restores the parent's normal interception for the next
                // gesture.
                recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return shouldIntercept;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
