package com.garsadex.pocket.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.Sessions;
import com.garsadex.pocket.appservice.wtupload.keeplive.WtKeepLiveService;
import com.garsadex.pocket.config.AppPaths;
import com.garsadex.pocket.utils.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WorkTrackDiagnosticActivityTest {

    private static final String ALL_DAY = "{\"type\":1,\"mode\":5,\"locationTime\":{\"timeParts\":[{\"weekDays\":[0,1,2,3,4,5,6],"
            + "\"timePoints\":[{\"segment\":1,\"type\":0,\"time\":%d},{\"segment\":1,\"type\":1,\"time\":%d}]}]}}";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reportShowsTheFindingsItsLinksOpenTheSettingsAndItIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The company reports every day, all day.
        long midnight = TimeUtils.getStartOfDay(System.currentTimeMillis());
        server.state.put("wt.setting.1", String.format(ALL_DAY, midnight, midnight + 86399999L));
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MoaApplication.getInstance().getPreferences().putBoolean(WtKeepLiveService.KEY_KEEP_LIVE, true);
        File logDir = new File(AppPaths.LOG_DIR);
        logDir.mkdirs();
        FileOutputStream log = new FileOutputStream(new File(logDir, "2026-01-01_log.txt"));
        log.write("08:15:30.120 onTrimMemory: level 60\n08:20:00.000 onTrimMemory: level 20\n".getBytes("UTF-8"));
        log.close();

        WorkTrackDiagnosticActivity activity = Robolectric.buildActivity(WorkTrackDiagnosticActivity.class).setup().get();
        Button start = (Button) activity.findViewById(IdResources.btn_start_work_track_diagnose);
        TextView result = (TextView) activity.findViewById(IdResources.tv_work_track_diagnose_result);
        start.performClick();
        long end = System.currentTimeMillis() + 15000;
        while (!start.isEnabled() && System.currentTimeMillis() < end) {
            Sessions.awaitMain();
        }
        String report = result.getText().toString();
        assertTrue(report, report.contains("[外勤上报配置]\n登录态: 有效\n"));
        assertTrue(report, report.contains("上报位置开关: 已开启\n采集频率: 5 分钟/次\n今日是否需要定位: 是\n"));
        assertTrue(report, report.contains("[定位权限]\n精确定位: 未开启\n阻断: "));
        assertTrue(report, report.contains("[系统定位开关]\n系统定位服务: 已开启\nGPS定位: 已开启\n网络定位: 未开启\n"));
        assertTrue(report, report.contains("[后台保活]\n定位保活开关: 已开启\n"));
        assertTrue(report, report.contains("[后台运行状态]\n后台运行记录: 发现手机系统曾要求应用释放内存，时间约 08:15:30\n提醒: 当时手机后台内存压力较大"));
        assertTrue(report, report.contains("[诊断结论]\n发现 3 个阻断项"));
        assertEquals("发现 3 个阻断项，建议优先处理。",
                ((TextView) activity.findViewById(IdResources.tv_work_track_diagnose_summary)).getText().toString());

        // The links: the permission opens the app's details, the recent-task lock shows its guide,
        // and the auto-start opens the vendor's page.
        click(result, "精确定位: 未开启");
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        click(result, "最近任务加锁: 请手动确认");
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(guide.isShowing());
        ComponentName autoStart = new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(autoStart);
        click(result, "应用自启动: 请手动确认");
        assertEquals(autoStart, shadowOf(activity).getNextStartedActivity().getComponent());

        // The report goes to the public pocket account, followed by a log upload command.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("work-track-diagnostic-send-text".equals(thread.getName())) {
                thread.join(10000);
            }
        }
        assertTrue(server.state.get("msg.text.645983").contains("外勤轨迹诊断报告"));
        assertTrue(server.state.get("msg.command.645983").contains("upld_()_log"));
    }

    private static void click(TextView view, String label) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(label);
        ClickableSpan[] spans = text.getSpans(start, start + label.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(view);
    }
}
