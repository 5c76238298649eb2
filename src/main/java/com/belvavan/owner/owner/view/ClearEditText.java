/*
 * Wraps an EditText from an inflated layout together with a clear icon, and empties the text when
 * the frame around that icon is tapped; callers reach the field through getInputEditText.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvavan.owner.R;

/**
 * 带清除按钮的EditText
 */

public class ClearEditText extends LinearLayout implements View.OnClickListener {
    ImageView clearIcon;
    EditText inputEditText;
    public ClearEditText(Context context) {
        super(context);
        init(context);
    }
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }
    private void init(Context context) {
        // Passing this as the root attaches the layout's views to this LinearLayout, so the
        // lookups that follow find them.
        View view= LayoutInflater.from(context).inflate(R.layout.clear_edittext_layout,this);
        clearIcon=(ImageView)view.findViewById(R.id.clear_edittext_iv_clear);
        inputEditText=(EditText)view.findViewById(R.id.clear_edittext_et_input);
        // The listener is set on the frame holding the icon, so a tap anywhere in that frame
        // clears the text.
        findViewById(R.id.clear_edittext_fl_clear).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
       if(v.getId()==R.id.clear_edittext_fl_clear){
           inputEditText.setText("");
       }
    }

    public EditText getInputEditText(){
        return inputEditText;
    }
}
