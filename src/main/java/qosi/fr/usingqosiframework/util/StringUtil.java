/*
 * Enlarges or shrinks the first x characters of a string through a RelativeSizeSpan.
 */
package qosi.fr.usingqosiframework.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Text helpers.
 */
public class StringUtil {

    /**
     * Scales the first x characters of the text by the given proportion.
     */
    public static SpannableString setSizeStartToX(String text, int x, float proportion) {
        SpannableString spannable = new SpannableString(text);
        // x must lie within 0..text.length(), or setSpan throws IndexOutOfBoundsException.
        spannable.setSpan(new RelativeSizeSpan(proportion), 0, x, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
