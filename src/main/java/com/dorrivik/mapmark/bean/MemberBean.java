/*
 * Serializable member entry that keeps user and membership details as strings.
 */
package com.dorrivik.mapmark.bean;

import java.io.Serializable;

public class MemberBean  implements Serializable {

    /**
     * Starts false for each new instance and is serialized along with the other fields.
     */
    public boolean isSelect = false;

    public String userid;
    public String username;
    public String usertype;
    public String usericon;
    public String userremarks;
    public String membername;
    public String state;
}
