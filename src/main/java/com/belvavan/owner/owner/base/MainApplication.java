/*
 * Application start-up that sets up the HTTP client, then crash reporting, analytics, sharing and
 * push services. onCreate sets isDebugMode before the three init methods run, because Bugtags and
 * JPush each choose their mode from it.
 */
package com.belvavan.owner.owner.base;

import cn.jpush.android.api.JPushInterface;

import com.bugtags.library.Bugtags;
import com.bugtags.library.BugtagsOptions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.owner.http.HttpClient;

public class MainApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        HttpClient.init(this);
        // Must come after super.onCreate and before the init calls, since they read it; because it
        // is false, the non-debug branches run.
        isDebugMode = false;
        initBugtags();
        initUmeng();
        initJPush();
    }

    private void initBugtags() {
        BugtagsOptions options = new BugtagsOptions.Builder().
                trackingLocation(true).//是否获取位置
                trackingCrashLog(true).//是否收集crash
                trackingConsoleLog(true).//是否收集console log
                trackingUserSteps(true).//是否收集用户操作步骤
                enableCapturePlus(true).//设置启用增强截图方式
                build();
        // Only the third argument changes with the debug flag; the options built above apply in
        // both cases.
        if(isDebugMode){
            Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 2,options);
        }else{
            Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 0,options);
        }
    }

    private void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_DUM_NORMAL);
        // Automatic activity duration tracking is off, so page timing comes only from the explicit
        // onPageStart and onPageEnd calls in MainActivity and MainFragment.
        MobclickAgent.openActivityDurationTrack(false);
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private void initJPush() {
        JPushInterface.setDebugMode(isDebugMode);
        JPushInterface.init(this);
    }
}
