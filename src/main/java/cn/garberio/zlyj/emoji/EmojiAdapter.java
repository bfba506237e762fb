/*
 * Binds each EmojiBean to the et_emoji view of an item_emoji cell in a list.
 */
package cn.garberio.zlyj.emoji;

import cn.garberio.zlyj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {

    public EmojiAdapter(List<EmojiBean> data, int location_x, int location_y) {
        super(R.layout.item_emoji, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EmojiBean item) {
        // An id of 0 marks the delete key, which shows its icon with blank text. Both branches set
        // the background and the text because a recycled holder keeps the previous item's values.
        if (item.getId() == 0) {
            helper.setBackgroundRes(R.id.et_emoji, R.mipmap.rc_icon_emoji_delete);
            helper.setText(R.id.et_emoji, "");
        } else {
            helper.setBackgroundRes(R.id.et_emoji, 0);
            helper.setText(R.id.et_emoji, item.getUnicodeInt());
        }
    }
}
