/*
 * Lets the user give a driver a star rating and submit it. onCreate injects the views with xUtils,
 * reads the driver id extra and calls init. init wires the back button and the rating bar, fills
 * the name and level badge from intent extras, and creates the presenter. The submit click hands
 * the star count and id to the presenter. The presenter answers through EvaluateActivityAble:
 * showToast for messages, and startActivity to go back to the evaluation list.
 */
package com.belvavan.owner.view.serverfuncation.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.serverfuncation.evaluate.EvaluateActivityPresenter;
import com.belvavan.owner.utils.function.ControlsToast;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_evaluate)
public class EvaluateActivity extends MainActivity implements EvaluateActivityAble {
    private Context context;
    @ViewInject(R.id.iv_black)
    private ImageView iv_black;
    @ViewInject(R.id.evaluate_dengji)
    private ImageView evaluate_dengji;
    @ViewInject(R.id.rb_evaluate)
    private RatingBar rb_evaluate;
    @ViewInject(R.id.btn_submit)
    private Button btn_submit;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    private EvaluateActivityPresenter evaluateActivityPresenter;
    private EvaluateListActivityAble evaluateListActivityAble;
    /**
     * Zero means no star chosen yet; submit refuses to send until it is at least 1.
     */
    private int star = 0;
    /**
     * Stays null when the "driverlId" extra is missing or empty, and is then sent to the presenter
     * as null.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection applies the @ContentView layout and fills the @ViewInject fields, so it must
        // run before init touches any view.
        x.view().inject(this);
        // The key "driverlId" has to match the one EvaluateListActivity.startActivity(String)
        // puts.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("driverlId"))) {
            id = getIntent().getStringExtra("driverlId");
        }
        init();


    }


    private void init() {
        iv_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rb_evaluate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops any fraction, so if the bar allows half steps then 3.5 stars
                // becomes 3 and 0.5 becomes 0, which submit rejects.
                star = (int) rating;
            }
        });
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            tv_name.setText(getIntent().getStringExtra("name"));
        }
        // The extra key is spelled "leval"; each of the six level names below picks its badge, and
        // any other value leaves the layout's own background.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("leval"))) {
            String level = getIntent().getStringExtra("leval");
            if (level.equals("车手")) {
                evaluate_dengji.setBackgroundResource(R.mipmap.icon_cheshou);
            } else if (level.equals("车神")) {
                evaluate_dengji.setBackgroundResource(R.mipmap.icon_cheshen);
            } else if (level.equals("车皇")) {
                evaluate_dengji.setBackgroundResource(R.mipmap.icon_chehuang);
            } else if (level.equals("车圣")) {
                evaluate_dengji.setBackgroundResource(R.mipmap.icon_chesheng);
            } else if (level.equals("车王")) {
                evaluate_dengji.setBackgroundResource(R.mipmap.icon_chewang);
            } else if (level.equals("车侠")) {
                evaluate_dengji.setBackgroundResource(R.mipmap.icon_chexia);
            }
        }
        // The presenter is built last; submit clicks use it, and it reports back through this
        // activity as EvaluateActivityAble.
        evaluateActivityPresenter = new EvaluateActivityPresenter(context, this);
    }

    /**
     * xUtils binds this private method to clicks on btn_submit, so it needs no setOnClickListener
     * call.
     */
    @Event(value = {R.id.btn_submit})
    private void getEvent(final View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (star >= 1) {
                    // The rating goes out as text, for example 4 stars becomes "4".
                    evaluateActivityPresenter.getStars(String.valueOf(star), id);
                } else {
                    showToast("请评星");
                }
                break;
        }
    }

    @Override
    public void showToast(String string) {
        ControlsToast.show(context, string);
    }

    /**
     * Implements the no-argument startActivity from EvaluateActivityAble, which differs from
     * Activity's startActivity(Intent).
     */
    @Override
    public void startActivity() {
        Intent intent = new Intent(this, EvaluateListActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing EvaluateListActivity forward, closes this
        // screen, and avoids stacking a second list.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
