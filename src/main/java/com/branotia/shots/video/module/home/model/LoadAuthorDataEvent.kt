/*
 * Event asking for an author's data by author id and load type.
 */
package com.branotia.shots.video.module.home.model

data class LoadAuthorDataEvent(val authorId: String, val loadType: AuthorDataLoadType)
