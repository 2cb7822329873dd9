/*
 * Empty class with no fields or methods; only the implicit no-argument constructor exists.
 */
package com.fenberix.room.sdk.interfaces.logic.model.mic;

public class ControlWheatResp {
}
