// Stand-in for the Facebook SDK's fetched app settings (shrunk name): the login button's tooltip
// switch c and text b.
package g2;

public final class s_2 {
    public boolean c;
    public String b;
}
