/*
 * Lays out text tags in rows that wrap left to right, and lets each tag be toggled by a tap.
 * Callers fill it with plain strings through setTags or with TagBean objects through setTagsObj;
 * each becomes a TagView child sized from the values read in the constructor. onMeasure and
 * onLayout use the same wrap rule, so the measured height matches where the children are placed.
 * Every tap goes through one shared InternalTagClickListener, which flips the selection, writes it
 * back into the TagBean list when the tag came from setTagsObj, and then tells the public
 * OnTagClickListener.
 */
package com.tools.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.tools.R;
import com.tools.weight.tree.TagBean;

import java.util.ArrayList;
import java.util.List;

public class TagGroupView extends ViewGroup {

    /**
     * 标签之间的水平间距
     */
    private int horizontalSpacing;
    /**
     * 标签之间的垂直间距
     */
    private int verticalSpacing;

    /**
     * 标签的水平内边距
     */
    private int horizontalPadding;
    /**
     * 标签的垂直内边距
     */
    private int verticalPadding;

    /**
     * 标签文字大小
     */
    private float textSize;

    /**
     * Set through setOnTagClickListener and may stay null; taps still toggle selection then, but
     * nobody is told.
     */
    private OnTagClickListener mOnTagClickListener;

    /**
     * One instance serves all tags; it tells string tags from TagBean tags by whether the view's
     * tag is an Integer position.
     */
    private InternalTagClickListener mInternalTagClickListener = new InternalTagClickListener();

    /**
     * Holds the caller's list from setTagsObj by reference, so checked flags written on a tap are
     * visible to the caller; indexed by the position stored on each TagView.
     */
    private List<TagBean> mTagList = new ArrayList<>();

    /**
     * Fallbacks used only when neither the XML attributes nor the styles supply a value. Field
     * initializers run after the View super constructor, so getResources is usable by dp2px and
     * sp2px here.
     */
    private final float default_text_size = sp2px(13);
    private final float default_horizontal_spacing = dp2px(8);
    private final float default_vertical_spacing = dp2px(4);
    private final float default_horizontal_padding = dp2px(12);
    private final float default_vertical_padding = dp2px(3);

    public TagGroupView(Context context) {
        this(context, null);
    }

    public TagGroupView(Context context, AttributeSet attrs) {
        // Routes the two-argument constructor through the tagGroupStyle theme attribute, so a
        // theme can restyle every group.
        this(context, attrs, R.attr.tagGroupStyle);
    }

    public TagGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Values come from the XML attrs first, then the theme style named by defStyleAttr, then
        // the TagGroup style, then the defaults above; dimensions arrive in pixels, and spacing
        // and padding are truncated to int.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagGroupView, defStyleAttr, R.style.TagGroup);
        try {
            textSize = a.getDimension(R.styleable.TagGroupView_atg_textSize, default_text_size);
            horizontalSpacing = (int) a.getDimension(R.styleable.TagGroupView_atg_horizontalSpacing, default_horizontal_spacing);
            verticalSpacing = (int) a.getDimension(R.styleable.TagGroupView_atg_verticalSpacing, default_vertical_spacing);

            horizontalPadding = (int) a.getDimension(R.styleable.TagGroupView_atg_horizontalPadding, default_horizontal_padding);
            verticalPadding = (int) a.getDimension(R.styleable.TagGroupView_atg_verticalPadding, default_vertical_padding);

        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws.
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Children are measured first so their sizes feed the row packing below; GONE children are
        // measured too but skipped in the loop.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        int row = 0;
        int rowWidth = 0;
        int rowMaxHeight = 0;

        int width = 0;
        int height = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // rowWidth already holds one horizontalSpacing after each placed tag, so a tag wraps
            // when it would pass the inner width. Example: inner width 200, spacing 8, tags 80,
            // 80, 50: after two tags rowWidth is 176, and 176 + 50 > 200, so the third starts row
            // 1 and the view takes the full widthSize.
            if (rowWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {//换行
                rowWidth = childWidth;
                // Closes the finished row: its tallest child plus the gap goes into height, and
                // the new row starts at this child's height.
                height += rowMaxHeight + verticalSpacing;
                rowMaxHeight = childHeight;
                row++;
            } else {
                rowWidth += childWidth;
                rowMaxHeight = Math.max(rowMaxHeight, childHeight);
            }
            rowWidth += horizontalSpacing;
        }

        // The last row is never closed inside the loop, so its height is added here with no
        // trailing gap.
        height += rowMaxHeight;
        height += getPaddingTop() + getPaddingBottom();

        // With a single row the width wraps the tags, and rowWidth still includes the spacing
        // added after the last tag; with more rows the view spans all of widthSize.
        if (row == 0) {//仅一行
            width = rowWidth;
            width += getPaddingLeft() + getPaddingRight();
        } else {//超过一行
            width = widthSize;
        }

        // An EXACTLY spec wins over the computed size; AT_MOST and UNSPECIFIED both take the
        // computed one.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == MeasureSpec.EXACTLY ? heightSize : height);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentLeft = getPaddingLeft();
        // The right limit is in this view's own coordinates, so the parent-relative l is
        // subtracted.
        int parentRight = r - l - getPaddingRight();
        int parentTop = getPaddingTop();

        int childCount = getChildCount();

        int childLeft = parentLeft;
        int childTop = parentTop;

        int rowMaxHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Same wrap test as onMeasure, so the rows placed here match the height measured
            // there.
            if (childLeft + width > parentRight) { //换行
                childLeft = parentLeft;
                childTop += rowMaxHeight + verticalSpacing;
                rowMaxHeight = height;
            } else {
                rowMaxHeight = Math.max(rowMaxHeight, height);
            }
            child.layout(childLeft, childTop, childLeft + width, childTop + height);

            // Spacing follows every tag; a wrap resets childLeft to the left padding.
            childLeft += width + horizontalSpacing;
        }
    }


    /**
     * Collects the text of selected tags in child order, giving an empty array when nothing is
     * selected; every child must be a TagView for the cast in getTagAt.
     */
    public String[] getTags() {
        int count = getChildCount();
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TagView tagView = getTagAt(i);
            if (tagView.isSelected()) {
                tags.add(tagView.getText().toString());
            }
        }
        return tags.toArray(new String[tags.size()]);
    }

    /**
     * Same selection scan as getTags, returned as a new mutable list.
     */
    public List<String> getTagList() {
        int count = getChildCount();
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TagView tagView = getTagAt(i);
            if (tagView.isSelected()) {
                tags.add(tagView.getText().toString());
            }
        }
        return tags;
    }

    public void setTags(List<String> tags) {
        String[] tagArray = tags.toArray(new String[tags.size()]);
        setTags(tagArray);
    }

    /**
     * Replaces all tags; these carry no position tag, so taps on them only report text through
     * onTagClick and never touch mTagList.
     */
    public void setTags(String... tags) {
        removeAllViews();
        for (CharSequence tag : tags) {
            appendTag(tag);
        }
    }

    /**
     * Replaces all tags and keeps the given list as mTagList; each index is stored on its view so
     * a tap can update the matching TagBean.
     */
    public void setTagsObj(List<TagBean> tags) {
        removeAllViews();
        mTagList = tags;
        int tagSize = mTagList.size();
        for (int i = 0; i < tagSize; i++) {
            appendTag(tags.get(i), i);
        }
    }


    protected TagView getTagAt(int position) {
        return (TagView) getChildAt(position);
    }

    /**
     * Gives the first selected tag, or null when none is selected.
     */
    protected TagView getSelectedTag() {
        int index = getCheckedTagIndex();
        if (index != -1) {
            return getTagAt(index);
        }
        return null;
    }

    /**
     * Linear scan returning the lowest selected index or -1; when several are selected, later ones
     * are not reported.
     */
    protected int getCheckedTagIndex() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (getTagAt(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    protected void appendTag(CharSequence tag) {
        TagView newTag = new TagView(getContext(), TagView.STATE_NORMAL, tag);
        newTag.setOnClickListener(mInternalTagClickListener);
        newTag.setBackgroundResource(R.drawable.selector_bg);
        addView(newTag);
    }

    protected void appendTag(TagBean tag, int position) {
        TagView newTag = new TagView(getContext(), TagView.STATE_NORMAL, tag.getItemName());
        // The Integer position is what InternalTagClickListener uses to find the TagBean;
        // setSelected also sets the starting text color from the bean's checked flag.
        newTag.setTag(position);
        newTag.setSelected(tag.isChecked());
        newTag.setOnClickListener(mInternalTagClickListener);
        newTag.setBackgroundResource(R.drawable.selector_bg);
        addView(newTag);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * Inner class so it can read the group's padding and text size when built.
     */
    class TagView extends AppCompatTextView {

        public static final int STATE_NORMAL = 1;
        public static final int STATE_INPUT = 2;
        private int mState;

        public TagView(Context context, int pState, CharSequence text) {
            super(context);
            // Size is set in pixels because textSize was read as a pixel dimension.
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setGravity(Gravity.CENTER);
            setText(text);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mState = pState;
        }

        /**
         * Overridden so every selection change, whether from a tap or from appendTag, also updates
         * the text color.
         */
        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            if (selected) {
                setTextColor(Color.WHITE);
            } else {
                setTextColor(Color.BLACK);
            }
        }
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);

        /**
         * state is 0 when no TagBean is checked, 1 when all are, 2 when some are; only called for
         * tags added through setTagsObj.
         */
        void onTagClickObj(TagBean tag, int pos, int state);
    }

    class InternalTagClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Selection is flipped before anything is read, so the values passed on are the new
            // state.
            v.setSelected(!v.isSelected());
            TagView tagView = (TagView) v;
            Object viewTag = v.getTag();
            // Tags from setTags carry no Integer tag: report the text and stop.
            if (!(viewTag instanceof Integer)) {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagView.getText().toString());
                }
                return;
            }
            int position = (int) viewTag;
            mTagList.get(position).setChecked(v.isSelected());
            // Counts checked beans across the whole list to derive state; example: 3 beans with 2
            // checked gives sum 2, below 3 and above 0, so state is 2.
            int sum = 0;
            for (TagBean tagBean : mTagList) {
                if (tagBean.isChecked()) {
                    sum++;
                }
            }
            // 0: none checked, 1: all checked, 2: some checked
            int state = 1;
            if (sum < mTagList.size()) {
                if (sum > 0) {
                    state = 2;
                } else {
                    state = 0;
                }
            }
            // For TagBean tags both callbacks fire, text first.
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick(tagView.getText().toString());
                mOnTagClickListener.onTagClickObj(mTagList.get(position), position, state);
            }
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public float dp2px(float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }

    public float sp2px(float spVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, getResources().getDisplayMetrics());
    }


}
