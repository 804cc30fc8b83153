package com.garsadex.pocket.appservice.callrecord.util;

import android.os.Build;
import android.os.FileUtils;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.garsadex.pocket.appservice.callrecord.entity.CallRecordEntry;
import com.garsadex.pocket.config.AppPaths;
import com.garsadex.pocket.config.UploadClassType;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.utils.DirUtils;
import com.garsadex.pocket.utils.FileDigest;
import com.garsadex.pocket.utils.PhoneNumberFormatter;
import com.garsadex.pocket.utils.upload.info.UploadInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CallRecordUtils {

    /**
     * Only a file whose name starts with a dot is copied to a visible location. An empty name or a
     * name without a leading dot returns the path unchanged.
     */
    public static String toVisiblePath(String path) {
        String name = new File(path).getName();
        return TextUtils.isEmpty(name) || !name.startsWith(".") ? path : copyRecordFile(path);
    }

    /**
     * The copy is named with the current millisecond plus the source extension. For example, at
     * 1700000000000 with extension "amr" it becomes callRecordDir + "1700000000000.amr". Two
     * copies in the same millisecond get the same name. Without an extension, or on any failure,
     * the original path is returned.
     */
    private static String copyRecordFile(String path) {
        String ext = DirUtils.getExtension(path);
        if (TextUtils.isEmpty(ext)) {
            return path;
        }

        try {
            File visiblePathFile = new File(AppPaths.callRecordDir);
            if (!visiblePathFile.exists()) {
                DirUtils.createDir(visiblePathFile);
            }

            String visiblePath = AppPaths.callRecordDir + System.currentTimeMillis() + "." + ext;

            // copyFileScoped swallows its own errors, so whether the target file exists is the
            // only success test below.
            if (Build.VERSION.SDK_INT >= 29) {
                copyFileScoped(path, visiblePath);
            } else {
                DirUtils.copyFile(path, visiblePath);
            }
            if (new File(visiblePath).exists()) {
                AppLog.log("CR", "CallRecordUtils", "copyFile " + path + " to " + visiblePath);
                return visiblePath;
            }

        } catch (Exception e) {
            AppLog.error(e);
        }
        return path;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Streams src into des and fsyncs the output so the data is on storage before the streams
     * close. Errors are printed and swallowed, so a partial des file can remain. Both streams are
     * always closed.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void copyFileScoped(String src, String des) {

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            // 获取源文件的输入流
            fis = new FileInputStream(src);

            // 获取目的地文件的输出流
            fos = new FileOutputStream(des);

            // 使用FileUtils的copy方法进行文件复制
            // API 29
            FileUtils.copy(fis, fos);

            FileDescriptor fd = fos.getFD();
            if (fd != null) {
                fd.sync(); // sync：同步=>发送命令请求同步、等待，返回正常执行，或着返回错误
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
        }
    }

    /**
     * Returns null when the path is empty or the file does not exist. Path, digest and size all
     * refer to the visible copy when one was made.
     */
    public static UploadInfo createRecordFileInfo(String path) {
        path = toVisiblePath(path);
        File file = TextUtils.isEmpty(path)? null : new File(path);
        UploadInfo result = null;
        if (file != null && file.exists()) {
            result = new UploadInfo();
            result.path = path;
            result.digest = FileDigest.getDigest(path);
            result.size = file.length();
            result.uploadType = 1;
            result.fileType = 4;
            result.classType = UploadClassType.CallRecord;
        }
        return result;
    }

    /**
     *  找出号码经处理后属于无需上传清单的通话记录
     * @param backupList 通话记录清单
     * @param notSendList   无需上传的电话号码清单
     * @param useFulllist   可以上传的电话号码清单
     * @return 号码替换为处理后号码的通话记录
     */

    public static List<CallRecordEntry> filterNoNumberRecords(List<CallRecordEntry> backupList,List<String> notSendList,List<String> useFulllist) {
        List<CallRecordEntry> results = new ArrayList<CallRecordEntry>();
        // If any of the three lists is null or empty, the result is empty.
        if(CollectionUtils.isEmpty(backupList) || CollectionUtils.isEmpty(notSendList) || CollectionUtils.isEmpty(useFulllist)) {
            return results;
        }

        for (int i = 0; i < backupList.size();i ++) {
            CallRecordEntry record = backupList.get(i);
            if (record != null) {
                String number = record.number;
                // A number already on the not-send list as stored is skipped. Only numbers on
                // useFulllist are formatted and checked again.
                if (notSendList.contains(number)) {
                } else {
                    if (useFulllist.contains(number)) {
                        String dealNumber = PhoneNumberFormatter.format(number);
                        AppLog.info("CallRecordUtils", "filterNoNumber dealNumber : " + dealNumber);
                        // 处理后的号码在无需发送清单中时，记入结果
                        if (notSendList.contains(dealNumber)) {
                            // The result holds new entries carrying the formatted number. The
                            // input records are left unchanged.
                            CallRecordEntry beFilterRecord = new CallRecordEntry();
                            beFilterRecord.number = dealNumber;
                            beFilterRecord.duration = record.duration;
                            beFilterRecord.date = record.date;
                            beFilterRecord.type = record.type;
                            results.add(beFilterRecord);
                            AppLog.info("CallRecordUtils", "filterNoNumber number is filter no number，number ：" + number);
                        } else {
                            AppLog.info("CallRecordUtils", "filterNoNumber number have wrong");
                        }
                    }
                }
            }
        }
        return results;
    }
}
