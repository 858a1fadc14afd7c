package com.fenvoza.ychat.ui.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoza.ychat.R;
import com.fenvoza.ychat.manager.DataManager;
import com.fenvoza.ychat.model.table.Login;

import java.util.List;

/**
 * Adapter for saved Login entries. Every item must be a Login, or the cast in convert throws.
 */
public class AccountAdapter extends BaseItemDraggableAdapter {
    public AccountAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLogin(helper, (Login) item);
    }

    /***
     * 绑定数据，填充视图
     *
     * @param helper
     * @param item
     */

    protected void bindLogin(BaseViewHolder helper, Login item) {
        String ip = item.getIp();
        String name = item.getName();
        // A row is marked as the current account only when its IP equals DataManager.serverIp and
        // its name equals DataManager.account. A null IP throws here.
        if (ip.equals(DataManager.serverIp) && name.equals(DataManager.account)) {
            helper.setImageResource(R.id.item_account_headImage, R.drawable.head_single_online);
            helper.setImageResource(R.id.item_account_iv_usernow, R.drawable.icon_checked_green);
        }else{
            helper.setImageResource(R.id.item_account_headImage, R.drawable.head_single_offline);
            helper.setImageResource(R.id.item_account_iv_usernow, R.drawable.icon_transparent);
        }
        helper.setText(R.id.item_account_name, "账号：" + name);
        helper.setText(R.id.item_account_ip, "IP：" + ip);
    }
}
