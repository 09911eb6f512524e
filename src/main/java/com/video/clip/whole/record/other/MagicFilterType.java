/*
 * Lists the selectable image filters, each pairing a display name with an icon resource. Each name
 * is fetched once through AppUtil.getString when the enum class initializes and stored in its
 * constant. getFilterName returns that stored text, so a later change in string resources does not
 * reach these names.
 */
package com.video.clip.whole.record.other;

import com.video.clip.R;
import com.video.clip.whole.record.utils.AppUtil;

public enum MagicFilterType {
    NONE(AppUtil.getString(R.string.none) , R.mipmap.ic_none),
    WARM(AppUtil.getString(R.string.warm), R.mipmap.ic_warm),
    ANTIQUE(AppUtil.getString(R.string.antique) , R.mipmap.ic_antique),
    COOL(AppUtil.getString(R.string.cool), R.mipmap.ic_cool),
    BRANNAN(AppUtil.getString(R.string.brannan), R.mipmap.ic_brannan),
    FREUD(AppUtil.getString(R.string.freud), R.mipmap.ic_freud),
    HEFE(AppUtil.getString(R.string.hefe), R.mipmap.ic_hefe),
    HUDSON(AppUtil.getString(R.string.hudson), R.mipmap.ic_hudson),
    INKWELL(AppUtil.getString(R.string.inkwell), R.mipmap.ic_inkwell),
    N1977(AppUtil.getString(R.string.n1977), R.mipmap.ic_n1977),
    NASHVILLE(AppUtil.getString(R.string.nashville), R.mipmap.ic_nashville);

    /**
     * Not final, but only the constructor assigns it.
     */
    private  String mFilterName;
    private final int mFilterBackgroundRes;


    MagicFilterType( String filterName, final int backgroundRes) {
        mFilterName = filterName;
        mFilterBackgroundRes = backgroundRes;
    }

    public String getFilterName() {
        return mFilterName;
    }

    public int getFilterBackgroundRes() {
        return mFilterBackgroundRes;
    }
}
//NONE  WARM  ANTIQUE  COOL  BRANNAN  FREUD  HEFE  HUDSON INKWELL N1977  NASHVILLE
//无     温暖     古铜色   超级冷  布兰南  弗洛伊德  赫菲  哈德逊 印第安红    N1977  纳什维尔
