/*
 * Pairs a list of taids with a cid string, and the constructor stores the list reference without
 * copying it.
 */
package com.dorrivik.mapmark.event;

import java.util.List;

/**
 * Describe: 编辑私聊群成员
 *
 */
public class EditMemberEvent {
    public List<String> taids;

    public String cid;

    public EditMemberEvent(List<String> taids, String cid) {
        this.taids = taids;
        this.cid = cid;
    }
}
