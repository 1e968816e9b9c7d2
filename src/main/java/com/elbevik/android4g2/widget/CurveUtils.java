package com.elbevik.android4g2.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;

public class CurveUtils {

    // Same values as the Canvas save flags
    public static final int ALL_SAVE_FLAG = 0x1F;
    public static final int CLIP_SAVE_FLAG = 0x2;
    public static final int CLIP_TO_LAYER_SAVE_FLAG = 0x10;
    public static final int FULL_COLOR_LAYER_SAVE_FLAG = 0x8;
    public static final int HAS_ALPHA_LAYER_SAVE_FLAG = 0x4;
    public static final int MATRIX_SAVE_FLAG = 0x1;

    private static class Cubic {

        public Cubic(float a, float b, float c, float d) {
            offset = a;
            linear = b;
            quadratic = c;
            cubic = d;
        }

        public float eval(float u) {
            return (((float) (cubic * u + quadratic) * u) + linear) * u + offset;
        }

        float offset, linear, quadratic, cubic;
    }

    private static final int STEPS = 10;

    /**
     * First step is to figure out the Spline equations. That is, if we are given
     * successive values of a function (at integer arguments) and we know that
     * the function is cubic spline, then we can uniquely determine the curve (
     * i.e. find the coefficients of the cubcis).
     *
     * @param vals
     *            of waypoints
     */
    private static List<Cubic> calculate(List<Integer> vals) {

        // number of intervals
        int l1 = vals.size();
        int l = l1 - 1;

        float[] cPrime = new float[l1];
        float[] activeDPrime = new float[l1];
        float[] z = new float[l1];

        cPrime[0] = 1f / 2f;
        for (int i = 1; i < l; i++)
            cPrime[i] = 1f / (4f - cPrime[i - 1]);
        cPrime[l] = 1 / (2f - cPrime[l - 1]);

        activeDPrime[0] = 3 * (vals.get(1) - vals.get(0)) * cPrime[0];
        for (int i = 1; i < l; i++) {
            activeDPrime[i] = (3 * (vals.get(i + 1) - vals.get(i - 1)) - activeDPrime[i - 1])
                    * cPrime[i];
        }

        activeDPrime[l] = (3 * (vals.get(l) - vals.get(l - 1)) - activeDPrime[l - 1])
                * cPrime[l];

        z[l] = activeDPrime[l];
        for (int i = l - 1; i >= 0; i--) {
            z[i] = activeDPrime[i] - cPrime[i] * z[i + 1];
        }

        List<Cubic> results = new LinkedList<Cubic>();
        for (int i = 0; i < l; i++) {

            Cubic c = new Cubic(vals.get(i), z[i], (3 * (vals.get(i + 1) - vals.get(i))
                    - 2 * z[i] - z[i + 1]), (2 * (vals.get(i) - vals.get(i + 1)) + z[i] + z[i + 1]));
            results.add(c);
        }

        return results;
    }

    public static void drawCurve(Canvas c, List<Integer> xPos, List<Integer> yPos) {
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(5);
        p.setAntiAlias(true);
        p.setColor(Color.RED);

        List<Cubic> xSegments = calculate(xPos);
        List<Cubic> ySegments = calculate(yPos);

        Path path = new Path();
        path.moveTo(xSegments.get(0).eval(0), ySegments.get(0).eval(0));
        for (int i = 0; i < xSegments.size(); i++) {
            for (int j = 1; j <= STEPS; j++) {
                float u = j / (float) STEPS;
                path.lineTo(xSegments.get(i).eval(u), ySegments.get(i).eval(u));
            }
        }

        c.drawPath(path, p);
    }

    public static void drawCurveOffset(
            Canvas c, List<Integer> xPos, List<Integer> yPos, int offx, int offy) {
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(5);
        p.setAntiAlias(true);
        p.setColor(Color.RED);

        List<Cubic> xSegments = calculate(xPos);
        List<Cubic> ySegments = calculate(yPos);

        Path path = new Path();
        path.moveTo(xSegments.get(0).eval(0) + offx, ySegments.get(0).eval(0) + offy);
        for (int i = 0; i < xSegments.size(); i++) {
            for (int j = 1; j <= STEPS; j++) {
                float u = j / (float) STEPS;
                path.lineTo(xSegments.get(i).eval(u) + offx, ySegments.get(i).eval(u) + offy);
            }
        }

        c.drawPath(path, p);
    }

    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);

        Shader linearGradient = new LinearGradient(-50, -50, width + 50, width + 50, Color.rgb(255, 117, 117), Color.rgb(121, 255, 121), Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawRect(new Rect(0, 0, width, width), paint);
        paint.setShader(null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        return output;
    }

    /**
     * 在渐变背景上绘制曲线和网格线
     * @param rectPoints 曲线各点的x坐标
     * @param outOfRectPoints 曲线各点的y坐标
     * @return 生成的位图
     */
    public static Bitmap markBitmap(List<Integer> rectPoints, List<Integer> outOfRectPoints) {
        int width = 400;
        int height = 200;
        int space = 5;
        Bitmap mBackgroundBitmap = drawRectBitmap(width, height);
        Bitmap smallRectBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas smallCanvas = new Canvas(smallRectBitmap);
        drawCurveOffset(smallCanvas, rectPoints, outOfRectPoints, space, -space);

        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        draw(canvas, mBackgroundBitmap, smallRectBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        int d = 50; // 5 * 10
        int v = 8; // x mark count
        int h = 4; // y mark count
        for (int i = 0; i < v; i++) {
            if (i == 0) {
                paint.setColor(Color.GREEN);
                canvas.drawLine(i * d + space, 0, i * d
                        + space, height - space, paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                Path path = new Path();
                path.moveTo(i * d + space, 0);
                path.lineTo(i * d + space, height - space);

                PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
                paint.setPathEffect(effects);
                canvas.drawPath(path, paint);
            }
        }
        paint.setPathEffect(null);

        for (int i = 0; i < h; i++) {
            if (i == 0) {
                paint.setColor(Color.GREEN);
                canvas.drawLine(
                        space, height - i * d
                        - space, width, height
                        - i * d - space, paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                Path path = new Path();
                path.moveTo(space, height - i * d
                        - space);
                path.lineTo(width, height - i * d
                        - space);
                PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
                paint.setPathEffect(effects);
                canvas.drawPath(path, paint);
            }
        }
        return bm;
    }

    public static Bitmap drawRectBitmap(int width, int height) {
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);

        Shader linearGradient = new LinearGradient(width / 2, 0, width / 2, height, Color.rgb(255, 117, 117), Color.rgb(121, 255, 121), Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawRect(new Rect(0, 0, width, height), paint);
        return bm;
    }

    public static void draw(Canvas sCanvas, Bitmap large, Bitmap small) {
        // clear surface
        sCanvas.drawColor(0xFFFFFFFF);

        sCanvas.drawBitmap(large, 0, 0, null);

        Paint pt = new Paint();
        pt.setFilterBitmap(false);

        int count = sCanvas.saveLayer(0, 0,
                large.getWidth() + 0, large.getHeight() + 0,
                null, ALL_SAVE_FLAG);

        sCanvas.drawRect(0, 0, large.getWidth(), large.getHeight(), pt);

        pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        sCanvas.drawBitmap(small, 0, 0, pt);
        pt.setXfermode(null);

        sCanvas.restoreToCount(count);
    }
}
