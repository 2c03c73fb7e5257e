/*
 * Shows saved bank cards, formatting each card number into space-separated groups of four and
 * pairing it with the bank name, the locally stored real name and the card's phone; taps on the
 * delete text go to the child-click listener.
 */
package com.xy.sijiabox.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.NewBankListEntity;
import com.xy.sijiabox.util.PreferencesManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BankAdapter extends BaseQuickAdapter<NewBankListEntity, BaseViewHolder> implements LoadMoreModule {
    public BankAdapter(List<NewBankListEntity> data) {
        super(R.layout.item_tab3_bank, data);
        addChildClickViewIds(R.id.mTvDelete);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, NewBankListEntity item) {
       String bank_no = item.getBankCard();
        // The length branches insert a space after every fourth digit up to the sixteenth, and
        // anything beyond 16 stays one block, so a 19-digit "6222020200112233445" becomes "6222
        // 0202 0011 2233 445"; lengths of 4 or less are left unchanged.
        if (bank_no.length() > 16) {
            bank_no = bank_no.substring(0, 4) + " " + bank_no.substring(4, 8) + " " + bank_no.substring(8, 12) + " " + bank_no.substring(12, 16) + " " + bank_no.substring(16, bank_no.length());
        } else if (bank_no.length() > 12 && bank_no.length() <= 16) {
            bank_no = bank_no.substring(0, 4) + " " + bank_no.substring(4, 8) + " " + bank_no.substring(8, 12) + " " + bank_no.substring(12, bank_no.length());
        } else if (bank_no.length() > 8 && bank_no.length() <= 12) {
            bank_no = bank_no.substring(0, 4) + " " + bank_no.substring(4, 8) + " " + bank_no.substring(8, bank_no.length());
        } else if (bank_no.length() > 4 && bank_no.length() <= 8) {
            bank_no = bank_no.substring(0, 4) + " " + bank_no.substring(4, bank_no.length());
        }
        // The real name comes from PreferencesManager rather than the item, so every card row
        // shows the same holder name next to its own phone.
        holder.setText(R.id.mTvBank_name,  item.getBankName()).setText(R.id.mTvCard_no,bank_no).setText(R.id.mTvRealname, PreferencesManager.getInstance().getRealName()+"  "+item.getPhone());
    }
}
