package com.belvavan.owner.utils.function;

/**
 * 投保月数输入框的监听. InsureDriverActivity keeps a field of this type and never sets it; the
 * month field's total is worked out by the activity's own watcher.
 */
public class MonthEditTextWatcher {
}
