/*
 * Carries no data and exists only as a type with no members.
 */
package com.branotia.shots.video.module.splash.model;

public class FinishEvent {
}
