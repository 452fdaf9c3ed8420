// Stand-in for the view-animation library's techniques (own code, written from its callers):
// the four effects the app plays.
package y0;

public enum b_2 {
    FadeIn, FadeOut, SlideInUp, SlideOutDown
}
