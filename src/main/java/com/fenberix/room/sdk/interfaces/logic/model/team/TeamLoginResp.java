/*
 * Empty type with nothing to set or read beyond what Object provides.
 */
package com.fenberix.room.sdk.interfaces.logic.model.team;

public class TeamLoginResp {
}
