package c.e.a.m.o.b;

/**
 * Stand-in for Glide's centre-crop transformation (shrunk name).
 */
public class g_2 {
}
