package com.elbevik.android4g2.dialog.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class CameraRotatoAnimation extends Animation {
    private Camera camera = new Camera();
    private int mCenterX, mCenterY;
    private float mFromDegrees = 0.0f,mToDegrees = 180.0f;
    private float mDepthZ = 300.0f;
    private boolean in;
    
    public CameraRotatoAnimation(boolean in){
	this.in = in;
	if(in){
	    mFromDegrees = 180.0f;
	    mToDegrees = 360.0f;
	}else{
	    mFromDegrees = 0.0f;
	    mToDegrees = 180.0f;
	}
    }
    
    /**
     * 初始化中心点位置，这个位置分别是视图宽和高的一半，
     * 也就是视图中心点为3D翻转的中心点
     */
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // 设置翻转中心
        mCenterX = width / 2;
        mCenterY = height / 2;
        // 线性动画插补器
       setInterpolator(new LinearInterpolator());
    }
    
    @Override
    protected void applyTransformation(float interpolatedTime,
            Transformation transformation) {
        float degrees = mFromDegrees;
        // 到270度时保持
        
        if(in){
            if (interpolatedTime <= .5) {
       	    degrees = 270.0f;
   	    } else {
   		degrees = mFromDegrees
   			+ ((mToDegrees - mFromDegrees) * interpolatedTime);
   	    }
        }else{
            if (interpolatedTime <= .5) {
                degrees = mFromDegrees
       			+ ((mToDegrees - mFromDegrees) * interpolatedTime);
            } else {
                degrees = 90.0f;
            }
        }
        float centerX = mCenterX;
        float centerY = mCenterY;
        Matrix matrix = transformation.getMatrix();
        camera.save();
        if (interpolatedTime > .5) {
            camera.translate(0.0f, 0.0f, mDepthZ * (1 - interpolatedTime));
        } else {
            camera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
        }
        // 提供沿Y轴旋转的方法，degress是旋转的角度数(float)，degree大于0的话为逆时针，
        // 小于0的话为顺时针。
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // View默认的旋转中心为左上角(0,0)点，所以在这里改变旋转中心为视图的中心点，
        // 上面这些变换的效果，需要移到这个中心才能看到
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

}
