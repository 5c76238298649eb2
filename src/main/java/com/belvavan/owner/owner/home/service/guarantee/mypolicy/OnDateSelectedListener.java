package com.belvavan.owner.owner.home.service.guarantee.mypolicy;

/**
 * Told the date picked in a DatePickerDialog.
 */
public interface OnDateSelectedListener {
    /**
     * date: "yyyy-MM-dd".
     */
    void onDateSelected(String date);
}
