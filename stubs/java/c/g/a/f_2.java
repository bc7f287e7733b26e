package c.g.a;

/** Stand-in for the colour picker library's colour change listener (shrunk name). */
public interface f_2 {
    /** Called with the picker's new colour. */
    void a(int color);
}
