/*
 * Backs a debug screen whose list rows open test activities, flip runtime flags, start a local
 * service, upload a picture or run extra menu actions. onCreate builds the row titles from a
 * string-array resource and appends titles returned by buildDebugMenu or buildNormalMenu, which
 * also fill the shared actions map. A click is first handled by its fixed position, then
 * runMenuAction looks up the row title in actions and runs any match. Rows 15 and 17 are rewritten
 * in place to show live state. Some actions first ask for a password built from the current time,
 * and picker results come back through onActivityResult and end in UploadCallback.
 */
package com.garsadex.pockettest.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.app.FragmentActivity;

import com.garsadex.pocket.CurrentUserHolder;
import com.garsadex.pocket.DrawableRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.IntRes;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.ServerTimeClock;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.common.AsyncLoadTask;
import com.garsadex.pocket.common.WindowProvider;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.customer.util.CustomerUtils;
import com.garsadex.pocket.file.net.FileProtobuf;
import com.garsadex.pocket.location.LocationPointInfo;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.moapush.service.LockPushManager;
import com.garsadex.pocket.picture.PictureHelper;
import com.garsadex.pocket.protobuf.workattendance.PB_WaBoundStatus;
import com.garsadex.pocket.res.StringRes;
import com.garsadex.pocket.rn.ReactNativeLauncher;
import com.garsadex.pocket.storage.AppPaths;
import com.garsadex.pocket.config.UploadClassType;
import com.garsadex.pocket.storage.keys.SpKeys;
import com.garsadex.pocket.utils.PathPic;
import com.garsadex.pocket.utils.Pic;
import com.garsadex.pocket.utils.UriPic;
import com.garsadex.pocket.utils.DeviceInfoUtils;
import com.garsadex.pocket.utils.DirUtils;
import com.garsadex.pocket.utils.FileDigest;
import com.garsadex.pocket.utils.ProgressDialogUtil;
import com.garsadex.pocket.utils.prefs.RuntimeInfoUtils;
import com.garsadex.pocket.utils.prefs.SpConfig;
import com.garsadex.pocket.utils.prefs.SpStoreManager;
import com.garsadex.pocket.utils.uid.UidUtils;
import com.garsadex.pocket.widget.TitleBar;
import com.garsadex.pocket.widget.window.BottomPopupWindow;
import com.garsadex.pocket.workattendance.bound.WaBoundManager;
import com.garsadex.pocket.workattendance.pojo.BoundInfo;
import com.garsadex.pockettest.filebrowser.FileManagerActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the WindowProvider handed to TitleBar.initTitleBar, so the title bar can look up views
 * and the window through this activity.
 */
public class LogNavigationActivity extends FragmentActivity implements
        WindowProvider,AsyncLoadTask
{
    /**
     * Built in onCreate over the same items array; after a row title in items is overwritten,
     * notifyDataSetChanged makes the list show it.
     */
    private ArrayAdapter<String> adapter;
    ListView listView = null;
    /**
     * Row titles in display order: the resource strings first, then the appended menu titles.
     * Positions 15 and 17 are rewritten in place, so the same array must stay in use after the
     * adapter is built.
     */
    String[] items = null;
    /**
     * Filled only by a successful result for request 61697 in onActivityResult.
     */
    private LocationPointInfo pickedLocation;
    /**
     * Each click runs two dispatches. The position branches below handle fixed rows 0 to 17, and
     * runMenuAction then runs any actions entry whose key equals the clicked title.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
        {
            // Rows come from android.R.layout.simple_list_item_1, so each clicked view is a
            // TextView holding the row title.
            if (view != null && view instanceof TextView)
            {
                final TextView textView = (TextView) view;
                String text = textView.getText().toString();
                // The click is handled only if the shown text still equals items[position]. For
                // this reason the code that rewrites rows 15 and 17 updates items and the visible
                // text together.
                if (items != null && position < items.length && items[position].equals(text))
                {
                    if (position == 0)
                    {
                        startActivity(new Intent(LogNavigationActivity.this,
                                NetLogActivity.class));
                    }
                    else if (position == 1)
                    {
                        startActivity(new Intent(LogNavigationActivity.this, ConnectActivity.class));
                    }
                    else if (position == 2)
                    {
                        startActivity(new Intent(LogNavigationActivity.this, CrashLogActivity.class));
                    }
                    else if (position == 3)
                    {
                        startActivity(new Intent(LogNavigationActivity.this, TestNetActivity.class));
                    }
                    else if (position == 4)
                    {
                        startActivity(new Intent(LogNavigationActivity.this, TestComChooserActivity.class));
                    }
                    else if (position == 5)
                    {
                        // Rows 5 and 6 only show a notice that they are not available in the
                        // release build.
                        Toast.makeText(LogNavigationActivity.this, "正式版不开放使用", Toast.LENGTH_SHORT).show();
                    }
                    else if (position == 6)
                    {
                        Toast.makeText(LogNavigationActivity.this, "正式版不开放使用", Toast.LENGTH_SHORT).show();
                    }
                    else if (position == 7)
                    {
                        startActivity(new Intent(LogNavigationActivity.this, TestLocationActivity.class));
                    }
                    else if (position == 8)
                    {
                        startActivity(new Intent(LogNavigationActivity.this, TestErrorCodeActivity.class));
                    }
                    else if (position == 9)
                    {
                        // Collects the device info, formats it to text and writes it to a new file
                        // in the log directory on a background thread.
                        String deviceInfo = DeviceInfoUtils.formatter.format(DeviceInfoUtils.collect()).toString();
                        writeThreadInfoToFile(deviceInfo);
                    }
                    else if (position == 10)
                    {
                        //推送测试
                        LockPushManager.trigger(0);
                    }
                    else if (position == 11)
                    {
                        // Opens the React Native screen with the name "Admin".
                        ReactNativeLauncher.launch(LogNavigationActivity.this, "Admin");
                    }
                    else if (position == 12)
                    {
                        // The picker opens only from the granted callback; if permission is
                        // refused, noPermission does nothing.
                        pub.devrel.easypermissions.moa.c_2.j().b(LogNavigationActivity.this, Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), new pub.devrel.easypermissions.moa.d_2() {
                            @Override
                            public void hasPermission(List<String> allPerms, boolean isAllGranted) {
                               // Request code 61698 is the one onActivityResult matches to read
                               // the chosen picture and upload it.
                               PictureHelper.openPicker(LogNavigationActivity.this,false,61698);
                            }
                            @Override
                            public void noPermission() {
                            }
                        });
                    }
                    else if (position == 13)
                    {
                        startActivity(new Intent(LogNavigationActivity.this,
                                TestDecodeSpFileActivity.class));

                    }
                    else if (position == 14)
                    {
                        // Flips the card-recognition flag. The toast names the engine that is used
                        // once the flag has its new value.
                        if (RuntimeInfoUtils.isCardRecognitionEnabled()) {
                            RuntimeInfoUtils.setCardRecognitionEnabled(false);
                            Toast.makeText(LogNavigationActivity.this, "启用腾讯名片识别",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            RuntimeInfoUtils.setCardRecognitionEnabled(true);
                            Toast.makeText(LogNavigationActivity.this, "启用飞浆文字识别",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (position == 15)
                    {
                        // Row 15 toggles the local service. A running service is stopped and the
                        // row goes back to its plain title.
                        if (com.garsadex.pocket.localserver.LocalServiceManager.getInstance().isRunning())
                        {
                            com.garsadex.pocket.localserver.LocalServiceManager.getInstance().stop();
                            updateLocalServiceState(textView, "本地服务已关闭");
                        }
                        else
                        {
                            // When ServerTimeClock.isReady() returns true, the service starts
                            // without a password. Otherwise the dialog below asks for one.
                            if (ServerTimeClock.isReady())
                            {
                                com.garsadex.pocket.localserver.LocalServiceManager.getInstance().start();
                                updateLocalServiceState(textView, com.garsadex.pocket.localserver.LocalServiceManager
                                        .getInstance().isRunning() ? "本地服务已开启" : "本地服务开启失败");
                                // Returns right away, so runMenuAction is not reached on this
                                // path, unlike the other branches.
                                return;
                            }
                            else
                            {
                                // The service starts only if the text typed equals
                                // getDynamicPassword() when OK is pressed. A wrong entry closes
                                // the dialog and changes nothing.
                                final EditText input = new EditText(LogNavigationActivity.this);
                                AlertDialog.Builder inputDialog = new AlertDialog.Builder(LogNavigationActivity.this);
                                inputDialog.setTitle("请输入验证").setView(input);
                                inputDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // The password is built when OK is pressed, not when the
                                        // dialog opens, so a dialog left open across a minute
                                        // change expects the newer minute.
                                        String dynamicPassword = getDynamicPassword();
                                        if (input.getText().toString().equals(dynamicPassword))
                                        {
                                            com.garsadex.pocket.localserver.LocalServiceManager.getInstance().start();
                                            updateLocalServiceState(textView, com.garsadex.pocket.localserver.LocalServiceManager
                                                    .getInstance().isRunning() ? "本地服务已开启" : "本地服务开启失败");
                                        }
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        }
                    }
                    else if (position == 16)
                    {
                        final EditText input = new EditText(LogNavigationActivity.this);
                        AlertDialog.Builder inputDialog = new AlertDialog.Builder(LogNavigationActivity.this);
                        inputDialog.setTitle("请输入验证").setView(input);
                        inputDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                String dynamicPassword = getDynamicPassword();
                                if (input.getText().toString().equals(dynamicPassword))
                                {
                                    // After the password check, this swaps in the bound device ID.
                                    // Nothing happens unless binding is enabled, a bound device ID
                                    // is present, and it differs from this device's ID.
                                    int bindStatus = WaBoundManager.getStatus();
                                    final BoundInfo boundInfo = WaBoundManager.getBoundInfo();

                                    // The status is compared with the enum ordinal because
                                    // WaBoundManager.getStatus returns an int.
                                    if (bindStatus == PB_WaBoundStatus.WA_BOUND_STATUS_ENABLE.ordinal() && boundInfo != null && !TextUtils.isEmpty(boundInfo.deviceId))
                                    {
                                        String currDeviceId = UidUtils.getDeviceId(LogNavigationActivity.this);
                                        // When the IDs already match, no toast is shown, so
                                        // silence means nothing changed.
                                        if (!boundInfo.deviceId.equals(currDeviceId)) {
                                            if (!RuntimeInfoUtils.isSyncEnabled()) {
                                                RuntimeInfoUtils.enableSync();
                                            }
                                            // Before the bound ID is saved as this device's ID,
                                            // sync is turned on if it was off.
                                            UidUtils.saveDeviceId(LogNavigationActivity.this,boundInfo.deviceId);

                                            Toast.makeText(LogNavigationActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                    else if (position == 17)
                    {
                        // Switches the stored SIP mode between resident and legacy and rewrites
                        // row 17 to show the new value.
                        toggleSipSystemMode();
                    }

                    // Runs for every handled position, including 0 to 17. An action runs only if
                    // its key equals the clicked title, so appended rows work and fixed rows
                    // usually find no entry.
                    runMenuAction(position);
                }
            }
        }
    };

    /**
     * Maps an appended row title to what it does. LinkedHashMap keeps insertion order, so the
     * returned key array matches the order the rows are added.
     */
    private Map<String, Runnable> actions = new LinkedHashMap<>();

    /**
     * Used when ServerTimeClock.isReady() returns false. It replaces all actions with two entries
     * and returns their titles in the order they were added.
     */
    private String[] buildNormalMenu()
    {
        // Clearing first makes the map hold only this menu's entries, even if a debug menu was
        // built before.
        actions.clear();

        actions.put("开启网络监控", new Runnable()
        {
            @Override
            public void run()
            {
                if (!RuntimeInfoUtils.isNetworkMonitorEnabled()) {
                    RuntimeInfoUtils.setNetworkMonitorEnabled(true);
                }
                ToastUtil.toastShortMessage("已开启");
            }
        });

        actions.put("文件浏览", new Runnable()
        {
            @Override
            public void run()
            {
                // The check runs at click time, not when the menu is built, so the result can
                // differ from the one that chose the menu.
                if (ServerTimeClock.isReady())
                {
                    startActivity(new Intent(LogNavigationActivity.this, FileManagerActivity.class));
                }
                else
                {
                    showFileManagerPasswordDialog();
                }
            }
        });

        // Both values are put in as String literals, so the cast in toStringArray works.
        return toStringArray(actions.keySet().toArray());

    }

    /**
     * Opens the file manager only when the typed text equals the time-based password at the moment
     * OK is pressed. Cancel or a mismatch just closes the dialog.
     */
    private void showFileManagerPasswordDialog()
    {
        final EditText input = new EditText(LogNavigationActivity.this);
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(LogNavigationActivity.this);
        inputDialog.setTitle("请输入验证").setView(input);
        inputDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                String dynamicPassword = getDynamicPassword();
                if (input.getText().toString().equals(dynamicPassword))
                {
                    startActivity(new Intent(LogNavigationActivity.this, FileManagerActivity.class));
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Casts each element to String; a non-String element would throw ClassCastException. An empty
     * array gives an empty result.
     */
    private String[] toStringArray(Object[] array)
    {
        String[] strings = new String[array.length];
        for (int i = 0; i < array.length; i++)
        {
            strings[i] = (String) array[i];
        }
        return strings;
    }

    /**
     * Copies the picked image's URI content to a fixed file under AppPaths.baseDir/head so it can
     * be uploaded by path. Returns null only for a null picture.
     */
    private String saveTempHeadPicture(UriPic uriPic)
    {
        if (uriPic == null)
        {
            return null;
        }
        // Each pick writes to the same file name, temp_head.jpg.
        File file = new File(AppPaths.baseDir + "/head/" + "temp_head.jpg");
        if (file.getParentFile() != null && !file.getParentFile().exists())
        {
            file.getParentFile().mkdirs();
        }
        Uri uri = uriPic.getUri();
        DirUtils.copyFile(LogNavigationActivity.this, uri, file);
        return file.getAbsolutePath();
    }

    /**
     * Lists eight SharedPreferences keys for clearSpConfig to remove: two literal names and six
     * supplied by SpKeys.
     */
    private List<String> getSpKeysToClear()
    {
        List<String> keysToClear = new ArrayList<String>();
        keysToClear.add("last_splash_tag");
        keysToClear.add("first_login_in");
        keysToClear.add(SpKeys.key1());
        keysToClear.add(SpKeys.key2());
        keysToClear.add(SpKeys.key3());
        keysToClear.add(SpKeys.key4());
        keysToClear.add(SpKeys.key5());
        keysToClear.add(SpKeys.key6());
        return keysToClear;
    }

    /**
     * Returns a fixed prefix followed by the local hour and minute in 24-hour form, so the value
     * changes every minute. For example, at 14:07 the suffix is "1407".
     */
    private String getDynamicPassword()
    {
        String password = "kdzldebug";
        // "HH" is the 0 to 23 hour and "mm" the minute, both zero-padded, so the suffix always has
        // four digits.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmm");
        password += simpleDateFormat.format(new Date());
        AppLog.write("LogNavigationActivity", "dynamic password generated");
        return password;
    }

    /**
     * Reads "mode" from the "cloud_phone_sip_system" preferences. A missing value defaults to
     * "resident" and passes through normalizeSipMode.
     */
    private String getSipSystemMode()
    {
        return normalizeSipMode(getApplicationContext().getSharedPreferences(
                "cloud_phone_sip_system", Context.MODE_PRIVATE).getString("mode", "resident"));
    }

    /**
     * 执行菜单对应的逻辑
     */
    private void runMenuAction(int position) {
        // Bounds check against the current items array, because click positions come from the
        // adapter.
        if(position<0 || position>=items.length) {
            return;
        }
        String title = items[position];
        // Titles not in actions give null, so nothing runs for them.
        Runnable action = actions.get(title);
        if(action!=null) {
            action.run();
        }
    }

    /**
     * Must run before the adapter is made, because it replaces items with a new, longer array. For
     * example, 18 resource titles plus 3 debug titles give 21 rows.
     */
    private void appendMenuItems()
    {
        if (items == null) {
            return;
        }

        String[] menuItems;

        // The menu builder also refills actions, so which builder is chosen decides which actions
        // runMenuAction can find.
        if (ServerTimeClock.isReady())
        {
            menuItems = buildDebugMenu();
        } else
        {
            menuItems = buildNormalMenu();
        }

        // A null menu is treated as empty, so the merge simply copies the existing titles.
        if (menuItems == null) {
            menuItems = new String[0];
        }

        // Keeps the resource titles at their original positions, so the fixed indices 0 to 17 stay
        // valid, and adds the menu titles after them.
        String[] mergedItems = new String[items.length + menuItems.length];

        System.arraycopy(items, 0, mergedItems, 0, items.length);
        System.arraycopy(menuItems, 0, mergedItems, items.length, menuItems.length);

        // From here on, items refers to the merged array, and the adapter is built over it.
        items = mergedItems;
    }

    BottomPopupWindow popupWindow;


    /**
     * Closes the screen when the title bar's left button, view_title_left, is clicked; any other
     * view ID is ignored.
     */
    View.OnClickListener backClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
            case IdResources.view_title_left:
                finish();
                break;

            default:
                break;
            }
        }
    };

    /**
     * Writes the local service state into row 15 and, if given, into the clicked row's view and a
     * toast. A null textView or msg skips that part.
     */
    private void updateLocalServiceState(TextView textView, String msg)
    {
        // Does nothing when the list has no row 15.
        if (items == null || items.length <= 15) {
            return;
        }

        if (com.garsadex.pocket.localserver.LocalServiceManager.getInstance().isRunning())
        {
            setLocalServiceItemText("本地服务(" + com.garsadex.pocket.localserver.LocalServiceManager.getInstance().getHost() + ":" + com.garsadex.pocket.localserver.LocalServiceManager.getInstance().getPort() + ")");
        }
        else
        {
            setLocalServiceItemText("本地服务");
        }

        if (textView != null)
        {
            // Copies the new title to the visible row at once, so the text check in the click
            // handler still matches on the next click.
            textView.setText(items[15]);
        }

        if (msg != null)
        {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used when ServerTimeClock.isReady() returns true. It fills actions with three entries, with
     * SP clearing first, and returns their titles in that order.
     */
    private String[] buildDebugMenu()
    {
        actions.clear();

        actions.put("部分sp配置清除", new Runnable()
        {
            @Override
            public void run()
            {
                clearSpConfig();
            }
        });

        actions.put("开启网络监控", new Runnable()
        {
            @Override
            public void run()
            {
                if (!RuntimeInfoUtils.isNetworkMonitorEnabled()) {
                    RuntimeInfoUtils.setNetworkMonitorEnabled(true);
                }
                ToastUtil.toastShortMessage("已开启");
            }
        });

        actions.put("文件浏览", new Runnable()
        {
            @Override
            public void run()
            {
                if (ServerTimeClock.isReady())
                {
                    startActivity(new Intent(LogNavigationActivity.this, FileManagerActivity.class));
                }
                else
                {
                    showFileManagerPasswordDialog();
                }
            }
        });

        return toStringArray(actions.keySet().toArray());

    }

    /**
     * Writes the current SIP mode into the row 17 title. This is skipped when there are 17 or
     * fewer rows.
     */
    private void refreshSipModeItem()
    {
        if (items == null || items.length <= 17)
        {
            return;
        }
        String mode = getSipSystemMode();
        // For example, with the stored mode "legacy" the row reads "SIP系统模式(legacy)".
        items[17] = "SIP系统模式(" + mode + ")";
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the normalized mode under "mode" in the "cloud_phone_sip_system" preferences and logs
     * the old and new values. Returns true when it stores a value.
     */
    private boolean setSipSystemMode(String mode)
    {
        String normalizedMode = normalizeSipMode(mode);
        // normalizeSipMode returns "legacy" or "resident", so this check does not stop the write
        // for any input.
        if (TextUtils.isEmpty(normalizedMode))
        {
            return false;
        }
        String oldMode = getSipSystemMode();
        // apply() writes to disk in the background, and an immediate read through getSipSystemMode
        // already sees the new value.
        getApplicationContext().getSharedPreferences("cloud_phone_sip_system", Context.MODE_PRIVATE)
                .edit()
                .putString("mode", normalizedMode)
                .apply();
        AppLog.write("LogNavigationActivity", "[CloudPhoneSip] set sip system mode from debug page "
                + normalizedMode + ", oldMode=" + oldMode + ", newMode=" + normalizedMode);
        return true;
    }

    /**
     * Maps "legacy" to itself and any other value, including null and unknown strings, to
     * "resident". For example, "foo" gives "resident".
     */
    private String normalizeSipMode(String mode)
    {
        if ("legacy".equals(mode))
        {
            return "legacy";
        }
        if ("resident".equals(mode))
        {
            return "resident";
        }
        return "resident";
    }

    /**
     * Removes selected preferences step by step; each step runs only if all earlier steps
     * succeeded. The toast reports success only if every step passed.
     */
    private void clearSpConfig()
    {
        // Customer mode must be enabled first. If not, result stays false and the toast reports
        // failure.
        boolean result = CustomerUtils.isCustomerEnabled();

        if (result) {
            String fileName = "wt_sp_" + CurrentUserHolder.getUid() + "_"
                    + CurrentUserHolder.getCompanyId();
            result = new SpConfig(getApplicationContext(), fileName).commit();
        }

        if (result) {
            result = RuntimeInfoUtils.isResetAllowed();
        }

        if(result)
        {
            SpConfig spHelper = MoaApplication.getInstance().getSpHelper();
            List<String> keysToClear = getSpKeysToClear();
            for(String key : keysToClear)
            {
                // Stops at the first key that fails to remove, so later keys in the list stay.
                result = spHelper.remove(key);
                if(!result)
                {
                    break;
                }
            }
        }
        // Runs whatever the outcome, so any earlier changes are committed even if a later step
        // failed.
        SpStoreManager.getInstance(MoaApplication.getInstance()).commit();

        String toastText = result ? "清除成功, 重启应用生效" : "清除失败";
        Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Flips the stored mode and refreshes row 17. For example, "resident" becomes "legacy" and
     * "legacy" becomes "resident".
     */
    private void toggleSipSystemMode()
    {
        String current = getSipSystemMode();
        // Any value other than "resident" flips to "resident", but getSipSystemMode already limits
        // it to the two known modes.
        String target = "resident".equals(current) ? "legacy" : "resident";
        if (setSipSystemMode(target))
        {
            refreshSipModeItem();
        }
    }

    /**
     * Rewrites row 15's title and refreshes the list. Does nothing when there is no row 15.
     */
    private void setLocalServiceItemText(String text)
    {
        if (items == null || items.length <= 15) {
            return;
        }
        items[15] = text;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes the given text to a new file in AppPaths.logDir on a background thread, so the click
     * does not wait for disk I/O. Any failure is only logged.
     */
    private void writeThreadInfoToFile(final String threadInfo) {
        new Thread() {
            @Override
            public void run() {
                try {
                    File logDir = new File(AppPaths.logDir + File.separator);
                    if (!logDir.exists() && !DirUtils.mkdirs(logDir)) {
                        Log.d("writeThreadInfo", "make log dirs failed");
                        return;
                    }
                    // The millisecond timestamp in the name gives each run its own file, for
                    // example threadInfo1700000000000.txt.
                    File f = new File(logDir.getPath() + File.separator + "threadInfo" + System.currentTimeMillis() + ".txt");

                    if (!f.exists()) {
                        f.createNewFile();
                    }
                    FileOutputStream fos = null;
                    InputStream is = null;
                    try {
                        // Opens the file in append mode and copies the bytes of the text, encoded
                        // with the platform default charset.
                        fos = new FileOutputStream(f, true);
                        is = new ByteArrayInputStream(threadInfo.toString().getBytes());
                        DirUtils.copyStream(is, fos);
                    } finally {
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {

                        }
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Checks the network and the file, shows a progress dialog and uploads with the AddressBook
     * class type. UploadCallback hides the dialog and reports the result.
     */
    public void uploadHeadPicture(String path)
    {
        if (!com.garsadex.pocket.utils.NetworkUtils.isAvailable())
        {
            showToast(StringResources.not_net_work);
            return;
        }
        final File file = new File(path);
        if (!file.exists())
        {
            showToast(StringResources.error_image_fail);
            return;
        }
        // The dialog stays open until UploadCallback calls dismissProgress; each early return
        // above happens before it is shown.
        ProgressDialogUtil.show(this, StringRes.updating);
        // The digest is computed on the calling thread and passed to both the upload and the
        // callback's success message.
        final String digest = FileDigest.compute(path);
        FileProtobuf.uploadFile(file, digest, null, null, UploadClassType.AddressBook, new UploadCallback(this, digest, file));
    }

    /**
     * Sends results by request code: 61697 is a chosen location, 61698 comes from the picker
     * opened by row 12, and 4097 goes to ActivityResultHandler. Other codes go to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (61697 == requestCode)
        {
            if (Activity.RESULT_OK == resultCode)
            {
                // Called only for RESULT_OK; it stores the returned location and shows its
                // toString.
                pickedLocation = (LocationPointInfo) data.getParcelableExtra("extra_choose_location");
                Toast.makeText(this, pickedLocation.toString(), Toast.LENGTH_LONG).show();
            }
        }
        else if(requestCode == 61698){
            if(data == null){
                return;
            }
            // Reads the selected pictures. A null or empty list shows the image-failure toast. The
            // resultCode is not checked on this path.
            ArrayList<Pic> pics = data.getParcelableArrayListExtra("extra_output_photo_path_selected");
            if(pics != null&&pics.size()>0){
                // Only the first selected picture is used.
                Pic pic = pics.get(0);

                if(pic instanceof PathPic){
                    uploadHeadPicture(((PathPic)pic).getPath());
                }else if(pic instanceof UriPic){
                    // A URI picture is first copied to a local file because uploadHeadPicture
                    // needs a file path.
                    String savePath = saveTempHeadPicture((UriPic)pic);
                    if(savePath!=null&&!savePath.isEmpty()){
                        uploadHeadPicture(savePath);
                    }
                }

            }else {
                showToast(StringResources.error_image_fail);
            }

        }
        else if (requestCode == 4097){
                // Result code and data are passed as they are.
                ActivityResultHandler.handle(requestCode,resultCode,data);
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Builds the layout in code, sets up the title bar, then fills the list. items must be
     * complete and its rows rewritten before the adapter is made, and the click listener is
     * attached last.
     */
    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);

        //加入title bar
        getLayoutInflater().inflate(LayoutRes.title_container, layout, true);
        listView = new ListView(this);

        LinearLayout.LayoutParams listLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.addView(listView, listLP);
        setContentView(layout);
        // Runs after setContentView, so the inflated title container's views can be found through
        // findById.
        TitleBar.initTitleBar(this, this, null, this, StringResources.debug_log, backClickListener, ImageButton.class, DrawableRes.new_back_btn,TitleBar.defaultStyle);

        // Loads the base row titles; positions 0 to 17 used by the click handler refer to these
        // entries.
        items = getResources().getStringArray(IntRes.strs_log);
        // The next two calls rewrite rows 17 and 15. adapter is still null here, so they only
        // change items.
        appendMenuItems();
        refreshSipModeItem();
        updateLocalServiceMenu();

        // The adapter uses the final merged items array, so later writes to items[15] or items[17]
        // show up after notifyDataSetChanged.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Sets row 15's title from the current service state, with no visible row to update and no
     * toast.
     */
    private void updateLocalServiceMenu()
    {
        updateLocalServiceState(null, null);
    }
    @Override
    public View findById(int resId) {
        return findViewById(resId);
    }

    @Override
    public Window getTheWindow() {
        return getWindow();
    }

    @Override
    public WindowManager getTheWindowManager() {
        return getWindowManager();
    }

    /**
     * Posts the toast to the UI thread, so it can be called from any thread, such as upload
     * callbacks.
     */
    public void showToast(final int textId)
    {
        this.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(LogNavigationActivity.this, LogNavigationActivity.this.getResources().getString(textId), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The end of the debug screen's head-picture upload: closes the progress dialog and tells how it
     * went.
     */
    public static class UploadCallback implements ResultCallback {

        /**
         * Used to dismiss nothing itself but to build and show the result toast; the activity
         * stays referenced until the upload answers.
         */
        private final LogNavigationActivity activity;
        private final String digest;
        private final File file;

        public UploadCallback(LogNavigationActivity activity, String digest, File file) {
            this.activity = activity;
            this.digest = digest;
            this.file = file;
        }

        /**
         * Closes the progress dialog first, then shows a toast: the error code on failure, or the
         * file name and digest on success.
         */
        @Override
        public <T> void callback(CallbackResult<T> result) {
            ProgressDialogUtil.dismissProgress();
            String text = result.isError
                    ? activity.getString(StringResources.debug_upload_failed, result.errorCode)
                    : activity.getString(StringResources.debug_upload_done, file.getName(), digest);
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
