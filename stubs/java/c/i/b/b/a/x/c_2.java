package c.i.b.b.a.x;

/**
 * Stand-in for the ads library's initialization listener (shrunk name): told the status once
 * the ads SDK is initialised.
 */
public interface c_2 {
    void a(String status);
}
