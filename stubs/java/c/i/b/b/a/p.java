package c.i.b.b.a;

import java.util.List;

/**
 * Stand-in for the ads library's request configuration (shrunk name): the values an ad request
 * is made with.
 */
public class p {
    /** Child-directed treatment tag (-1: unspecified). */
    public final int a;
    /** Under-age-of-consent tag (-1: unspecified). */
    public final int b;
    /** Maximum ad content rating (null: unspecified). */
    public final String c;
    /** Test device ids. */
    public final List<String> d;
    /** Further options. */
    public final Object e;

    public p(int a, int b, String c, List<String> d, Object e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
