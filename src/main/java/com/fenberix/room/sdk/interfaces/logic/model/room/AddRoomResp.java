/*
 * Has no fields or methods; its instances differ only by identity.
 */
package com.fenberix.room.sdk.interfaces.logic.model.room;

public class AddRoomResp {
}
