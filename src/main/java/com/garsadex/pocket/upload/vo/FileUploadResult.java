package com.garsadex.pocket.upload.vo;

/**
 * The server's answer to an upload token request: the token to upload with and the storage host
 * (empty when the storage picks it).
 */
public class FileUploadResult {
    public String token;
    public String uploadHost;

    @Override
    public String toString() {
        return "FileUploadResult{token=" + token + ", uploadHost=" + uploadHost + '}';
    }
}
