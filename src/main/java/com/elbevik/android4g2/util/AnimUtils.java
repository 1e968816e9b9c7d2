package com.elbevik.android4g2.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimUtils {
    public static void shakeHorAnim(View view) {
        shakeHorAnim(view, 3);
    }

    public static void shakeHorAnimTen(View view) {
        shakeHorAnim(view, 10);
    }

    private static void shakeHorAnim(View view, int count) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0f, 10.0f, -10.0f, 0.0f});
        objectAnimator.setRepeatCount(count);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setDuration(50);
        objectAnimator.start();
    }
}
