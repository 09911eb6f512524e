/*
 * Marker subtype of ItemType with no members.
 */
package com.branotia.shots.video.module.mine.adapter

interface BodyType:ItemType {  //“主要的type”
}
