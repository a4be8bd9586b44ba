/*
 * Spaces RecyclerView items evenly and draws the theme's list divider along each child's bottom
 * and right edges. The constructor reads the divider drawable from android:listDivider and the
 * inset size from a dimension resource. getItemOffsets reserves that inset on every side, and
 * onDraw paints one horizontal and one vertical divider per child just outside the inset gap.
 */
package app.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solnolia.english.practice.test.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] DIVIDER_ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private int insets;
    private Drawable divider;

    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(DIVIDER_ATTRS);
        // Index 0 matches the single attribute in DIVIDER_ATTRS; recycle comes after the read.
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        insets = context.getResources().getDimensionPixelSize(R.dimen.card_insets);
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every side of every item gets the same inset, so with 8 px two neighbouring items sit 16
        // px apart.
        outRect.set(insets, insets, insets, insets);
    }

    @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints beneath the item views, so item content covers any divider it overlaps.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // With right 300, rightMargin 0 and inset 8, left is 308; the line is as wide as the
            // drawable and runs from one inset above the child to one inset below it.
            final int left = child.getRight() + params.rightMargin + insets;
            final int right = left + divider.getIntrinsicWidth();
            final int top = child.getTop() - params.topMargin - insets;
            final int bottom = child.getBottom() + params.bottomMargin + insets;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        if (parent.getChildCount() == 0) return;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin - insets;
            final int right = child.getRight() + params.rightMargin + insets;
            // Bottom 200 with inset 8 gives top 208; the line spans the child's width plus one
            // inset on each side.
            final int top = child.getBottom() + params.bottomMargin + insets;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
