/*
 * Adds to the emoji-blocking edit text a getter that shows the hint as a toast when the text is
 * empty.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

public class NotEmptyEditText extends NoEmojiEditText {

    public NotEmptyEditText(Context context) {
        super(context);
    }

    public NotEmptyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotEmptyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always returns the text, even when it is empty, so callers still have to check it; the toast
     * appears only if a hint is set.
     */
    public String getTextStr(){
        if (TextUtils.isEmpty(getText().toString()) && getHint() != null){
            Toast.makeText(getContext(),getHint().toString(),Toast.LENGTH_SHORT).show();
        }
        return getText().toString();
    }

}
