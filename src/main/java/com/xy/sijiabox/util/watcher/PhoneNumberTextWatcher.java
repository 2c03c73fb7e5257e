/*
 * After each edit it strips the spaces, regroups the digits with format, and replaces the text
 * only when the result differs. The cursor is then put back behind the same digit. The formatting
 * flag stops the setText call from re-running the formatting.
 */
package com.xy.sijiabox.util.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a number typed into an EditText in phone-number groups: 3 characters, then groups of 4
 * ("138 1234 5678"), keeping the cursor after the same character. Callers strip the spaces.
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean formatting;

    public PhoneNumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText below fires this watcher again; the flag makes that inner call return at once.
        if (formatting) {
            return;
        }
        String raw = s.toString();
        int cursor = editText.getSelectionEnd();
        // Counts the characters before the cursor, not counting spaces.
        int charsBefore = raw.substring(0, Math.max(0, Math.min(cursor, raw.length()))).replace(" ", "").length();
        String plain = raw.replace(" ", "");
        String formatted = format(plain);
        // An unchanged text ends the method, which also stops any loop of edits.
        if (formatted.equals(raw)) {
            return;
        }
        formatting = true;
        editText.setText(formatted);
        // Places the cursor at the length of the formatted prefix. Typing "1381" with the cursor
        // at the end gives charsBefore 4 and format("1381") = "138 1", so the cursor goes to 5,
        // after the new digit.
        editText.setSelection(format(plain.substring(0, Math.min(charsBefore, plain.length()))).length());
        formatting = false;
    }

    private static String format(String plain) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            // A space goes before indexes 3, 7, 11 and so on: "13812345678" becomes "138 1234
            // 5678".
            if (i == 3 || (i > 3 && (i - 3) % 4 == 0)) {
                sb.append(' ');
            }
            sb.append(plain.charAt(i));
        }
        return sb.toString();
    }
}
