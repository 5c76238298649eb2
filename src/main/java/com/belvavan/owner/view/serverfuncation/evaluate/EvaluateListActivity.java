/*
 * Lists the signed-in user's cars for rating, five per request, with a search box, pull-down
 * refresh and pull-up paging. Every request goes through the presenter's getID with the stored
 * "personalid", page size, page number and current search text. Replies arrive in sendEntity,
 * which updates the three truck counts and uses pullType to either replace infoList or append to
 * it. pullType and pageNo are shared between the code that sends a request and the code that
 * handles the reply, so each trigger sets them before calling getID. The adapter gets this
 * activity as its callback, and startActivity(String) opens the rating screen for a driver id.
 */
package com.belvavan.owner.view.serverfuncation.evaluate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.EvaluateAdapter;
import com.belvavan.owner.entity.EvaluateListInfo;
import com.belvavan.owner.presenter.serverfuncation.evaluate.EvaluateListActivityPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.owner.view.LimitEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/***
 * 出行评价列表页
 */
@ContentView(R.layout.activity_evaluatelist)
public class EvaluateListActivity extends MainActivity implements EvaluateListActivityAble {
    private Context context;
    private EvaluateAdapter evaluateAdapter;
    @ViewInject(R.id.list_evaluatelist)
    private PullToRefreshListView list_evaluatelist;//listview对象
    @ViewInject(R.id.img_evaluate_back)
    private ImageView img_evaluate_back;//返回按钮
    @ViewInject(R.id.tv_total)
    private TextView tv_total;
    @ViewInject(R.id.tv_idle)
    private TextView tv_idle;
    @ViewInject(R.id.tv_published)
    private TextView tv_published;
    @ViewInject(R.id.et_evaluate)
    private LimitEditText et_evaluate;//搜索框
    //数据列表
    private List<EvaluateListInfo.ResultBean.CarBean> infoList;
    //网络请求数据列表
    private List<EvaluateListInfo.ResultBean.CarBean> itemList;
    //presenter
    private EvaluateListActivityPresenter evaluateActivityPresenter;

    /**
     * Page size sent with every request.
     */
    private int pageCount = 5;
    /**
     * 1-based page number; pull-down, search edits and onRestart reset it to 1, and pull-up raises
     * it.
     */
    private int pageNo = 1;
    private int pullType = 304;//翻页flag：304初次加载，305上拉，306下拉
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
        // Listeners are registered after init so that the presenter and adapter they use already
        // exist.
        setListNear();
    }

    // 点外部隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Checking only ACTION_DOWN decides once per gesture whether to hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        // The event is still dispatched, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    private void HideSoftInput(IBinder token) {
        // With no window token there is nothing to hide, and the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            // Window coordinates match those of the event an Activity receives here. Example: an
            // EditText at (100, 200) sized 300x80 keeps the keyboard for a touch at (150, 240) and
            // hides it for (50, 240).
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();

            // 点击EditText事件交给本身处理
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                    && ev.getY() < bottom)

                return false;
            else
                return true;
        }
        // If nothing has focus, or the focused view is not an EditText, the keyboard is left
        // alone.
        return false;
    }

    /***
     * 初始化各控件
     */
    private void init() {
        img_evaluate_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // 收起软键盘
                HideSoftInput(v.getWindowToken());
            }
        });


        // Must exist before the first getID call below and before any listener fires.
        evaluateActivityPresenter = new EvaluateListActivityPresenter(context, this);
        //加载中界面
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            //进度条在界面外点击无效

            progressDialog.setCancelable(false);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        infoList = new ArrayList<>();
        itemList = new ArrayList<>();
        // The adapter holds this same infoList object, so sendEntity changes it in place and then
        // calls notifyDataSetChanged; itemList is only a temporary holder for each reply.
        evaluateAdapter = new EvaluateAdapter(context, infoList, this);
        list_evaluatelist.setAdapter(evaluateAdapter);

        // First load: pullType is still 304, so the reply replaces the empty list.
        evaluateActivityPresenter.getID(SpUtils.getID(context, "personalid"), String.valueOf(pageCount), String.valueOf(pageNo),
                et_evaluate.getText().toString());


        et_evaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change, including every keystroke, clears the list and starts a new
                // page-1 request; pullType is not reset, but because the list is already empty,
                // appending or replacing gives the same rows.
                infoList.clear();// 清除列表
                pageNo = 1;
                // 保持软键盘显示
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View v = getCurrentFocus();
                // SHOW_FORCED keeps the keyboard up while the list reloads under the search box.
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                evaluateActivityPresenter.getID(SpUtils.getID(context, "personalid"), String.valueOf(pageCount), String.valueOf(pageNo),
                        et_evaluate.getText().toString());
            }
        });
    }

    //重新进入时刷新数据
    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back, for example after a rating, reloads the list from page 1 and replaces it.
        // setListNear then registers the same listeners again.
        pullType = 306;
        pageNo = 1;
        evaluateActivityPresenter.getID(SpUtils.getID(context, "personalid"), String.valueOf(pageCount), String.valueOf(pageNo),
                et_evaluate.getText().toString());
        setListNear();
    }

    /**
     * 设置上拉/下拉刷新和条目点击
     */
    private void setListNear() {
        // BOTH enables pull-down refresh and pull-up paging.
        list_evaluatelist.setMode(PullToRefreshBase.Mode.BOTH);// 设置可以上拉和下拉
        list_evaluatelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pull-down replaces the whole list with page 1.
                pullType = 306;
                pageNo = 1;
                evaluateActivityPresenter.getID(SpUtils.getID(context, "personalid"), String.valueOf(pageCount), String.valueOf(pageNo),
                        et_evaluate.getText().toString());
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                // Raised before the request; for example, with two pages shown a pull-up asks for
                // page 3, and sendEntityError drops it back to 2 if that fails.
                ++pageNo;
                evaluateActivityPresenter.getID(SpUtils.getID(context, "personalid"), String.valueOf(pageCount), String.valueOf(pageNo),
                        et_evaluate.getText().toString());
            }
        });

        list_evaluatelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击条目收键盘
                HideSoftInput(view.getWindowToken());
                Intent intent = new Intent(EvaluateListActivity.this, EvaluateListDetailActivity.class);
                // Positions include the pull-to-refresh header row, so position 1 maps to infoList
                // index 0.
                intent.putExtra("infoList", (Serializable) infoList.get(position-1));
                startActivity(intent);
            }
        });
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // Dismisses only a dialog that is actually showing, so a second hide call does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setUpdate() {
        // Builds a new presenter and re-sends the current page with the current pullType and
        // search text.
        evaluateActivityPresenter = new EvaluateListActivityPresenter(context, this);
        evaluateActivityPresenter.getID(SpUtils.getID(context, "personalid"), String.valueOf(pageCount), String.valueOf(pageNo),
                et_evaluate.getText().toString());
    }

    @Override
    public void sendEntity(EvaluateListInfo evaluateInfo) {
        itemList = evaluateInfo.getResult().getCar();
        // The counts come with every reply, so they refresh even when the list rows are appended.
        tv_idle.setText(evaluateInfo.getResult().getIdleTruckCount() + "");
        tv_published.setText(evaluateInfo.getResult().getPublishedTruckCount() + "");
        tv_total.setText(evaluateInfo.getResult().getTotalTruckCount() + "");
        // 304 and 306 replace the rows, and 305 appends: five rows plus a five-row page 2 gives
        // ten. Any other value leaves the rows as they are.
        switch (pullType) {
            case 304:
                //初次加载
                infoList.clear();
                infoList.addAll(itemList);
                break;
            case 305:
                infoList.addAll(itemList);
                break;
            case 306:
                infoList.clear();
                infoList.addAll(itemList);
                break;
            default:
                break;
        }

        evaluateAdapter.notifyDataSetChanged();
        //上拉下拉功能停止
        list_evaluatelist.onRefreshComplete();
    }

    @Override
    public void sendEntityError() {
        // Only a failed pull-up past page 1 rolls back, so the next pull-up retries the same page.
        if (pullType == 305 && pageNo > 1) {
            --pageNo;
        }
        evaluateAdapter.notifyDataSetChanged();
        //上拉下拉功能停止
        list_evaluatelist.onRefreshComplete();
    }

    @Override
    public void setRefresh() {
        // Registers the refresh and item-click listeners again.
        setListNear();
    }

    @Override
    public void startActivity(String driverlId) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        // The extra key matches the one EvaluateActivity reads.
        intent.putExtra("driverlId", driverlId);
        startActivity(intent);
    }

    @Override
    public void setVoiture(int position) {
        // Marks the row at position in the adapter, then redraws the list so the change shows.
        evaluateAdapter.setTrue(position);
        evaluateAdapter.notifyDataSetChanged();
    }

    /**
     * Static helper that sets the status bar color; below Lollipop it does nothing, and any
     * exception is only printed.
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // setStatusBarColor takes effect only when the window draws the system bar
                // backgrounds.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
