/*
 * Joins user names with the 、 separator into one string cut near a length limit.
 */
package com.fenvoza.ychat.util;

import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.base.util.text.format.TextFormatter;
import com.fenvoza.ychat.model.table.Users;

import java.util.List;

public class StringFormatUtil {

    public static String joinNamesWithLimit(int limit, List<Users> users){
        StringBuilder result = new StringBuilder();
        YLog.debug("StringFormatUtil-->addStringsTogetherWithLimit-->result="+result.toString());
        if (users!=null&&users.size()>0){
            for (Users common : users) {
                if (common==null){
                    continue;
                }
                // Length is checked before appending, so one name may run past the limit. With
                // limit 5 and names Tom, Amy, Bob, Amy、 is still appended after Tom、 (length 4 to
                // 8), then the loop stops.
                if (result.length()<=limit) {
                    result.append(common.getName());
                    result.append("、");
                    YLog.debug("StringFormatUtil-->addStringsTogetherWithLimit-->result=" + result.toString());
                }else {
                    break;
                }
            }
        }
        // Length 8 exceeds limit + 1, so the first 5 characters Tom、A go through removeTrailing
        // with 、 and get ... appended.
        if (result.length()>limit+1){
            return TextFormatter.removeTrailing(result.substring(0,limit),"、")+"...";
        }else {
            return TextFormatter.removeTrailing(result.toString(),"、");
        }
    }
}
