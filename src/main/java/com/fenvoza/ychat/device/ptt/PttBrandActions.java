/*
 * Maps the device brand to the array of broadcast actions that PttReceiverManager registers the
 * PTT receiver for.
 */
package com.fenvoza.ychat.device.ptt;

import android.text.TextUtils;

import com.fenvoza.ychat.device.key.PttActionsBasic;
import com.fenvoza.ychat.device.key.PttActionsChivin;
import com.fenvoza.ychat.device.key.PttActionsExtended;
import com.fenvoza.ychat.device.key.PttActionsGoso;
import com.fenvoza.ychat.device.key.PttActionsIntent;
import com.fenvoza.ychat.device.key.PttActionsMinimal;
import com.fenvoza.ychat.device.key.PttActionsNtdj;
import com.fenvoza.ychat.device.key.PttActionsPtt;
import com.fenvoza.ychat.device.key.PttActionsSonim;

public class PttBrandActions {

    /**
     * 获取不同品牌需要注册的action数组
     *
     * @param brand 品牌
     * @param model 型号
     * @return action数组
     */
    public static String[] getActionsForBrand(String brand, String model) {
        // Matched by exact, case-sensitive brand string. Both "Quiswise" and "Q606" give the Goso
        // set, "qcom" gives Minimal, while "QCOM", an unknown brand, null or empty all give
        // Extended. The static array is returned as is, so a caller that edits it changes later
        // lookups.
        String[] actions;
        if (TextUtils.isEmpty(brand)) {
            actions = PttActionsExtended.actions;
        } else {
            switch (brand) {
                case "alps":
                    actions = PttActionsNtdj.actions;
                    break;
                case "qcom":
                    actions = PttActionsMinimal.actions;
                    break;
                case "Android":
                    actions = PttActionsSonim.actions;
                    break;
                case "Quiswise":
                case "Q606":
                    actions = PttActionsGoso.actions;
                    break;
                case "conquest-S8":
                    actions = PttActionsChivin.actions;
                    break;
                case "FENIFOX":
                    actions = PttActionsPtt.actions;
                    break;
                case "A8plus":
                    actions = PttActionsBasic.actions;
                    break;
                case "Innovaconn":
                    actions = PttActionsIntent.actions;
                    break;
                default:
                    actions = PttActionsExtended.actions;
                    break;
            }
        }
        return actions;
    }
}
