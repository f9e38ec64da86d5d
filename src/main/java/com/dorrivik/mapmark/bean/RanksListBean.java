/*
 * Serializable entry that holds a name, a state, a type, several ids and a join flag. It also
 * carries its nested list of member records.
 */
package com.dorrivik.mapmark.bean;

import java.io.Serializable;
import java.util.List;

public class RanksListBean implements Serializable {

    public String cname;
    public String state;
    public String type;
    public String userid;
    public String isjoin;
    public String rid;
    public String cid;
    public List<RanksmemberListBean> ranksmemberList;
}
