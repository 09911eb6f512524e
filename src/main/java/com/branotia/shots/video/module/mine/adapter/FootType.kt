/*
 * Another member-less marker subtype of ItemType.
 */
package com.branotia.shots.video.module.mine.adapter

interface FootType: ItemType {//把这个类限定为终止类型，暂时没啥用
}
