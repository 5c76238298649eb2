/*
 * An AppCompatEditText that undoes any insertion containing characters it treats as emoji, shows a
 * toast and puts back the text from before the edit with the cursor at the end. A TextWatcher
 * snapshots the text in beforeTextChanged and checks only the inserted span in onTextChanged. The
 * restoring flag marks the watcher calls caused by its own setText, so they neither overwrite the
 * snapshot nor trigger another check.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Toast;

public class NoEmojiEditText extends AppCompatEditText {
    public NoEmojiEditText(Context context) {
        super(context);
        initTextWatcher(context);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextWatcher(context);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextWatcher(context);
    }

    private String lastText;
    private int selectionPosition;
    /**
     * Set just before setText(lastText) and cleared by the next onTextChanged, which is the one
     * that setText triggers.
     */
    private boolean restoring;
    private void initTextWatcher(final Context context){
        addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!restoring) {
                    selectionPosition = getSelectionEnd();
                    // Snapshot taken before every user edit, used as the text to restore.
                    lastText = charSequence.toString();
                }
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int end) {
                if (!restoring){
                    // Only pure insertions are checked, where nothing was replaced and i1 is 0;
                    // end is the inserted length. Two or more characters go through containsEmoji,
                    // a single one through isEmojiChar.
                    if (i1 == 0) {
                        if (end >= 2) {
                            CharSequence cs = charSequence.subSequence(i, i + end);
                            String s1 = cs.toString();
                            if (containsEmoji(s1)) {
                                restoring = true;
                                Toast.makeText(getContext(), "不支持输入表情符号！", Toast.LENGTH_SHORT).show();
                                // Reverts to the snapshot and moves the cursor to the end of the
                                // restored text rather than to where it was.
                                setText(lastText);
                                Editable editable = getText();
                                if (editable instanceof Spannable){
                                    Spannable s = (Spannable) editable;
                                    Selection.setSelection(s, editable.length());
                                }
                            }
                        } else if (end == 1) {
                            // A single inserted character is rejected only when isEmojiChar
                            // matches it.
                            char c = charSequence.subSequence(i, i + end).toString().charAt(0);
                            if (isEmojiChar(c)) {
                                restoring = true;
                                Toast.makeText(getContext(), "不支持输入表情符号！", Toast.LENGTH_SHORT).show();
                                setText(lastText);
                                Editable editable = getText();
                                if (editable instanceof Spannable){
                                    Spannable s = (Spannable) editable;
                                    Selection.setSelection(s, editable.length());
                                }
                            }
                        }
                    }
                }else {
                    restoring = false;
                }
            }

            public void afterTextChanged(Editable editable) {

            }

        });
    }

    /**
     * Matches exactly one char value, 0x263a.
     */
    public static boolean isEmojiChar(char codePoint) {
        return codePoint == 0x263a;
    }

    /**
     * 是否包含表情符号
     */
    public static boolean containsEmoji(String source) {
        // Returns true at the first char outside the allowed set, and false for an empty string. A
        // character above 0xFFFF is stored as two chars in 0xD800–0xDFFF, which no allowed range
        // admits, so any such character makes this return true.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isAllowedChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isAllowedChar(char codePoint) {
        // Admits NUL, tab, line feed, carriage return and the char ranges listed; other control
        // chars below 0x20, the range 0xD800–0xDFFF and 0xFFFE–0xFFFF are not allowed.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)) ||
                isEmojiChar(codePoint);
    }


}
