/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad service exists, so every load reports a failure (no fill) and nothing is shown. */
package c.f.b.c.f.a;

import java.util.HashSet;
import java.util.Set;

// the request builder: test devices
public class tp {
    public final Set<String> d = new HashSet<>();
}
