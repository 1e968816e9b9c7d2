package com.elbevik.android4g2.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/** circular reveal of a view, and a circle that grows from a view to cover the whole page */
public class CircularAnim {
    private static long sPerfectMills = 618;
    private static long sFullActivityMills = 618;
    private static int sColorOrImageRes = android.R.color.white;

    public static void init(long perfectMills, long fullActivityMills, int colorOrImageRes) {
        sPerfectMills = perfectMills;
        sFullActivityMills = fullActivityMills;
        sColorOrImageRes = colorOrImageRes;
    }

    public static VisibleBuilder show(View view) {
        return new VisibleBuilder(view, true);
    }

    public static VisibleBuilder hide(View view) {
        return new VisibleBuilder(view, false);
    }

    public static FullActivityBuilder fullActivity(Activity activity, View triggerView) {
        return new FullActivityBuilder(activity, triggerView);
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    /** runs the radius from start to end, calling step for each frame and done at the end */
    private static void animate(float start, float end, long duration, final ValueAnimator.AnimatorUpdateListener step,
                                final Runnable done) {
        ValueAnimator anim = ValueAnimator.ofFloat(start, end);
        anim.setDuration(duration);
        anim.addUpdateListener(step);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                done.run();
            }
        });
        anim.start();
    }

    public static class VisibleBuilder {
        private final View view;
        private final boolean show;

        VisibleBuilder(View view, boolean show) {
            this.view = view;
            this.show = show;
        }

        public void go() {
            go(null);
        }

        /** the view is clipped to a circle round its centre that grows (show) or shrinks (hide) */
        public void go(final OnAnimationEndListener listener) {
            final int w = view.getWidth(), h = view.getHeight();
            final float full = (float) Math.hypot(w, h) / 2;
            final float[] radius = {show ? 0 : full};
            final ViewOutlineProvider oldProvider = view.getOutlineProvider();
            final boolean oldClip = view.getClipToOutline();
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    int r = (int) radius[0];
                    outline.setOval(w / 2 - r, h / 2 - r, w / 2 + r, h / 2 + r);
                }
            });
            view.setClipToOutline(true);
            view.setVisibility(View.VISIBLE);
            animate(radius[0], show ? full : 0, sPerfectMills, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    radius[0] = (Float) animation.getAnimatedValue();
                    view.invalidateOutline();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    view.setOutlineProvider(oldProvider);
                    view.setClipToOutline(oldClip);
                    if (!show) {
                        view.setVisibility(View.INVISIBLE);
                    }
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }
            });
        }
    }

    public static class FullActivityBuilder {
        private final Activity activity;
        private final View triggerView;
        private int colorOrImageRes = sColorOrImageRes;

        FullActivityBuilder(Activity activity, View triggerView) {
            this.activity = activity;
            this.triggerView = triggerView;
        }

        public FullActivityBuilder colorOrImageRes(int colorOrImageRes) {
            this.colorOrImageRes = colorOrImageRes;
            return this;
        }

        /** a cover grows from the trigger view over the page; the listener runs when it is full, then it goes */
        public void go(final OnAnimationEndListener listener) {
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            final RevealView cover = new RevealView(activity);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cover.setImageResource(colorOrImageRes);
            int[] at = new int[2], decorAt = new int[2];
            triggerView.getLocationInWindow(at);
            decor.getLocationInWindow(decorAt);
            cover.cx = at[0] - decorAt[0] + triggerView.getWidth() / 2f;
            cover.cy = at[1] - decorAt[1] + triggerView.getHeight() / 2f;
            int w = decor.getWidth(), h = decor.getHeight();
            float start = Math.min(triggerView.getWidth(), triggerView.getHeight()) / 2f;
            float end = (float) Math.hypot(Math.max(cover.cx, w - cover.cx), Math.max(cover.cy, h - cover.cy));
            cover.radius = start;
            decor.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            animate(start, end, sFullActivityMills, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    cover.radius = (Float) animation.getAnimatedValue();
                    cover.invalidate();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    // the next page is shown by now; take the cover away
                    decor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            decor.removeView(cover);
                        }
                    }, sFullActivityMills);
                }
            });
        }
    }

    /** an image drawn only inside a circle */
    private static class RevealView extends ImageView {
        float cx, cy, radius;
        private final Path path = new Path();

        RevealView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.addCircle(cx, cy, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restore();
        }
    }
}
