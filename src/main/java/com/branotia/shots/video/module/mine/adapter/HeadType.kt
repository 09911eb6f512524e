/*
 * Member-less marker subtype of ItemType, like its siblings.
 */
package com.branotia.shots.video.module.mine.adapter

interface HeadType:ItemType {//这个同样没用
}
