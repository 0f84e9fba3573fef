/*
 * Appends the field's current text, then the key, to whatever builder already holds; the field
 * itself is not changed.
 */
package app.common.ui.input;

import android.widget.EditText;

public class KeypadHelper {

    /**
     * Puts the field's text followed by the pressed key into builder.
     */
    public static void appendText(EditText field, StringBuilder builder, String key) {
        builder.append(field.getText()).append(key);
    }
}
