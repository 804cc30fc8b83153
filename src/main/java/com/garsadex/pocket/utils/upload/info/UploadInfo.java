/*
 * Holds what an upload needs about one file: its local path, key, size, image sizes, class type
 * and token. fromPictureFile fills one from a parsed IM picture or file entry, looking up the
 * cached copy of the file for the path. Two infos are equal when key and class type match, while
 * the hash uses only the key.
 */
package com.garsadex.pocket.utils.upload.info;

import com.garsadex.pocket.IM.activity.ImJsonParser;
import com.garsadex.pocket.bitmapfun.ImageWorker;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.config.UploadClassType;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

public class UploadInfo implements Serializable {

    /**
     * A fixed value, so Java serialization checks streams against this number rather than one
     * computed from the class.
     */
    private static final long serialVersionUID = -4973818130722407026L;
    // 上传的类型
    public int uploadType = 1;
    public int category = 0;

    public String path;

    public int height;

    public int width;

    public long size;

    /**
     * Declared as Object, but QiniuUploader casts it to String, so an upload needs a String key.
     */
    public Object key;

    public UploadClassType classType;

    protected String token;

    /**
     * The file's digest, as FileDigest gives it.
     */
    public String digest;

    /**
     * The kind of file; a call record is 4.
     */
    public int fileType;

    public static UploadInfo fromPictureFile(ImJsonParser.ImPictureOrFile ipoff, UploadClassType type) {
        UploadInfo ret = new UploadInfo();
        ret.key = ipoff.fileKey;
        // The cache lookup uses the entry's toString; when no cached file exists, path stays null
        // and only a log line records it.
        File file = ImageWorker.getCacheFile(ipoff.toString());
        if (file != null) {
            ret.path = file.getAbsolutePath();
        } else {
            AppLog.info("file_upload", "原始文件找不到，hash = " + ipoff.fileKey);
        }
        ret.width = ipoff.width;
        ret.height = ipoff.height;
        ret.size = ipoff.size;
        ret.classType = type;
        return ret;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (UploadInfo.class != obj.getClass()) {
            return false;
        }
        UploadInfo other = (UploadInfo) obj;
        if (key == null) {
            if (other.key != null) {
                return false;
            }
        } else if (!key.equals(other.key)) {
            return false;
        }
        // Class type is compared too; hashCode leaves it out, which still keeps equal objects on
        // the same hash.
        return Objects.equals(classType, other.classType);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        return result;
    }


    @Override
    public String toString() {
        // Digest, file type, upload type and category are left out of this text.
        return "UploadInfo{" +
                "key=" + key +
                ", path='" + path + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", size=" + size +
                ", classType=" + classType +
                ", token='" + token + '\'' +
                '}';
    }

}
