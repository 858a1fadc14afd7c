/*
 * A LitePal table row for a contact, holding nickname, account id, online flag, an attribute value
 * and a star flag. Identity in equals and hashCode rests on uid alone.
 */
package com.fenvoza.ychat.model.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class Users extends DataSupport {
    private String name;              //用户昵称
    private int uid;           //用户帐号
    private boolean onLine;           //在线状态
    private int usr_attri;
    /**
     * New rows get 0 in this column when no value is set.
     */
    @Column(defaultValue = "0")
    private int isStar; //是否星标联系人


    /**
     * Two Users with the same uid are equal even when their names or online state differ. Anything
     * that is not a Users object falls back to the inherited equals.
     */
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj == this) return true;
            if (obj instanceof Users) {
                return ((Users) obj).getUid() == uid;
            }
        }
        return super.equals(obj);
    }

    public int hashCode() {
        // Since equals and hashCode both use uid, a HashSet keeps only the first of two objects
        // sharing a uid.
        return uid;//不写这个set不会去重
    }


    public int getIsStar() {
        return isStar;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUsr_attri() {
        return usr_attri;
    }

    public void setUsr_attri(int usr_attri) {
        this.usr_attri = usr_attri;
    }


}
