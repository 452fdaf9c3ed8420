// Stand-in for the storefront client's query call (a small replacement written from its
// callers); the call that sends it is da.f_2.
package ca;

public interface l_2 {
}
