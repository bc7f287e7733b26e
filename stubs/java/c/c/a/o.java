package c.c.a;

/**
 * Stand-in for Lottie's animatable property keys (shrunk name): only the colour-filter key.
 */
public class o {

    /** The colour-filter property. */
    public static final Object C = new Object();
}
