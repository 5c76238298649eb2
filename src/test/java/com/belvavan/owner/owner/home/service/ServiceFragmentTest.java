/*
 * Robolectric test that hosts ServiceFragment in a bare AppCompatActivity and taps its tiles.
 * Before sign-in, a tile only shows a login toast and starts nothing. After
 * ServiceFixtures.signIn(), the yellow pages, guarantee and car mall tiles each start their
 * screen, and the ETC tile only shows a toast. The guarantee screen is also built from its started
 * intent, to check that its title's right button opens MyPolicyActivity.
 */
package com.belvavan.owner.owner.home.service;

import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.belvavan.owner.R;
import com.belvavan.owner.TestBackend;
import com.belvavan.owner.owner.home.service.car.CarMallActivity;
import com.belvavan.owner.owner.home.service.guarantee.GuaranteeActivity;
import com.belvavan.owner.owner.home.service.guarantee.mypolicy.MyPolicyActivity;
import com.belvavan.owner.owner.home.service.yellowpages.YellowPagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belvavan.owner.owner.home.service.ServiceFixtures.click;
import static com.belvavan.owner.owner.home.service.ServiceFixtures.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 服务 (the service tab, hosted here as the home screen hosts it) opens each service.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {
    /**
     * Host activity: the fragment goes into android.R.id.content, so findViewById on the host
     * reaches the tiles.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        TestBackend.get();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment's views at once; a plain commit would leave them absent
        // until the looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ServiceFragment()).commitNow();
    }

    @Test
    public void eachTileOpensItsServiceOnceLoggedIn() {
        click(host.findViewById(R.id.linear_car_shopping));
        // The signed-out check comes before any sign-in; the same tile is tapped again afterwards
        // and then opens the mall.
        assertEquals("请先登录账号", ServiceFixtures.toast());
        assertNull(shadowOf(host).getNextStartedActivity());

        ServiceFixtures.signIn();
        click(host.findViewById(R.id.linear_yellow_pages));
        started(host, YellowPagesActivity.class);
        click(host.findViewById(R.id.linear_serverfuncation_baoxian));
        // started() waits for the intent, takes it off the queue and checks its class. The
        // guarantee activity is then built from that same intent.
        GuaranteeActivity guarantees = Robolectric.buildActivity(GuaranteeActivity.class, started(host, GuaranteeActivity.class)).setup().get();
        ListView list = (ListView) guarantees.findViewById(R.id.guarantee_lv);
        // Waits for the guarantee list's adapter to be set before tapping the title.
        TestBackend.idleUntil(() -> list.getAdapter() != null);
        click(guarantees.findViewById(R.id.guarantee_title).findViewById(R.id.title_view_rl_right));
        started(guarantees, MyPolicyActivity.class);
        click(host.findViewById(R.id.linear_car_shopping));
        started(host, CarMallActivity.class);
        click(host.findViewById(R.id.linear_fuwu_etc));
        assertEquals("敬请期待", ServiceFixtures.toast());
        // started() took each earlier intent off the queue, so null here means the ETC tile
        // started nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
