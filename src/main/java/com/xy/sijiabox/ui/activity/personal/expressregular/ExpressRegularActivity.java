/*
 * Screen for choosing the numbering rule used for parcel positions and, for the counter-based
 * rules, the next starting number. The saved rule is read from app preferences under
 * "PostPositionBeganType", defaulting to date plus counter. A list dialog lets the user pick
 * another rule, and changeModel updates the title and shows or hides the number editor. Saving
 * stores the starting number in PostManage when one was typed, writes the rule to preferences and
 * returns result code 3.
 */
package com.xy.sijiabox.ui.activity.personal.expressregular;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.weight.dialog.CustomListDialog;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.adapter.print.PrintSizeAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.DateUtil;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpressRegularActivity extends BaseActivity {


    /**
     * The seven constants are the values stored in preferences; typeList keeps them in the same
     * order as the labels in regulerList.
     */
    public final static String PostPositionBeganNone = "PostPositionBeganNone";//无编码
    public final static String PostPositionBeganAdd = "PostPositionBeganAdd";//累加
    public final static String PostPositionBeganPhone = "PostPositionBeganPhone";//手机号后4位
    public final static String PostPositionBeganBacode = "PostPositionBeganBacode";//运单号后4位

    public final static String PostPositionBeganDateAdd = "PostPositionBeganDateAdd";//日期+累加
    public final static String PostPositionBeganDatePhone = "PostPositionBeganDatePhone";//日期+手机号后4位
    public final static String PostPositionBeganDateBacode = "PostPositionBeganDateBacode";//日期+运单号后4位


    @BindView(R.id.regular_title_text)
    TextView regular_title_text;

    @BindView(R.id.regular_content_layout)
    RelativeLayout regular_content_layout;

    @BindView(R.id.regular_title_layout)
    RelativeLayout regular_title_layout;

    @BindView(R.id.regular_edit)
    EditText regular_edit;

    @BindView(R.id.regular_content)
    TextView regular_content;

    @BindView(R.id.rv_confirm)
    Button rv_confirm;

    LRecyclerView rv_expartiate;

    /**
     * Built the first time alertSelect runs and reused afterwards.
     */
    CustomListDialog mRegulerDialog;
    List<String> regulerList;

    /**
     * Runs parallel to regulerList: index i of one matches index i of the other.
     */
    String[] typeList;

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, ExpressRegularActivity.class);
        // Request code 3 pairs with the result code 3 set in save().
        context.startActivityForResult(intent, 3);
    }

    @Override
    public void initView() {
        initTitle("设置编码规则");

        selectCodeType = PostApplication.getApp().getAppPreferencesUtil().getValue("PostPositionBeganType", PostPositionBeganDateAdd);
        // Must run before changeModel, which reads both typeList and regulerList.
        dataConifg();

        changeModel(selectCodeType);
    }

    public void dataConifg(){
        regulerList = new ArrayList<>();
        // Label order must match typeList exactly, or the dialog will store a different rule than
        // the one the user tapped.
        for (String size : new String[]{"无编码","起始编号累加","手机号后4位","运单号后4位",
                "日期+起始编号累加","日期+手机号后4位","日期+运单号后4位"}){
            regulerList.add(size);
        }

        typeList = new String[]{PostPositionBeganNone,PostPositionBeganAdd,PostPositionBeganPhone,PostPositionBeganBacode,PostPositionBeganDateAdd,PostPositionBeganDatePhone,PostPositionBeganDateBacode,};
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_express_regular;
    }

    @Override
    public void initEvents() {

        regular_title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertSelect();
            }
        });

        rv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    public void alertSelect(){
        // The dialog and its adapter are built only once, so the label list is read just the first
        // time it opens.
        if (mRegulerDialog == null) {
            CustomListDialog.Builder builder = new CustomListDialog.Builder(this);
            builder.setTitle("请选择编码规则");
            builder.setCanceledOnTouchOutside(false);
            builder.setCancelable(false);

            PrintSizeAdapter chooseAdapter = new PrintSizeAdapter(this, regulerList);
            chooseAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View holder, int position) {
                    // The dialog's position indexes typeList directly, with no offset.
                    selectCodeType = typeList[position];
                    changeModel(typeList[position]);

                    mRegulerDialog.dismiss();
                }
            });

            builder.setAdapter(chooseAdapter);
            mRegulerDialog = builder.create();
            // Each call toggles the dialog: it closes if already showing, otherwise it opens.
            mRegulerDialog.changeFrame(7,0);
        }

        if (mRegulerDialog.isShowing()) {
            mRegulerDialog.dismiss();
        } else {
            mRegulerDialog.show();
        }
    }

    /**
     * Sets the title to the label whose typeList entry equals type; an unknown type leaves the
     * title as it was.
     */
    public void changeModel(String type){
        for (int i = 0; i < typeList.length; i++) {
            if (typeList[i].equals(type)){
                regular_title_text.setText(regulerList.get(i));
                break;
            }
        }

        if (type.equals(PostPositionBeganAdd)){
            regular_content.setText("");
            // Pads the stored counter to at least three digits: 7 shows as "007", while 1234 stays
            // "1234".
            regular_edit.setText(String.format("%03d", PostManage.shareInstance().positionNum));
            regular_content_layout.setVisibility(View.VISIBLE);
        }else if (type.equals(PostPositionBeganDateAdd)){
            Date date = new Date();
            String day = DateUtil.dateStr(date, "dd");
            // Adds the two-digit day of the month in front of the counter, e.g. "05 - " on the
            // 5th.
            regular_content.setText(day + " - ");
            regular_edit.setText(String.format("%03d", PostManage.shareInstance().positionNum));
            regular_content_layout.setVisibility(View.VISIBLE);
        }else {

            if (type.equals(PostPositionBeganDatePhone) || type.equals(PostPositionBeganDateBacode)){//日期+手机号后4位 或 日期+运单号后4位
                Date date = new Date();
                String day = DateUtil.dateStr(date, "dd");
                // Replaces "日期" in the label with today's day, so "日期+手机号后4位" becomes "05+手机号后4位".
                // This works because the loop above has just reset the title to the plain label.
                String title = regular_title_text.getText().toString().replace("日期",day);
                regular_title_text.setText(title);
            }

            // Rules without a counter hide the editor, but its earlier text stays and is still
            // parsed by save().
            regular_content_layout.setVisibility(View.GONE);
        }


    }

    /**
     * Shared by initView, the dialog click and save(); it holds one of the typeList values.
     */
    String selectCodeType = null;

    public void save(){

        if (selectCodeType == null){
            ToastUtils.showToast("请选择");
            return;
        }

        // The starting number is changed only when the editor has text; an empty editor keeps
        // PostManage's current value.
        if (regular_edit.getText() != null && regular_edit.getText().length() > 0){
            String tem = regular_edit.getText().toString();
            // Only plain digits pass, so signs, spaces and decimals are rejected. At least one
            // digit is ensured by the length check above.
            if (tem.matches("[0-9]*")){
                try {
                    PostManage.shareInstance().setPositionNum(Integer.parseInt(tem));
                } catch (NumberFormatException e) {
                    ToastUtils.showToast("请输入纯数字");
                    return;
                }
            }else {
                ToastUtils.showToast("请输入纯数字");
                // Stays open on the message instead of saving the rule and closing with "保存成功".
                return;
            }
        }
        // The rule is saved only after the number checks pass, so a rejected number leaves the old
        // rule in place.
        PostApplication.getApp().getAppPreferencesUtil().setValue("PostPositionBeganType",selectCodeType);
        ToastUtils.showToast("保存成功");
        setResult(3,new Intent());
        finish();
    }
}
