// Stand-in for QBadgeView's q.rorbin.badgeview.QBadgeView: draws a red badge (a dot for empty text) over a corner of its target, in the target parent's overlay.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private View mTarget;
    private int mGravity = Gravity.END | Gravity.TOP;
    private String mText = "";

    public QBadgeView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Badge bindTarget(final View target) {
        mTarget = target;
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).getOverlay().add(this);
        }
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                follow();
            }
        });
        follow();
        return this;
    }

    private void follow() {
        layout(mTarget.getLeft(), mTarget.getTop(), mTarget.getRight(), mTarget.getBottom());
        invalidate();
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        mText = text == null ? "" : text;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTarget == null || mTarget.getVisibility() != VISIBLE) {
            return;
        }
        int h = (int) (mText.isEmpty() ? 8 * mDensity : mPaint.getTextSize() + 6 * mDensity);
        int w = (int) Math.max(h, mPaint.measureText(mText) + 10 * mDensity);
        Rect out = new Rect();
        Gravity.apply(mGravity, w, h, new Rect(0, 0, getWidth(), getHeight()), out, getLayoutDirection());
        mPaint.setColor(Color.RED);
        canvas.drawRoundRect(new RectF(out), h / 2f, h / 2f, mPaint);
        if (!mText.isEmpty()) {
            mPaint.setColor(Color.WHITE);
            canvas.drawText(mText, out.exactCenterX(), out.exactCenterY() + mPaint.getTextSize() / 3f, mPaint);
        }
    }
}
