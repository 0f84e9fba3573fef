/* Replacement for the toggle library, which is not served here: a working switch that calls its listener. */
package c.e.a.a.b;

// listens to a toggle
public interface a_2 {
    void a(c.e.a.a.c.a_2 toggle, boolean isOn);
}
