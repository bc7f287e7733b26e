package c.e.a.m.o.b;

/**
 * Stand-in for Glide's downsampling strategy (shrunk name): the option that goes with centre-crop.
 */
public class j {
    public static final j b = new j();
}
