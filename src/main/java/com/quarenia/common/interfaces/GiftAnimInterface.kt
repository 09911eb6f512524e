/*
 * Declares what a gift animation driver offers: showing or playing a gift, playing its SVGA
 * animation, cancelling base-gift or all animations, clearing and releasing.
 */
package com.quarenia.common.interfaces

import com.quarenia.common.model.GiftBean

interface GiftAnimInterface {
    fun showGift(giftBean: GiftBean?)

    fun release()

    fun playGift(giftBean: GiftBean?)

    fun playSVGA(giftBean: GiftBean?)

    /**
     * 取消baseGift的礼物动画
     */
    fun cancelNormalAnim()

    /**
     * 取消全部礼物动画
     */
    fun cancelAllAnim()

    fun clearAnim()
}
