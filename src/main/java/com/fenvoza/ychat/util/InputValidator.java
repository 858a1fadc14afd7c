/*
 * Checks user input text; nicknames and account names are validated by one shared rule.
 */
package com.fenvoza.ychat.util;

import com.fenvoza.ychat.base.util.text.check.TextChecker;

public class InputValidator {

    //判断是否含有‘.’
    public static boolean containsDot(String content){
        // A null content gives false rather than an exception.
        return content!=null&&content.contains(".");
    }

    //判断是否是正确的昵称
    public static boolean isValidNickname(String nickname){
        // Uses TextChecker.isValidText plus TextChecker.isLengthInRange with bounds 1 and 20.
        return TextChecker.isValidText(nickname)&& TextChecker.isLengthInRange(nickname, 1, 20);
    }

    //判断是否是正确的用户名
    public static boolean isValidAccountName(String accountName){
        return TextChecker.isValidText(accountName)&& TextChecker.isLengthInRange(accountName, 1, 20);
    }
}
