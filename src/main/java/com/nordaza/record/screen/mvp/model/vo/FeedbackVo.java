package com.nordaza.record.screen.mvp.model.vo;

/**
 * Request body for submitting one feedback message.
 */
public class FeedbackVo {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
