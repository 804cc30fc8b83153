/*
 * Uploads a picture as the user's contact photo. The steps are: check network and picture, recycle
 * an optional original bitmap, compress the picture toward avatar size into the avatar temp
 * directory, then pass the file and thumbnail to FileProtobuf.upload with a listener.
 * uploadContactPhoto and uploadContactPhotoWithCallback run identical steps and differ only in the
 * listener class they pass. setContactPhoto is uploadContactPhoto with exitNow true and no bitmap
 * or callback. On each early failure the user sees a toast and, when exitNow is true, the activity
 * is finished. The progress dialog shown before compression is dismissed here only when
 * compression fails.
 */
package com.garsadex.pocket.mine.activity;

import android.graphics.Bitmap;
import android.util.Log;

import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.file.net.FileProtobuf;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.resource.StringRes;
import com.garsadex.pocket.config.UploadClassType;
import com.garsadex.pocket.upload.UploadConstants;
import com.garsadex.pocket.utils.BitmapUtils;
import com.garsadex.pocket.utils.DirUtils;
import com.garsadex.pocket.utils.NetworkUtils;
import com.garsadex.pocket.utils.Pic;
import com.garsadex.pocket.utils.ProgressDialogUtil;

import java.io.IOException;

public class LoginSelfSettingHelper {

    final String TAG = "LoginSelfSettingHelper";

    /*设置头像*/
    public void setContactPhoto(final Pic pic, final BaseFragmentActivity baseActivity, String from) {
        // exitNow is true here, so any failure before the upload starts also closes the calling
        // activity.
        uploadContactPhoto(pic, baseActivity, true, null, from, null);
    }


    /*上传头像*/
    public void uploadContactPhoto(final Pic pic, final BaseFragmentActivity baseActivity
            , final boolean exitNow, final Bitmap origBitmap, String fromAct, final ResultCallback uploadThumbCallback) {

        // 没有网络不做上传处理
        if (!NetworkUtils.isNetworkAvailable()) {
            // Without a network nothing is compressed or uploaded, and the progress dialog is
            // never shown.
            baseActivity.showToast(StringRes.not_net_work);
            if (exitNow) {
                baseActivity.finish();
            }
            return;
        }

        if (null == pic) {
            baseActivity.showToast(StringRes.error_image_fail);
            if (exitNow) {
                baseActivity.finish();
            }
            return;
        }

        // 回收掉
        if (null != origBitmap && !origBitmap.isRecycled()) {
            // Only the passed-in original bitmap is recycled, and only if it is not already
            // recycled. The Pic is what gets compressed, so callers must not draw origBitmap after
            // this call.
            origBitmap.recycle();
        }

        //压缩
        BitmapUtils.ScaleInfo scaleInfo = BitmapUtils.getScaleInfo(BitmapUtils.getImageSize(pic), new BitmapUtils.PictureSize(UploadConstants.AVATAR_WIDTH, UploadConstants.AVATAR_HEIGHT));
        BitmapUtils.CompressParams params  = new BitmapUtils.CompressParams(scaleInfo);
        //目标目录
        try {
            // Output goes to the parent directory of the avatar temp file. If that file cannot be
            // had, the method stops before the progress dialog appears, so there is nothing to
            // dismiss.
            params.destDir = DirUtils.getAvatarTempFile().getParent();
        } catch (IOException e) {
            AppLog.info(TAG, Log.getStackTraceString(e));
            baseActivity.showToast(StringRes.error_set_contact_photo);
            if (exitNow) {
                baseActivity.finish();
            }
            return;
        }
        params.quality=89;
        // smartCompress returns its result on this same thread after the dialog is up. Every
        // failure from here on must dismiss the dialog, as the null branch does.
        ProgressDialogUtil.show(baseActivity, StringRes.updating);
        BitmapUtils.CompResult compRet = BitmapUtils.smartCompress(params, pic);
        if ( compRet == null) {
            ProgressDialogUtil.dismissProgress();
            baseActivity.showToast(StringRes.error_set_contact_photo);

            if (exitNow) {
                baseActivity.finish();
            }
            return;
        }
        // The same thumbnail path goes to both the upload and the listener, so the listener works
        // with the file that was sent.
        String vthumb = compRet.thumbPath;

        // The listener gets this helper, the activity, exitNow, the thumbnail path, the full
        // compression result, the source tag and the optional callback. It therefore handles the
        // outcome after this method has returned, with the progress dialog still showing.
        FileProtobuf.upload(compRet.filePath, vthumb, null, null, UploadClassType.AddressBook, new PhotoUploadListener(this, baseActivity, exitNow, vthumb, compRet, fromAct, uploadThumbCallback));
    }

    /**
     * Runs the same checks, recycling and compression as uploadContactPhoto, so a change to either
     * method's steps must be made in both. Only the listener passed to the upload differs.
     */
    public void uploadContactPhotoWithCallback(final Pic pic, final BaseFragmentActivity baseActivity, final boolean exitNow,
                                               final Bitmap origBitmap, String fromAct, final ResultCallback uploadThumbCallback) {

        // 没有网络不做上传处理
        if (!NetworkUtils.isNetworkAvailable()) {
            baseActivity.showToast(StringRes.not_net_work);
            if (exitNow) {
                baseActivity.finish();
            }
            return;
        }

        if (null == pic) {
            baseActivity.showToast(StringRes.error_image_fail);
            if (exitNow) {
                baseActivity.finish();
            }
            return;
        }

        // 回收掉
        if (null != origBitmap && !origBitmap.isRecycled()) {
            origBitmap.recycle();
        }

        //压缩
        BitmapUtils.ScaleInfo scaleInfo = BitmapUtils.getScaleInfo(BitmapUtils.getImageSize(pic), new BitmapUtils.PictureSize(UploadConstants.AVATAR_WIDTH, UploadConstants.AVATAR_HEIGHT));
        BitmapUtils.CompressParams params  = new BitmapUtils.CompressParams(scaleInfo);
        //目标目录
        try {
            params.destDir = DirUtils.getAvatarTempFile().getParent();
        } catch (IOException e) {
            AppLog.info(TAG, Log.getStackTraceString(e));
            baseActivity.showToast(StringRes.error_set_contact_photo);
            if (exitNow) {
                baseActivity.finish();
            }
            return;
        }
        params.quality=89;
        ProgressDialogUtil.show(baseActivity, StringRes.updating);
        BitmapUtils.CompResult compRet = BitmapUtils.smartCompress(params, pic);
        if ( compRet == null) {
            ProgressDialogUtil.dismissProgress();
            baseActivity.showToast(StringRes.error_set_contact_photo);

            if (exitNow) {
                baseActivity.finish();
            }
            return;
        }
        String vthumb = compRet.thumbPath;

        // PhotoUploadWithCallbackListener receives the same arguments as PhotoUploadListener
        // above.
        FileProtobuf.upload(compRet.filePath, vthumb, null, null, UploadClassType.AddressBook, new PhotoUploadWithCallbackListener(this, baseActivity, exitNow, vthumb, compRet, fromAct, uploadThumbCallback));
    }

}
