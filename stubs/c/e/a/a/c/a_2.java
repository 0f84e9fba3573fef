/* Replacement for the toggle library, which is not served here: a working switch that calls its listener. */
package c.e.a.a.c;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

// a toggleable view
public class a_2 extends SwitchCompat {

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggledListener(c.e.a.a.b.a_2 listener) {
        setOnCheckedChangeListener((button, isOn) -> listener.a(this, isOn));
    }
}
