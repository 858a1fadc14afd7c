package com.fenvoza.ychat.app.resource;

/**
 * 资源id
 */
public class ResourceIds {

    /**
     * Literal resource ids, not R references; they stay valid only while the generated ids for
     * these sounds are unchanged.
     */
    public static final int[] soundIds = {
            2131165193, 2131165191, 2131165196,
            2131165195, 2131165190, 2131165189,
            2131165186, 2131165187, 2131165188,
            2131165184, 2131165200, 2131165198,
            2131165199, 2131165185, 2131165201,
            2131165202, 2131165194, 2131165192,
            2131165197, 2131165203,
    };

}
