package com

import com.faceunity.entity.Effect

/**
 * Callback for effect selection; the selected effect may be null, so implementations must handle
 * that case.
 */
interface OnEffectsListener {
    /**
     * 道具选择事件
     * @param effect 选择的道具，可接收到道具的所有参数
     */
    fun onEffectSelected(effect: Effect?)

    /**
     * 道具详情信息改变
     * @param description 当前选择道具的详情信息
     */
    fun onDescriptionChangeListener(description: String)
}
