/*
 * Empty class in the home model package; it declares no members.
 */
package com.branotia.shots.video.module.home.model;

public class BeanAuthorInfo_$$ExternalSynthetic0 {
}
