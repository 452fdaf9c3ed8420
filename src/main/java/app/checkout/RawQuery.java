package app.checkout;

/** A mutation whose selection is given as text. */
public final class RawQuery implements ca.o_2.w7_2 {
    public final String text;

    public RawQuery(String text) {
        this.text = text;
    }

    @Override
    public void d(ca.o_2.v7_2 mutation) {
        mutation.a.append(text);
    }
}
