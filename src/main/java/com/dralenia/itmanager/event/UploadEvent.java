package com.dralenia.itmanager.event;

/**
 * 头像上传结果: success is "0" when the upload worked, "1" otherwise.
 */
public class UploadEvent {
    private String success;

    public UploadEvent(String success) {
        this.success = success;
    }

    public String getSuccess() {
        return success;
    }
}
