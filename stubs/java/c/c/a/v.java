package c.c.a;

/**
 * Stand-in for Lottie's render mode (shrunk name).
 */
public enum v {
    SOFTWARE
}
