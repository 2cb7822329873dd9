package com.fenberix.room.sdk.interfaces.logic.event;

/**
 * 动态jar包已就绪（新下载的或原有的）
 */
public class UpdateSuccessEvent {
}
