package c.i.b.b.i.a;

import c.i.b.b.a.p;

/**
 * Stand-in for the ads library's request configuration parcel (shrunk name): carries a request
 * configuration to the ads service.
 */
public class i_2 {
    public final p a;

    public i_2(p configuration) {
        a = configuration;
    }
}
