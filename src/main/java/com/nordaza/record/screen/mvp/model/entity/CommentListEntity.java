/*
 * Holds a page of comments from the server; each item carries its text, an int type telling whose
 * comment it is, and the time it was added, kept as the server's string. Both classes are
 * Serializable, so instances can be written with Java serialization.
 */
package com.nordaza.record.screen.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表
 */
public class CommentListEntity implements Serializable {

    /**
     * The same serialVersionUID as the other entities here; changing the fields without changing
     * it can break reading copies serialized earlier.
     */
    private static final long serialVersionUID = -1345910558078620805L;
    /**
     * Null, not empty, when the response omits it.
     */
    private List<CommentItemEntity> list;

    public List<CommentItemEntity> getList() {
        return list;
    }

    public void setList(List<CommentItemEntity> list) {
        this.list = list;
    }

    /**
     * 评论
     */
    public static class CommentItemEntity implements Serializable {

        private static final long serialVersionUID = -1345910558078620805L;
        private String content;
        /**
         * 0 is the user's own comment; any other value is the administrator's.
         */
        private int type;
        private String addTime;

        public String getAddTime() {
            return addTime;
        }

        public String getContent() {
            return content;
        }

        /**
         * An int, so an item whose type was never set reads 0, the user's own comment.
         */
        public int getType() {
            return type;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
