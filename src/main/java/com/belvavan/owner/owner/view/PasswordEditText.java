/*
 * A password field made of an inflated EditText and an eye icon, whose surrounding frame toggles
 * whether the password is shown. The field keeps only the first shared input filter plus a
 * 15-character cap. Each toggle swaps the input type, updates the icon and reports the new state
 * to an optional listener.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.utils.InputFilterUtils;

public class PasswordEditText extends LinearLayout {

    EditText passwordEditText;
    ImageView eyeIcon;
    boolean passwordVisible = false;
    OnSeeClickListener seeClickListener;


    public PasswordEditText(Context context) {
        super(context);
        initView(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.password_edittext_layout, this);
        passwordEditText = (EditText) contentView.findViewById(R.id.password_edittext_et_input);
        // Uses only element 0 of the shared filter array and adds a length limit of 15; setFilters
        // replaces any filters set in the layout.
        InputFilter inputFilters = InputFilterUtils.getInputFilters()[0];
        passwordEditText.setFilters(new InputFilter[]{inputFilters, new InputFilter.LengthFilter(15)});
        eyeIcon = (ImageView) contentView.findViewById(R.id.password_edittext_cb_see);
        eyeIcon.setBackgroundResource(R.mipmap.icon_eyeeye_close);
        findViewById(R.id.password_edittext_fl_see).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // passwordVisible starts false to match the closed-eye icon set above, and flips
                // before the input type changes.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    eyeIcon.setBackgroundResource(R.mipmap.icon_eye_open);
                    // Resetting the input type is what masks or unmasks the text; the class bit
                    // has to be combined with the variation.
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eyeIcon.setBackgroundResource(R.mipmap.icon_eyeeye_close);
                }
                if (seeClickListener!=null){
                    seeClickListener.onSeeChanged(passwordVisible);
                }
            }
        });
    }

    /**
     * Exposes the inner EditText so callers can read the text or set it up further.
     */
    public EditText getPasswordET(){
        return passwordEditText;
    }

    public void setOnSeeClickListener(OnSeeClickListener listener){
        this.seeClickListener = listener;
    }

    public interface OnSeeClickListener{
        void onSeeChanged(boolean visible);
    }
}
