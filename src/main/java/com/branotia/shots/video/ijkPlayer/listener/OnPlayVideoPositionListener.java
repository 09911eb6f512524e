/*
 * Listener interface with no methods, so implementers receive no callbacks.
 */
package com.branotia.shots.video.ijkPlayer.listener;

public interface OnPlayVideoPositionListener {
}
