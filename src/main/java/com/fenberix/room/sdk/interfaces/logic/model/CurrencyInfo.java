/*
 * Declares a class with no members, so its instances carry no data.
 */
package com.fenberix.room.sdk.interfaces.logic.model;

public class CurrencyInfo {
}
