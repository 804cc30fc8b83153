/*
 * Wraps a certificate file for display in a list, where toString gives the bare file name. The
 * static decodeCertName turns a .p12 file name into readable text by Base64-decoding its first
 * dot-separated part. If decoding fails, it falls back to the plain name.
 */
package com.garsadex.ssl.service.auth;

import com.garsadex.bugreport.logger.Log;
import com.garsadex.ssl.rdp.utils.crypto.Base64;

import java.io.File;

/**
 * 用来显示一个证书文件项。
 *
 */
public class CertFileListItem {
    private static final String TAG = CertFileListItem.class.getSimpleName();
    private File               mFile;

    public CertFileListItem(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }

    @Override
    public String toString() {
        return mFile.getName();
    }

    /**
     * 根据证书文件解码得到人性化的文字。
     * <p/>
     * 如果是.p12文件，则返回解码后的名称；否则返回null。
     * 名称中的appId是经过base64encode之后再存储的,因此相应的Decode的时候需要反解。
     *
     * @param file
     *            证书文件对象
     * @return 人性化的文字。如果不是证书文件，则返回null。
     */
    public static String decodeCertName(File file) {
        String name = file.getName();
        String decodedStr = null;

        // Only an exact lowercase ".p12" suffix is accepted; any other name returns null.
        if (!name.endsWith(".p12")) {
            return null;
        }

        // 去掉末尾的“.p12”
        decodedStr = name.substring(0, name.length() - 4);
        // For a name X.Y.p12, the result is decode(X) + " (Y)". Parts after the second are
        // dropped, so X.Y.Z.p12 gives the same result.
        String[] splitted = decodedStr.split("\\.");

        // Flags 10: URL-safe alphabet without line wrapping
        if (splitted.length > 1) {
            try {
                String appId = new String(Base64.decode(splitted[0], 10));
                decodedStr = String.format("%s (%s)", appId, splitted[1]);
            } catch (IllegalArgumentException e) {
                Log.c(TAG, String.format("Illegal base64 encoded name, uses plain file name: %s",
                        decodedStr));
                // The raw first part is kept, so the display still has the "name (second part)"
                // shape.
                decodedStr = String.format("%s (%s)", splitted[0], splitted[1]);
            }
        } else {
            try {
                // With no dot, the whole stem is decoded; on failure it stays as the plain stem
                // without ".p12".
                decodedStr = new String(Base64.decode(decodedStr, 10));
            } catch (IllegalArgumentException e) {
                Log.c(TAG, String.format("Illegal base64 encoded name, uses plain file name: %s",
                        decodedStr));
            }
        }

        return decodedStr;
    }
}
