// Stand-in for StackCardsView (not served by any registry): the first card on top; a sideways drag
// past a third of the width dismisses it and reports it, a shorter one puts it back.
package com.beyondsw.lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StackCardsView extends FrameLayout {
    public static final int SWIPE_LEFT = 1;
    public static final int SWIPE_RIGHT = 1 << 1;
    private static final int VISIBLE_CARDS = 3;

    public interface OnCardSwipedListener {
        void onCardDismiss(int direction);

        void onCardScrolled(View view, float progress, int direction);
    }

    public abstract static class Adapter {
        private StackCardsView view;

        public abstract int getCount();

        public abstract View getView(int position, View convertView, StackCardsView parent);

        public void notifyDataSetChanged() {
            if (view != null) view.fill();
        }
    }

    private final List<OnCardSwipedListener> listeners = new ArrayList<>();
    private Adapter adapter;
    private float downX;

    public StackCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnCardSwipedListener(OnCardSwipedListener l) {
        listeners.add(l);
    }

    public void removeOnCardSwipedListener(OnCardSwipedListener l) {
        listeners.remove(l);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.view = this;
        fill();
    }

    private void fill() {
        removeAllViews();
        int n = Math.min(VISIBLE_CARDS, adapter.getCount());
        for (int i = n - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            card.setTranslationY(i * 24f);
            addView(card);
        }
    }

    /** The top card, or null when the stack is empty. */
    public View getTopView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View top = getTopView();
        if (top == null) return false;
        float dx = e.getX() - downX;
        int direction = dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                for (OnCardSwipedListener l : new ArrayList<>(listeners)) l.onCardScrolled(top, Math.min(1f, Math.abs(dx) / getWidth()), direction);
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dx) > getWidth() / 3f) {
                    removeView(top);
                    for (OnCardSwipedListener l : new ArrayList<>(listeners)) l.onCardDismiss(direction);
                } else {
                    top.setTranslationX(0);
                }
                return true;
            default:
                top.setTranslationX(0);
                return true;
        }
    }
}
