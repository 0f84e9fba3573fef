/* Replacement for the toggle library, which is not served here: a working switch that calls its listener. */
package com.github.angads25.toggle.model;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.github.angads25.toggle.interfaces.OnToggledListener;

// a toggleable view
public class ToggleableView extends SwitchCompat {

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggledListener(OnToggledListener listener) {
        // Routes through SwitchCompat's checked listener; the library's ToggleableView extends
        // View.
        setOnCheckedChangeListener((button, isOn) -> listener.onSwitched(this, isOn));
    }
}
