/*
 * Holds the user's feedback entries from the server; each item carries an id, the text, the time
 * added as a string and an int status. Both classes are Serializable, and a field never set keeps
 * its Java default.
 */
package com.nordaza.record.screen.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 反馈列表
 */
public class FeedbackListEntity implements Serializable {

    /**
     * The same serialVersionUID as the other entities here; changing the fields without changing
     * it can break reading copies serialized earlier.
     */
    private static final long serialVersionUID = -1345910558078620805L;
    /**
     * Null, not empty, when the response omits it.
     */
    private List<FeedbackItemEntity> list;

    public List<FeedbackItemEntity> getList() {
        return list;
    }

    public void setList(List<FeedbackItemEntity> list) {
        this.list = list;
    }

    /**
     * 反馈
     */
    public static class FeedbackItemEntity implements Serializable {

        private static final long serialVersionUID = -1345910558078620805L;
        /**
         * 反馈ID
         */
        private Long contactId;
        private String content;
        private String addTime;
        /**
         * 0 未处理, 1 在处理, 2 已处理
         */
        private int status;

        public String getAddTime() {
            return addTime;
        }

        /**
         * A boxed Long, so it is null when never set, and unboxing it to long would then throw.
         */
        public Long getContactId() {
            return contactId;
        }

        public String getContent() {
            return content;
        }

        /**
         * An int, so an item whose status was never set reads 0, the first state in the field's
         * comment.
         */
        public int getStatus() {
            return status;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setContactId(Long contactId) {
            this.contactId = contactId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
