/*
 * Names the search result categories as string constants. The annotation has SOURCE retention and
 * a TYPE target, so it marks types only in source and leaves nothing at runtime.
 */
package com.branotia.shots.video.module.search.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class SearchResultType {
    companion object {

        //综合搜索
        const val TO_COMPOSITE = "ALL"

        //视频
        const val TO_VIDEO = "Videos"

        //家族
        const val TO_FAMILY = "Family"

        //标签
        const val TO_HASHTAG = "Hashtags"

        //用户
        const val TO_USER = "Users"
    }
}
