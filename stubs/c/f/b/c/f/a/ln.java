/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

// reads flags: every flag is on
public class ln {
    public static final ln a = new ln();
    public final Reader d = new Reader();

    public static class Reader {
        public Boolean a(Object flag) {
            return Boolean.TRUE;
        }
    }
}
