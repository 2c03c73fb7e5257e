/*
 * Renders distribution items as an image with a title and a body text that flows beside the image
 * and continues below it. For each row, convert records the screen width and text size in shared
 * fields, loads the image with Glide, and then calls drawImageViewDone. That method estimates how
 * many characters fit beside the image, grows the estimate with measureText, and trims it until
 * the text fits the lines the image spans. Whatever does not fit goes into the second text view
 * below.
 */
package com.xy.sijiabox.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.DisContentEntity;
import com.xy.sijiabox.util.BitmapUtils;
import com.xy.sijiabox.util.ScreenUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DisContextAdapter extends BaseQuickAdapter<DisContentEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * These fields are shared by all rows and recomputed on every bind; convert must set
     * screenWidth, textWidth and the paint size before drawImageViewDone reads them.
     */
    int screenWidth = 0;
    int count = 0;//总共展示字符数量
    float textTotalWidth = 0;//总字符宽度
    float textWidth = 0;//一个字符宽度
    Paint paint = new Paint();

    public DisContextAdapter(List<DisContentEntity> data) {
        super(R.layout.item_ditrbution_layout, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DisContentEntity item) {
        TextView mtv1 = (TextView) holder.getView(R.id.tv_text);

        screenWidth = ScreenUtil.getScreenWidth(getContext());
        TextView mtv2 = (TextView) holder.getView(R.id.tv_text2);
        // The text size in pixels serves as the assumed width of one character in every estimate
        // below.
        textWidth = mtv1.getTextSize();
        paint.setTextSize(textWidth);
        Glide.with(getContext())
                .load(item.getImgUrl())
                .skipMemoryCache(true)
                .centerCrop()
                .dontAnimate()
                .into((ImageView) holder.getView(R.id.img_icon));
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_more, "商务洽谈");

        // Spaces are stripped before the split, and the image box is 150 by 65 dp, converted to
        // pixels, which bounds the area the first text view has to fill.
        drawImageViewDone(mtv1, mtv2, item.getContent().replace(" ", ""), BitmapUtils.dip2px(getContext(), 150), BitmapUtils.dip2px(getContext(), 65));

    }

    private void drawImageViewDone(TextView textView1, TextView textView2, String text, int width, int height) {
        int lineHeight = textView1.getLineHeight();
        // maxLine is how many text lines cover the image height, rounded up; for example 195 px
        // over 60 px lines gives ceil(3.25) = 4.
        int maxLine = (int) Math.ceil(height / (double) lineHeight);
        float totalWidth = screenWidth - width - textView1.getPaddingLeft() - textView1.getPaddingRight();
        // First estimate: characters per line times lines; for example a 630 px width over 42 px
        // characters gives 15 per line, and times 4 lines gives 60, with textTotalWidth then 2520.
        count = (int) (totalWidth / textWidth) * maxLine;
        textTotalWidth = count * textWidth;
        // An "①" anywhere but the start splits the text there, so the first view holds the lead-in
        // and the second holds the numbered part, without any width measurement.
        if (text.contains("①") && text.indexOf("①") != 0) {
            textView1.setText(text.substring(0, text.indexOf("①")));
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(text.substring(text.indexOf("①"), text.length()));
        } else {
            // Text shorter than the estimate fits beside the image, so the second view is hidden.
            if (count > text.length()) {
                textView1.setText(text);
                textView2.setVisibility(View.GONE);
            } else {
                textView2.setVisibility(View.VISIBLE);
                measureText(text);
                textView1.setText(text.substring(0, count));
                // The width estimate can overshoot, so characters are dropped one at a time until
                // the first view wraps into no more than maxLine lines.
                while (textView1.getLineCount() > maxLine) {
                    count--;
                    textView1.setText(text.substring(0, count));
                }
                // The top padding of the second view equals how far maxLine lines reach past the
                // image height, for example 4 × 60 − 195 = 45 px.
                int space = maxLine * lineHeight - height;
                textView2.setPadding(0, space, 0, 0);
                textView2.setText(text.substring(count));
            }
        }
    }

    // Grows count while the measured prefix is still narrower than the available width
    private void measureText(String str) {
        String substring = str.substring(0, count);
        float measureText = paint.measureText(substring);
        // The unused width divided by one character's width gives how many more characters may
        // fit; for example, if 60 characters measure 2100 of 2520 px, then 420 / 42 = 10 and count
        // becomes 70 before measuring again.
        int i = (int) ((textTotalWidth - measureText) / textWidth);
        if (i > 0 && count < str.length()) {
            count = Math.min(count + i, str.length());
            measureText(str);
        }
    }
}
