/*
 * Shows insurance policies, one row per MyPolicyEntity.ResultBean, with the insured person, route,
 * date, amount, a state label and two buttons. onBindViewHolder turns the policy's state code into
 * a label and decides which of the download and pay buttons is enabled and highlighted. Both
 * buttons pass work to the MyPolicyCallback from the constructor: download sends the document URL
 * and a fixed file path, and pay sends the policy. A tap on the row goes to the
 * OnPolicyClickListener set through setListener.
 */
package com.belvavan.owner.owner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.MyPolicyEntity;
import com.belvavan.owner.owner.home.service.guarantee.mypolicy.MyPolicyCallback;

import java.io.File;
import java.util.List;

public class MyPolicyAdapter extends BaseListAdapter<MyPolicyEntity.ResultBean, MyPolicyAdapter.holder> {
    /**
     * Kept alongside the list given to the superclass; onBindViewHolder and the button handlers
     * read this one.
     */
    private List<MyPolicyEntity.ResultBean> policies;   //保单列表
    private LayoutInflater inflater;
    private Context context;
    private MyPolicyCallback callback;
    OnPolicyClickListener listener;
    /**
     * Root of external storage plus a separator, read once when the class loads.
     */
    private static final String storageDir = Environment.getExternalStorageDirectory().getPath() + File.separator;

    public MyPolicyAdapter(Context context, List<MyPolicyEntity.ResultBean> policies, MyPolicyCallback callback) {
        super(policies);
        this.policies = policies;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_policy, parent, false);
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder holder, final int position) {
        if (!TextUtils.isEmpty(policies.get(position).getInsured())) {
            holder.tvBeibaoxianren.setText(policies.get(position).getInsured());
        } else {
            holder.tvBeibaoxianren.setText("");
        }

        if (!TextUtils.isEmpty(policies.get(position).getDeparture())) {
            // Pipe characters are stripped from the place text, so "A|B" shows as "AB"; the
            // destination below is handled the same way.
            holder.tvQishidi.setText(policies.get(position).getDeparture().replaceAll("\\|", ""));
        } else {
            holder.tvQishidi.setText("");
        }

        if (!TextUtils.isEmpty(policies.get(position).getDepartureDate())) {
            holder.tvDate.setText(policies.get(position).getDepartureDate());
        } else {
            holder.tvDate.setText("");
        }

        if (!TextUtils.isEmpty(policies.get(position).getDestination())) {
            holder.tvMudidi.setText(policies.get(position).getDestination().replaceAll("\\|", ""));
        } else {
            holder.tvMudidi.setText("");
        }

        if (!TextUtils.isEmpty(policies.get(position).getInsuranceAmount())) {
            holder.tvMoneyyy.setText(policies.get(position).getInsuranceAmount());
        } else {
            holder.tvMoneyyy.setText("");
        }
        // Cleared first so a recycled row does not keep an old number; state 4 then writes the
        // refund note into this same view.
        holder.tvDingdanhao.setText("");
        // States 0 to 4 read as unpaid, not yet issued, issued, expired and failed; any other code
        // sets no label here.
        if (policies.get(position).getState().equals("0")) {
            holder.tvStart.setText("未支付");
        } else if (policies.get(position).getState().equals("1")) {
            holder.tvStart.setText("未出单");
        } else if (policies.get(position).getState().equals("2")) {
            holder.tvStart.setText("已出单");
        } else if (policies.get(position).getState().equals("3")) {
            holder.tvStart.setText("已过期");
        } else if (policies.get(position).getState().equals("4")) {
            holder.tvStart.setText("投保失败");
            holder.tvDingdanhao.setText("保费已退还至我的钱包");
        }
        // Button rules by state: 0 allows paying only, 1 and 4 allow neither, and 2 and 3 allow
        // downloading only. An enabled button gets the red background and text, and a disabled one
        // gets grey.
        if (policies.get(position).getState().equals("0")) {
            holder.btnXiazai.setEnabled(false);
            holder.btnQueren.setEnabled(true);
            holder.btnXiazai.setBackgroundResource(R.mipmap.baoxian_baodan_btn_g);
            holder.btnQueren.setBackgroundResource(R.mipmap.baoxian_baodan_btn_red);
            holder.btnXiazai.setTextColor(Color.parseColor("#b9b9b9"));
            holder.btnQueren.setTextColor(Color.parseColor("#e94b35"));
        } else if (policies.get(position).getState().equals("1") || policies.get(position).getState().equals("4")) {
            holder.btnXiazai.setEnabled(false);
            holder.btnQueren.setEnabled(false);
            holder.btnXiazai.setBackgroundResource(R.mipmap.baoxian_baodan_btn_g);
            holder.btnQueren.setBackgroundResource(R.mipmap.baoxian_baodan_btn_g);
            holder.btnXiazai.setTextColor(Color.parseColor("#b9b9b9"));
            holder.btnQueren.setTextColor(Color.parseColor("#b9b9b9"));
        } else if (policies.get(position).getState().equals("2") || policies.get(position).getState().equals("3")) {
            holder.btnXiazai.setEnabled(true);
            holder.btnQueren.setEnabled(false);
            holder.btnQueren.setTextColor(Color.parseColor("#b9b9b9"));
            holder.btnXiazai.setTextColor(Color.parseColor("#e94b35"));
            holder.btnXiazai.setBackgroundResource(R.mipmap.baoxian_baodan_btn_red);
            holder.btnQueren.setBackgroundResource(R.mipmap.baoxian_baodan_btn_g);
        }
        // A non-empty id puts the policy number into this view and overwrites the refund note, so
        // a failed policy that has an id shows its number.
        if (!TextUtils.isEmpty(policies.get(position).getId())) {
            holder.tvDingdanhao.setText(policies.get(position).getPolicyNumber());
        }
        // The click handlers use the position from bind time and look the policy up only when
        // clicked.
        holder.btnXiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = policies.get(position).getDoc();
                // Every download targets the same file name in the storage root, so downloading
                // another policy uses the same path.
                String path = storageDir + "policy.pdf";
                callback.downloadPolicy(url, path);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the superclass's data list rather than policies.
                    listener.onPolicyClick(data.get(position));
                }
            }
        });

        holder.btnQueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.payPolicy(policies.get(position));
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The fields are package-private so the binding class in this package can assign the views.
     */
    static class holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dingdanhao)
        TextView tvDingdanhao;
        @BindView(R.id.tv_start)
        TextView tvStart;
        @BindView(R.id.tv_beibaoxianren)
        TextView tvBeibaoxianren;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_qishidi)
        TextView tvQishidi;
        @BindView(R.id.tv_mudidi)
        TextView tvMudidi;
        @BindView(R.id.tv_moneyyy)
        TextView tvMoneyyy;
        @BindView(R.id.btn_xiazai)
        TextView btnXiazai;
        @BindView(R.id.btn_queren)
        TextView btnQueren;

        holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnPolicyClickListener {
        void onPolicyClick(MyPolicyEntity.ResultBean result);
    }

    /**
     * Row taps do nothing until a listener is set here.
     */
    public void setListener(OnPolicyClickListener listener) {
        this.listener = listener;
    }
}
