/*
 * Carries a tieId together with zanType and comment integers.
 */
package com.dorrivik.mapmark.event;

/**
 * Describe: 帖子操作
 *
 */
public class DoDtEvent {
    public String tieId;
    public int zanType;
    public int comment;

    public DoDtEvent(String tieId, int zanType,int comment) {
        this.tieId = tieId;
        this.zanType = zanType;
        this.comment = comment;
    }

    /**
     * This constructor sets only tieId, so zanType and comment stay at the int default of zero.
     */
    public DoDtEvent(String tieId) {
        this.tieId = tieId;
    }
}
