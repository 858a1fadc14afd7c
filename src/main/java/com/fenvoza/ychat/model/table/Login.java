/*
 * LitePal model for one saved login, with each private field stored as a column through
 * DataSupport; values pass through the accessors unchanged.
 */
package com.fenvoza.ychat.model.table;

import org.litepal.crud.DataSupport;

/**
 * LitePal row for a saved login: server ip, account name, password, and whether it logs in
 * automatically.
 */
public class Login extends DataSupport {
    private String name;
    private String ip;
    private String psw;
    private boolean auto;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }
}
