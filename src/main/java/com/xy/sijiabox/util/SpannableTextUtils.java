/*
 * Builds text in which chosen parts are coloured and clickable. click wraps each part it finds in
 * a ClickableSpan that draws it in the given colour without underline and reports the part's
 * index. clickInto then shows the text and enables tapping. click must run before clickInto,
 * because until then spannable is null.
 */
package com.xy.sijiabox.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Builds a text in which given parts are coloured and clickable:
 * getBuilder().click(text, color, listener, "part1", "part2").clickInto(textView). A tap on the
 * n-th part (first occurrence in text) calls listener.onClick(n).
 */
public class SpannableTextUtils {

    public interface OnClickListener {
        void onClick(int index);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SpannableString spannable;

        /**
         * Each call starts a new SpannableString, so only the last call's spans survive.
         */
        public Builder click(String text, final int color, final OnClickListener listener, String... parts) {
            spannable = new SpannableString(text);
            for (int i = 0; i < parts.length; i++) {
                // A null part or one not found is skipped, but indexes still follow the varargs
                // positions. With parts ("A", null, "B"), a tap on "B" reports 2. Only the first
                // occurrence of a part is marked.
                int start = parts[i] == null ? -1 : text.indexOf(parts[i]);
                if (start < 0) {
                    continue;
                }
                // A final copy of i is captured, so each span reports its own position.
                final int index = i;
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onClick(index);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, start, start + parts[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public void clickInto(TextView textView) {
            textView.setText(spannable);
            // ClickableSpan gets taps only through LinkMovementMethod. The transparent highlight
            // hides the flash on press.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
    }
}
