/*
 * Builds a plate number one tapped key at a time in a popup grid. All typed text lives in the
 * plate StringBuilder. showPlate() copies it to the number view and refills the grid: province
 * characters while nothing is typed, letters and digits after that. Key taps append up to
 * MAX_LENGTH, delete drops the last character, and the OK button closes the popup and then tells
 * the listener. Because the key set depends only on the length, deleting back to empty brings the
 * province keys back.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvavan.owner.R;

/**
 * 车牌号码键盘: first the province's short name, then letters and digits, at most eight
 * characters; 确定 tells the listener and closes the keyboard.
 */
public class PlateKeyboard extends PopupWindow {
    public interface OnConfirmListener {
        void onConfirm();
    }

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String LETTERS_DIGITS = "ABCDEFGHJKLMNPQRSTUVWXYZ0123456789";
    /**
     * Taps after eight characters are ignored, so getPlateNumber() returns at most eight
     * characters.
     */
    private static final int MAX_LENGTH = 8;

    /**
     * Nothing in this class clears it, so the typed number survives dismiss() and is still there
     * when the keyboard is shown again.
     */
    private final StringBuilder plate = new StringBuilder();
    private final TextView numberTV;
    private final ArrayAdapter<String> keyAdapter;
    private OnConfirmListener confirmListener;

    public PlateKeyboard(Context context) {
        // The final true makes the popup focusable, so it takes touches and key events while
        // shown.
        super(LayoutInflater.from(context).inflate(R.layout.plate_keyboard, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        View root = getContentView();
        numberTV = (TextView) root.findViewById(R.id.plate_keyboard_tv_number);
        GridView keysGV = (GridView) root.findViewById(R.id.plate_keyboard_gv_keys);
        keyAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        keysGV.setAdapter(keyAdapter);
        keysGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (plate.length() < MAX_LENGTH) {
                    // getItem returns the one-character key string at the tapped cell. For
                    // example, tapping the first key on an empty plate adds the first province
                    // character, and the next refill offers letters and digits.
                    plate.append(keyAdapter.getItem(position));
                    showPlate();
                }
            }
        });
        root.findViewById(R.id.plate_keyboard_btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plate.length() > 0) {
                    plate.deleteCharAt(plate.length() - 1);
                    showPlate();
                }
            }
        });
        root.findViewById(R.id.plate_keyboard_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, then the listener runs. The plate still holds the
                // number, so the listener can read it with getPlateNumber().
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        // Fills the grid with the province keys before the first show.
        showPlate();
    }

    /**
     * Shows the typed number and the keys for the next character.
     */
    private void showPlate() {
        numberTV.setText(plate);
        keyAdapter.clear();
        // Example: with "京A" typed (length 2) the grid holds the 34 letter and digit keys; after
        // two deletes it is back to the province keys.
        String keys = plate.length() == 0 ? PROVINCES : LETTERS_DIGITS;
        for (int i = 0; i < keys.length(); i++) {
            // substring(i, i + 1) turns each character into its own key string, one grid cell per
            // character.
            keyAdapter.add(keys.substring(i, i + 1));
        }
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public String getPlateNumber() {
        return plate.toString();
    }

    public void showAt(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }
}
