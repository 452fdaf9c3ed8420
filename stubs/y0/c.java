// Stand-in for the view-animation library's entry point (own code, written from its callers):
// a(technique) gives a composer; its c is the duration, a the listeners, a(view) plays it.
package y0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import y9.a_2;

public final class c {
    private c() {
    }

    public static b_2 a(y0.b_2 technique) {
        return new b_2(technique);
    }

    public static final class b_2 {
        public final y0.b_2 technique;
        public long c = 1000;
        public final List<a_2.a_3> a = new ArrayList<>();

        b_2(y0.b_2 technique) {
            this.technique = technique;
        }

        /** Plays the effect on the view. */
        public void a(View view) {
            float height = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
            ObjectAnimator animator;
            // Each effect animates a single property here, whereas the library's SlideInUp and
            // SlideOutDown also fade the view in or out while sliding, and measure the slide
            // distance from the view's position instead of its height.
            switch (technique) {
                case FadeIn: animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f); break;
                case FadeOut: animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f); break;
                case SlideInUp: animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, height, 0f); break;
                default: animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, height); break;
            }
            animator.setDuration(c);
            final a_2 wrapper = new a_2(animator);
            final List<a_2.a_3> listeners = new ArrayList<>(a);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    for (a_2.a_3 l : listeners) l.a(wrapper);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setAlpha(1f);
                    view.setTranslationY(0f);
                    for (a_2.a_3 l : listeners) l.b(wrapper);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    for (a_2.a_3 l : listeners) l.c(wrapper);
                }
            });
            animator.start();
        }
    }
}
