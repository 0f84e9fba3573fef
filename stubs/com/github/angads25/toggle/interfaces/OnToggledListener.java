/* Replacement for the toggle library, which is not served here: a working switch that calls its listener. */
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.model.ToggleableView;

// listens to a toggle
public interface OnToggledListener {
    void onSwitched(ToggleableView toggleableView, boolean isOn);
}
