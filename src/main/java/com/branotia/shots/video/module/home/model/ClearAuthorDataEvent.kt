/*
 * Event value holding one author id; equal ids make equal events.
 */
package com.branotia.shots.video.module.home.model

data class ClearAuthorDataEvent(val authorId: String)
