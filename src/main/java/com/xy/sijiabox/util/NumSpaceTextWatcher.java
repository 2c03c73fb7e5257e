package com.xy.sijiabox.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows the number typed into an EditText in groups of groupSize characters separated by a space
 * ("6222 0212 3456 7890"), keeping the cursor after the same character. Callers strip the spaces.
 */
public class NumSpaceTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int groupSize;
    private boolean formatting;

    public NumSpaceTextWatcher(EditText editText, int groupSize) {
        this.editText = editText;
        this.groupSize = groupSize;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String raw = s.toString();
        int cursor = editText.getSelectionEnd();
        // characters (spaces left out) before the cursor
        int charsBefore = raw.substring(0, Math.max(0, Math.min(cursor, raw.length()))).replace(" ", "").length();
        String plain = raw.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % groupSize == 0) {
                sb.append(' ');
            }
            sb.append(plain.charAt(i));
        }
        String formatted = sb.toString();
        if (formatted.equals(raw)) {
            return;
        }
        formatting = true;
        editText.setText(formatted);
        int pos = charsBefore + (charsBefore > 0 ? (charsBefore - 1) / groupSize : 0);
        editText.setSelection(Math.min(pos, formatted.length()));
        formatting = false;
    }
}
