package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.bitmap.BitmapUtils;

public class ClearEditText extends EditText {
    private boolean                  isClickIcon     = false;
    private boolean                  isDrawDeleteIcon = false;
    private RectF                    clickRect;
    private int                      iconSize = 40;
    private int                      iconRightPadding = 20;
    private RectF                    dst;
    private int                      lastLen = 0;
    private Bitmap                   drawable;
    private TextWatcher                outerWatcher;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.dp20);
        iconRightPadding = context.getResources().getDimensionPixelSize(R.dimen.dp10);
        drawable = BitmapUtils.loadBitmapRes(context, R.drawable.icon_clear);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + iconSize + iconRightPadding * 2, getPaddingBottom());
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                validDelButton();
            }
        });

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                validDelButton();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

        });

        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (outerWatcher != null) {
                    outerWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (outerWatcher != null) {
                    outerWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (outerWatcher != null) {
                    outerWatcher.afterTextChanged(s);
                }
                validDelButton();
            }
        });
    }

    public void setClearDrawable(int drawResId) {
        drawable = BitmapUtils.loadBitmapRes(getContext(), drawResId);
    }

    private void validDelButton() {
        if (hasFocus()) {
            if (getText().length() > 0) {
                lastLen = getText().length();
                isDrawDeleteIcon = true;
            } else {
                isDrawDeleteIcon = false;
            }
        } else {
            isDrawDeleteIcon = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isDrawDeleteIcon ) {
            int left = getScrollX() + getMeasuredWidth() - iconSize - iconRightPadding;
            int top = (getMeasuredHeight() - iconSize) / 2;
            dst = new RectF(left, top, left + iconSize, top + iconSize);
            clickRect = new RectF(left - iconRightPadding, top - 10, left + iconSize, top + iconSize + 10);
            canvas.drawBitmap(drawable, null, dst, null);
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        this.outerWatcher = watcher;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isDrawDeleteIcon) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && clickRect.contains(event.getX(), event.getY())) {
                isClickIcon = true;
                return true;
            } else if (isClickIcon) {
                if (event.getAction() == MotionEvent.ACTION_UP && clickRect.contains(event.getX(), event.getY())) {
                    setText("");
                }
                // the icon press ends with the gesture, wherever it is released
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isClickIcon = false;
                }

                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
