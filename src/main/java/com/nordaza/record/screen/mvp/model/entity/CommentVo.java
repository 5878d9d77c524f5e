/*
 * Request body for submitComment: contactId names the feedback thread and content is the text
 * posted under it.
 */
package com.nordaza.record.screen.mvp.model.entity;

public class CommentVo {

    /**
     * 反馈ID
     */
    private Long contactId;

    /**
     * 评论内容
     */
    private String content;

    public Long getContactId() {
        return contactId;
    }

    public String getContent() {
        return content;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
