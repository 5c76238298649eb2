/*
 * A NumberPicker that restyles any EditText child as it is added and, through reflection on
 * NumberPicker's private fields, sets the selection divider colour and height and the wheel item
 * count. The reflection runs in every constructor after the super constructor returns. When a
 * field name is not found nothing is changed, and when setting a field throws, the stack trace is
 * printed and the default stays.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class MyNumberPicker extends NumberPicker{
    public MyNumberPicker(Context context) {
        super(context);
        setNumberPickerDividerColor(this);
    }

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumberPickerDividerColor(this);
    }

    public MyNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumberPickerDividerColor(this);
    }


    @Override
    public void addView(View child) {
        super.addView(child);
        styleChildEditText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleChildEditText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleChildEditText(child);
    }


    /**
     * Applies grey 12sp single-line text that ends in an ellipsis; children that are not EditText
     * are left untouched.
     */
    public void styleChildEditText(View child) {
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(Color.parseColor("#666666"));
            ((EditText) child).setTextSize(12f);
            ((EditText) child).setMaxEms(4);
            ((EditText) child).setLines(1);
            ((EditText) child).setMaxLines(1);
            ((EditText) child).setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void setNumberPickerDividerColor(NumberPicker numberPicker) {
        NumberPicker picker = numberPicker;
        // getDeclaredFields lists only fields declared by NumberPicker itself, not by subclasses
        // or superclasses, so the names matched below must be that class's own private fields.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#dbdbdb"));
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops at the first match, since a field name is unique within one class.
                break;
            }
        }
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    // Sets the divider height field to 3; any failure is printed and ignored.
                    pf.set(picker, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field pf : pickerFields) {
            // Same lookup for the wheel item count, which is set to 5.
            if (pf.getName().equals("SELECTOR_WHEEL_ITEM_COUNT")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, 5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
