/*
 * Parcelable holder for a recommended tutorial card: label, title, view count, author name, web
 * page URL, a resource id and a cover image URL. createList returns two fixed sample entries whose
 * web pages come from H5Constants.
 */
package com.branotia.shots.video.module.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarenia.common.constants.H5Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含 推荐、测试数据
 *
 */
public class DataCreativeSampleUI implements Parcelable {

    /** label */
    public String label;

    /** 名称 */
    public String title;

    /** 观看数量 */
    public String readCount;

    /** up 主名称 */
    public String upName;

    /** 替换为本地url*/
    public String webUrl;

    /** 测试资源id */
    public int resId;

    /** 本地是示例图，但是需要这张图去请求真正的网络数据 */
    public String coverImage;

    public DataCreativeSampleUI() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: five strings, one int, then
     * one string. Changing either side alone misaligns every later field.
     */
    protected DataCreativeSampleUI(Parcel in) {
        label = in.readString();
        title = in.readString();
        readCount = in.readString();
        upName = in.readString();
        webUrl = in.readString();
        resId = in.readInt();
        coverImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(title);
        dest.writeString(readCount);
        dest.writeString(upName);
        dest.writeString(webUrl);
        dest.writeInt(resId);
        dest.writeString(coverImage);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Creator<DataCreativeSampleUI> CREATOR = new Creator<DataCreativeSampleUI>() {
        @Override
        public DataCreativeSampleUI createFromParcel(Parcel in) {
            return new DataCreativeSampleUI(in);
        }

        @Override
        public DataCreativeSampleUI[] newArray(int size) {
            return new DataCreativeSampleUI[size];
        }
    };

    /**
     * Builds a new list on each call with two entries that share the same author, label and cover;
     * resId stays at its default 0 in both.
     */
    public static List<DataCreativeSampleUI> createList() {
        List<DataCreativeSampleUI> mList = new ArrayList<>();
        DataCreativeSampleUI dataRecommendUI1 = new DataCreativeSampleUI();
        dataRecommendUI1.coverImage = "https://media.sample.example"+"repairData/cover/12459.jpg";
        dataRecommendUI1.title = "封面吸睛，粉丝才买账";
        dataRecommendUI1.upName = "示例创作组";
        dataRecommendUI1.readCount = "891";
        dataRecommendUI1.label = "文案教程";
        dataRecommendUI1.webUrl = H5Constants.getExamineOne();
        mList.add(dataRecommendUI1);

        DataCreativeSampleUI dataRecommendUI2 = new DataCreativeSampleUI();
        dataRecommendUI2.coverImage = "https://media.sample.example"+"repairData/cover/12459.jpg";
        dataRecommendUI2.title = "5个步骤教你拍出好看的短视频";
        dataRecommendUI2.upName = "示例创作组";
        dataRecommendUI2.readCount = "658";
        dataRecommendUI2.webUrl = H5Constants.getExamineTwo();
        dataRecommendUI2.label = "文案教程";
        mList.add(dataRecommendUI2);
        return mList;
    }

}
