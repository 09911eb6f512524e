/*
 * Carries one integer field, icon_number, and has no behavior.
 */
package com.quarenia.common.network.entity;

public class CurrencyEntity {

    public int icon_number;
}
