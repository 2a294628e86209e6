package androidx.databinding.adapters;

import android.widget.TextView;

/**
 * Stands in for databinding-adapters' TextViewBindingAdapter (the AAR is not served here): the
 * android:text adapter the binding classes call.
 */
public class TextViewBindingAdapter {
    /** Sets the text unless it reads the same already (null reads as empty), so the cursor stays. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (String.valueOf(text == null ? "" : text).contentEquals(oldText == null ? "" : oldText)) {
            return;
        }
        view.setText(text);
    }
}
