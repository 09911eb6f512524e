package com.quarenia.common.model;

import java.util.List;

/**
 * One page of a short video's comments. nextPage and pageType are set locally to tell the
 * subscribers whether to append the page and which screen asked for it.
 */
public class BeanSVComment {
    /**
     * code, msg and count have no setters, so only the reply parser fills them; a page built in
     * app code keeps 0 and null.
     */
    private int code;
    private String msg;
    private int count;
    /**
     * Null when the reply carries no list and setData was never called; check before iterating.
     */
    private List<CommentData> data;
    private boolean nextPage;
    private String pageType;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<CommentData> getData() {
        return data;
    }

    public void setData(List<CommentData> data) {
        this.data = data;
    }

    public boolean isNextPage() {
        return nextPage;
    }

    public void setNextPage(boolean nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public static class CommentData {
        /**
         * param1: the commenter's avatar; ctime: epoch milliseconds.
         */
        private String cmtUsrId;
        private String cmtUserNkName;
        private String param1;
        private String ctxt;
        private long ctime;

        public String getCmtUsrId() {
            return cmtUsrId;
        }

        public String getCmtUserNkName() {
            return cmtUserNkName;
        }

        public String getParam1() {
            return param1;
        }

        public String getCtxt() {
            return ctxt;
        }

        public long getCtime() {
            return ctime;
        }
    }
}
