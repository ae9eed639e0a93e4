package com.zenviro.bean;

/**
 * Upload result for an evaluation picture or an avatar.
 */
public class EvaluatePicUploadBean {

    private String file_url;

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_url() {
        return file_url;
    }
}
