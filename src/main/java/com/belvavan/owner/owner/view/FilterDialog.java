package com.belvavan.owner.owner.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvavan.owner.R;

/**
 * The bill filter: a popup of bill kinds under the title bar. Picking one closes it and passes its
 * name ("全部", "充值", "提现", ...) to the listener.
 */
public class FilterDialog extends BasePopup implements View.OnClickListener {
    private static final int[] ITEMS = {R.id.filter_all, R.id.filter_recharge, R.id.filter_withdraw,
            R.id.filter_consume, R.id.filter_transfer, R.id.filter_freight, R.id.filter_deposit,
            R.id.filter_insurance, R.id.filter_reward};
    private final FilterListener listener;

    public FilterDialog(Context context, FilterListener listener) {
        super(context, R.layout.filter_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.listener = listener;
        for (int id : ITEMS) {
            getView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        listener.onFilter(((TextView) v).getText().toString());
    }

    public interface FilterListener {
        void onFilter(String str);
    }
}
