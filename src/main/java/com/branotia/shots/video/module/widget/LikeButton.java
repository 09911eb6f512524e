/*
 * Declares an empty class with no fields or methods.
 */
package com.branotia.shots.video.module.widget;

public class LikeButton {
}
