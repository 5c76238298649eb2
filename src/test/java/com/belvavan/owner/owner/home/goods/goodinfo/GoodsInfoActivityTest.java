/*
 * Tests GoodsInfoActivity, the per-car list of goods: quoting on bid-for goods and the status
 * label of each row. setUp empties the goods entries and creates a car with a route, one
 * fixed-freight entry and one bid-for entry. open() builds a QueryCarsEntity describing the car
 * and passes it with start and type extras. It then drives the lifecycle by hand so that both list
 * loads are awaited. row() and text() read the cells of the list's inner RecyclerView.
 */
package com.belvavan.owner.owner.home.goods.goodinfo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.entity.QueryCarsEntity;
import com.belvavan.owner.owner.home.goods.GoodsFixtures;
import com.belvavan.owner.owner.home.goods.details.GoodsDetailsActivity;
import com.belvavan.owner.owner.home.order.OrderFixtures;
import com.belvavan.server.Goods;
import com.belvavan.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsInfoActivityTest {
    private Goods goods;
    private Goods.Car car;
    private Goods.Entry fixed, bidFor;

    @Before
    public void setUp() {
        goods = TestBackend.get().store.goods;
        // Clearing leaves only the entries made here and in the tests, which the item count of 2
        // and the row positions rely on.
        goods.entries.clear();
        car = GoodsFixtures.car(GoodsFixtures.signIn(GoodsFixtures.account("王师傅")));
        GoodsFixtures.route(car);
        Store.Account shipper = GoodsFixtures.account("张经理");
        fixed = GoodsFixtures.goods(shipper);
        bidFor = GoodsFixtures.goods(shipper);
        // The bid-for entry is the one the tests expect at row 0 of the route list, shown as a bid
        // rather than a price.
        bidFor.bidding = "1";
        bidFor.cargoname = "水泥";
    }

    private GoodsInfoActivity open(int start, String type) {
        QueryCarsEntity.ResultBean.CarBean carBean = new QueryCarsEntity.ResultBean.CarBean();
        carBean.setName(car.name);
        carBean.setPhone(car.phone);
        carBean.setCar_model(car.car_model);
        carBean.setCar_length(car.car_length);
        carBean.setCar_number(car.car_number);
        QueryCarsEntity.ResultBean result = new QueryCarsEntity.ResultBean();
        result.setCar(carBean);
        QueryCarsEntity info = new QueryCarsEntity();
        info.setResult(result);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class)
                .putExtra("carid", car.carid).putExtra("info", info).putExtra("start", start).putExtra("type", type);
        // The screen loads its goods when started and again when resumed: each load is waited for.
        ActivityController<GoodsInfoActivity> controller = Robolectric.buildActivity(GoodsInfoActivity.class, intent).create().start();
        final GoodsInfoActivity activity = controller.get();
        // Waits for the adapter set by the first load and keeps it. The resume load is then
        // recognised by the adapter being replaced; without this the assertions could read the
        // rows of the first load.
        TestBackend.idleUntil(() -> activity.adapter != null);
        final Object created = activity.adapter;
        controller.postCreate(null).resume().visible();
        TestBackend.idleUntil(() -> activity.adapter != created);
        return activity;
    }

    private static View row(GoodsInfoActivity activity, int position) {
        // The list widget nests recycler views, and the rows live in the innermost one.
        return GoodsFixtures.row(activity.goodsAddInfoXrvList.getRecyclerView().getRecyclerView(), position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theOwnerQuotesForGoodsOnHisRoutesByEnteringAnAmount() {
        // start 3 with type "0" shows goods along the car's routes, with the grabbed-count row
        // hidden.
        final GoodsInfoActivity activity = open(3, "0");
        assertEquals("厢式/9.6米", activity.releaseGoodsinfoModel.getText().toString());
        assertEquals(View.GONE, activity.llGoodsAddNumber.getVisibility());
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("竞价", text(row(activity, 0), R.id.goodsinfo_item_tv_freight));
        // Fixed freight is shown with a currency sign and two decimals, while the bid-for row
        // shows a bid label instead of an amount.
        assertEquals("￥3000.00", text(row(activity, 1), R.id.goodsinfo_item_tv_freight));

        OrderFixtures.click(row(activity, 0).findViewById(R.id.goodsinfo_item_baojia));
        assertTrue(activity.inputPopup.isShowing());
        EditText amount = (EditText) activity.inputPopup.getView().findViewById(R.id.amount_input_et_amount);
        View sure = activity.inputPopup.getView().findViewById(R.id.amount_input_btn_sure);
        // An empty amount and then "0" are both rejected by toasts, and no quote is sent.
        sure.performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        sure.performClick();
        assertEquals("输入的金额不能为0", ShadowToast.getTextOfLatestToast());

        OrderFixtures.click(row(activity, 0).findViewById(R.id.goodsinfo_item_baojia));
        // The test keeps using the amount field fetched before, so it relies on the popup reusing
        // the same view when it opens again.
        amount.setText("1800");
        sure.performClick();
        // The toast comes first, and the row label changes only after the list reloads, so each is
        // waited for separately.
        TestBackend.idleUntil(() -> "报价成功，等待货主确认".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.idleUntil(() -> "待货主确认".equals(text(row(activity, 0), R.id.goodsinfo_item_tv_ago)));
        // "1800" is stored on the newest grab as "1800.00".
        assertEquals("1800.00", goods.grabs.get(goods.grabs.size() - 1).price);

        // Tapping the fixed-freight row opens GoodsDetailsActivity with the goods id, flag 3 and
        // the car id, which is the route offer mode tested in GoodsDetailsActivityTest.
        OrderFixtures.click(row(activity, 1).findViewById(R.id.goodinfo_ll));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(fixed.cid, details.getStringExtra("goodsId"));
        assertEquals(3, details.getIntExtra("flag", 0));
        assertEquals(car.carid, details.getStringExtra("carid"));
    }

    @Test
    public void theGoodsGrabbedShowWhetherTheCarGotThem() {
        // Builds the grabbed list: a waiting bid on bidFor, a lost bid on a third entry that has
        // been given to another order, and fixed marked as refused by this car.
        GoodsFixtures.bid(car, bidFor, "2200.00");
        Goods.Entry lost = GoodsFixtures.goods(GoodsFixtures.account("赵经理"));
        lost.bidding = "1";
        GoodsFixtures.bid(car, lost, "2100.00").state = Goods.LOST;
        lost.orderid = "o-other";
        goods.refused.add(car.carid + "/" + fixed.cid);

        // start 4 with type "1" shows the goods this car grabbed and a count of 2, one for each
        // bid. The lost entry comes first with its taken label, then the waiting one.
        GoodsInfoActivity activity = open(4, "1");
        assertEquals(View.VISIBLE, activity.llGoodsAddNumber.getVisibility());
        assertEquals("2", activity.goodsinfo_qiangdannumber.getText().toString());
        assertEquals("已被抢走", text(row(activity, 0), R.id.goodsinfo_item_tv_ago));
        assertEquals("待货主确认", text(row(activity, 1), R.id.goodsinfo_item_tv_ago));

        // Along the route: the goods turned down say so.
        activity = open(3, "0");
        // Back on the route list, the refused fixed entry at row 1 shows a not-agreed label.
        assertEquals("未同意", text(row(activity, 1), R.id.goodsinfo_item_tv_ago));
    }
}
