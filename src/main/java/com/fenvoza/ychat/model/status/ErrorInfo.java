/*
 * Mutable pair of a status code and its text; toString gives, for example, ErrorInfo{code=3,
 * text='x'}.
 */
package com.fenvoza.ychat.model.status;

/**
 * 状态事件：状态码和显示的文字
 */
public class ErrorInfo {
    public int code;
    public String text;

    public ErrorInfo(int code, String text) {
        this.code = code;
        this.text = text;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + code + ", text='" + text + "'}";
    }
}
