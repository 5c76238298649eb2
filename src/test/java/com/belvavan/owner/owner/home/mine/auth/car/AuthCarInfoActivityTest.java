/*
 * Tests of the car information screen's checks on save and its confirmation on leaving. The open
 * helper writes the plate into both the plate text view and the screen's carInfo, as the plate
 * keyboard would, so each check can be reached without typing.
 */
package com.belvavan.owner.owner.home.mine.auth.car;

import android.app.Dialog;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.bean.AuthInfo;
import com.belvavan.owner.owner.entity.CarNeedEntity;
import com.belvavan.owner.owner.home.mine.MineFixtures;
import com.belvavan.owner.owner.home.mine.auth.AuthPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belvavan.owner.owner.home.mine.MineFixtures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuthCarInfoActivityTest {
    @Before
    public void setUp() {
        TestBackend.get();
        MineFixtures.signIn();
        // An empty shared form, so anything saved to it by the car screen would be visible.
        AuthPresenter.authInfo = new AuthInfo();
    }

    private static AuthCarInfoActivity open(String plate) {
        AuthCarInfoActivity car = MineFixtures.open(AuthCarInfoActivity.class, null);
        car.numberTV.setText(plate);
        car.carInfo.plateNumber = plate;
        return car;
    }

    @Test
    public void aPlateNotInTheChineseFormIsClearedAndTheRestIsCheckedBeforeSaving() {
        AuthCarInfoActivity car = open("A12345");
        // A plate without a leading Chinese character is refused and cleared from the view.
        click(car, R.id.auth_car_info_btn_ok);
        assertEquals("车牌号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("", car.numberTV.getText().toString());

        car = open("京A12345");
        // An 11-digit transport permit number is refused; emptied, it is no longer checked.
        car.transNumET.setText("12345678901");
        click(car, R.id.auth_car_info_btn_ok);
        assertEquals("道路运输证号码格式不正确", ShadowToast.getTextOfLatestToast());

        car.transNumET.setText("");
        click(car, R.id.auth_car_info_btn_ok);
        assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());

        // Type and length are set directly on carInfo, so the next missing item is the driving
        // book photo.
        car.carInfo.carType = new CarNeedEntity.ResultBean("t1", "平板");
        car.carInfo.carLength = new CarNeedEntity.ResultBean("l1", "4.2米");
        click(car, R.id.auth_car_info_btn_ok);
        assertEquals("请选择行车本照片", ShadowToast.getTextOfLatestToast());
        assertFalse(car.isFinishing());
        // No check passed completely, so nothing was copied to the shared form.
        assertNull(AuthPresenter.authInfo.carInfo.plateNumber);
    }

    @Test
    public void leavingWithUnsavedInformationAsksFirst() {
        // With nothing filled in, the back button leaves without asking.
        AuthCarInfoActivity empty = open("");
        empty.findViewById(R.id.title_view_rl_left).performClick();
        assertTrue(empty.isFinishing());

        AuthCarInfoActivity car = open("京A12345");
        car.carInfo.carType = new CarNeedEntity.ResultBean("t1", "平板");
        car.carInfo.carLength = new CarNeedEntity.ResultBean("l1", "4.2米");
        car.findViewById(R.id.title_view_rl_left).performClick();
        // With a plate, type and length filled in, leaving asks first; the screen stays until the
        // dialog's confirm button is pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您填写的信息还没有保存，确定要退出吗？",
                ((TextView) dialog.findViewById(R.id.confirm_dialog_tv_message)).getText().toString());
        assertFalse(car.isFinishing());
        dialog.findViewById(R.id.confirm_dialog_btn_confirm).performClick();
        assertTrue(car.isFinishing());
    }
}
