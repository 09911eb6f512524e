/*
 * Empty root interface that BodyType, FootType and HeadType extend.
 */
package com.branotia.shots.video.module.mine.adapter

interface ItemType {//item类型的标记接口
}
