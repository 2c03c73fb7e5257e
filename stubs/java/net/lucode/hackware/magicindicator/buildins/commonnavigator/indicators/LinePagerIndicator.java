// Stand-in for MagicIndicator (not served here): only the members this app calls.
// A rounded line at the bottom, under the current tab, sliding to the next one as the pager
// scrolls. MODE_WRAP_CONTENT makes it as wide as the title's text; otherwise as wide as the tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_WRAP_CONTENT = 1;

    private int mMode;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mLineHeight;
    private List<View> mTitles = new ArrayList<>();
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mPaint.setColor(Color.BLACK);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    /** The first colour is used. */
    public void setColors(Integer... colors) {
        // This stub keeps only colors[0]; the library's LinePagerIndicator, given several colours,
        // blends between them from tab to tab as the pager scrolls.
        if (colors != null && colors.length > 0) {
            mPaint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    public void onTitlesProvided(List<View> titles) {
        mTitles = titles;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    private void bounds(View title, float[] out) {
        float left = title.getLeft();
        float right = title.getRight();
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView tv = (TextView) title;
            float text = 0;
            for (String line : String.valueOf(tv.getText()).split("\n")) {
                text = Math.max(text, tv.getPaint().measureText(line));
            }
            float centre = (left + right) / 2f;
            left = centre - text / 2f;
            right = centre + text / 2f;
        }
        out[0] = left;
        out[1] = right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTitles.isEmpty() || mPosition < 0 || mPosition >= mTitles.size()) {
            return;
        }
        float[] current = new float[2];
        float[] next = new float[2];
        bounds(mTitles.get(mPosition), current);
        bounds(mTitles.get(Math.min(mPosition + 1, mTitles.size() - 1)), next);
        float left = current[0] + (next[0] - current[0]) * mOffset;
        float right = current[1] + (next[1] - current[1]) * mOffset;
        mRect.set(left, getHeight() - mLineHeight, right, getHeight());
        // The ends are rounded here by half the line height, while the library's indicator draws
        // square corners unless setRoundRadius is called.
        canvas.drawRoundRect(mRect, mLineHeight / 2f, mLineHeight / 2f, mPaint);
    }
}
