/*
 * Lists bank cards for selection, one item_tab3_select_bank row per NewBankListEntity. Each row
 * shows the bank name, the card number split into groups of four digits, and a check mark only for
 * the selected entry. mLayout is registered for child clicks, and the selection itself is read
 * from each entity's isSelect.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.NewBankListEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SelectBankAdapter extends BaseQuickAdapter<NewBankListEntity, BaseViewHolder> {


    public SelectBankAdapter(List<NewBankListEntity> data) {
        super(R.layout.item_tab3_select_bank, data);
        addChildClickViewIds(R.id.mLayout);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, NewBankListEntity item) {
        String bankCard = item.getBankCard();

        // Groups are cut from the left in fours, and the last group takes whatever remains. For
        // example, 19 digits "6222021234567890123" become "6222 0212 3456 7890 123". A number of 4
        // characters or fewer matches no branch and is shown unchanged.
        if (bankCard.length() > 16) {
            bankCard = bankCard.substring(0, 4) + " " + bankCard.substring(4, 8) + " " + bankCard.substring(8, 12)
                    + " " + bankCard.substring(12, 16) + " " + bankCard.substring(16, bankCard.length());

        } else if (bankCard.length() > 12 && bankCard.length() <= 16) {
            bankCard = bankCard.substring(0, 4) + " " + bankCard.substring(4, 8) + " " + bankCard.substring(8, 12)
                    + " " + bankCard.substring(12, bankCard.length());

        } else if (bankCard.length() > 8 && bankCard.length() <= 12) {
            bankCard = bankCard.substring(0, 4) + " " + bankCard.substring(4, 8) + " " + bankCard.substring(8, bankCard.length());

        } else if (bankCard.length() > 4 && bankCard.length() <= 8) {
            bankCard = bankCard.substring(0, 4) + " " + bankCard.substring(4, bankCard.length());

        }
        holder.setText(R.id.mTvBank_name, item.getBankName()).setText(R.id.mTvCard_no, bankCard);

        // setGone removes the mark entirely on unselected rows instead of leaving an empty space.
        holder.setGone(R.id.mIvSelect, !item.isSelect());
    }


}
