/*
 * Holds the server's music category list: data has one DataBean per category, which pairs the tab
 * title with the categoryNumber string used to pick that category's music. In the outer class only
 * data has a getter; code and msg have no accessors.
 */
package com.branotia.shots.video.module.mine.model;

import java.util.List;

/**
 * Music categories shown as tabs of the music chooser; categoryNumber selects a category's list.
 */
public class BeanMusicTitleCategory {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String categoryName;
        private String categoryNumber;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryNumber() {
            return categoryNumber;
        }

        public void setCategoryNumber(String categoryNumber) {
            this.categoryNumber = categoryNumber;
        }
    }
}
