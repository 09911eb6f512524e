/*
 * Plain data holder for a single integer field named icon_number.
 */
package com.branotia.shots.video.network.entity;

public class CurrencyEntity {

    public int icon_number;

}
