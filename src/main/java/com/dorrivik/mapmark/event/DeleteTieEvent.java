/*
 * Carries only the tieId string, which the single constructor sets.
 */
package com.dorrivik.mapmark.event;

/**
 * Describe: 删除贴子通知
 *
 */
public  class DeleteTieEvent {

    public  String tieId;

    public  DeleteTieEvent(String tieId) {
        this.tieId = tieId;
    }
}
