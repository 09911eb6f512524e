/*
 * Declares a generic factory that returns an implementation for a given service class.
 */
package com.branotia.shots.video.module.mine.impl

interface IModel {
    fun <T> createService(service: Class<T>): T
}
