package com.quarenia.common.model;

import java.util.List;

/**
 * CDN list from /api/wbApp/cdnList.
 */
public class BeanCDN {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * url: domain prefix; isInternal: 1 the app's own domain, 0 an external CDN.
         * usable and time are local only: a CDN marked unusable is retried after some time.
         */
        private String url;
        private int isInternal;
        /**
         * A constructed instance starts usable (1), with time 0.
         */
        private int usable = 1;
        private long time;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIsInternal() {
            return isInternal;
        }

        public void setIsInternal(int isInternal) {
            this.isInternal = isInternal;
        }

        public int getUsable() {
            return usable;
        }

        public void setUsable(int usable) {
            this.usable = usable;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
