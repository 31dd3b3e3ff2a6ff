package app.input;

import com.google.android.material.textfield.TextInputLayout;

/** The text typed in a TextInputLayout. */
public class InputHelper {
    public static String getText(TextInputLayout layout) {
        return layout.getEditText().getText().toString();
    }
}
