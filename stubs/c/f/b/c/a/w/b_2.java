/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.a.w;

// initialization status
public interface b_2 {
}
