/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.d;

// object wrapper
public class b_2 {
    public final Object a;

    public b_2(Object object) {
        a = object;
    }
}
