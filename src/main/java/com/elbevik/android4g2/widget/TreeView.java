package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elbevik.android4g2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制中心——树
 */
public class TreeView extends View {
  Paint paint;
  private boolean isInit = false;
  private int width, height;//控件的宽高
  private int current = 250;//当前的次数
  private int maxLeaf = 100;//最大的叶子图片次数
  private int maxFlower = 150;//最大的花的图片次数
  private int maxApple = 200;//最大的苹果的图片次数
  private Bitmap bitmap, bitmapSm, bitmapBg;
  private List<Bitmap> appleList, leafList, flowerList, butterflyList;
  private int treeX, treeY, treeWidth, treeHeight;
  int stage;
  private boolean isCountCoord = false;
  private final int TREE_START = 1000;//一开始的次数
  private boolean isDrawButter = false;//是否画蝴蝶的开关
  private final int MAX_DRAW = 10;//苹果、花的最大数目
  private int alpha = 0;//背景反光的透明度
  private boolean isUpdate = true;

  public int getCurrent() {
    return current;
  }

  public void setCurrent(int current) {
    this.current = current;
    isCountCoord = false;
    postInvalidate();
  }

  public TreeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TreeView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (isInit) {
      paint.setAlpha(255);
      if (current > TREE_START) {
        drawTreeMain(canvas);
        int sum = TREE_START + 500;
        int temp = current - TREE_START;
        for (int i = 0; ; i++) {
          temp -= sum;
          sum += 500;
          if (temp < 0) {
            if (i < 10) {
              if (!isCountCoord) {
                isCountCoord = true;
                initLeftPoint();
              }
              drawLeaf(canvas, i);
            } else if (i <= 20) {
              int flowerNum = i - 10;
              if (!isCountCoord) {
                isCountCoord = true;
                initFlowerPoint();
                initLeftPoint();
              }
              drawLeafDown(canvas, 10 - flowerNum);
              drawFlower(canvas, flowerNum);

              if (isDrawButter) {
                initButterflyPoint();
                drawButterFly(canvas, flowerNum / 2);
              }
            } else {
              int numA = i - 20;
              if (numA > 10) {
                numA = 10;
              }
              if (!isCountCoord) {
                isCountCoord = true;
                initFlowerPoint();

                initApplePoint();
              }
              drawApple(canvas, numA);
              drawFlowerDown(canvas, 10 - numA);
              if (numA < 10 && isDrawButter) {
                initButterflyPoint();
                drawButterFly(canvas, 4 - (numA) / 3);
              }
            }
            break;
          }
        }
      } else {
        drawSmallSapling(canvas);
      }
      drawBg(canvas);
    }
  }

  public void init() {
    paint = new Paint();
    bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.records_center_big_tree)).getBitmap();
    bitmapSm = ((BitmapDrawable) getResources().getDrawable(R.drawable.records_center_sapling)).getBitmap();
    bitmapBg = ((BitmapDrawable) getResources().getDrawable(R.drawable.records_center_shine)).getBitmap();
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        treeX = (width - bitmap.getWidth()) / 2;// 树形起始位置x
        treeY = height - bitmap.getHeight();// 树形起始位置y
        treeWidth = bitmap.getWidth();
        treeHeight = bitmap.getHeight();

        if (!isInit) {
          initAppleBitmap();
          initFlowerBitmap();
          initLeafBitmap();
          initButterfly();

          isInit = true;
          invalidate();
        }
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
      }
    });
  }

  private void drawSmallSapling(Canvas canvas) {
    paint.setAlpha(255);
    canvas.drawBitmap(bitmapSm, (width - bitmapBg.getWidth()) / 2, height - bitmapSm.getHeight(), paint);
  }

  private void drawBg(Canvas canvas) {
    if (alpha > 255) {
      alpha = 255;
      isUpdate = false;
    } else if (alpha < 30) {
      alpha = 30;
      isUpdate = true;
    }
    paint.setAlpha(alpha);
    canvas.drawBitmap(bitmapBg, (width - bitmapBg.getWidth()) / 2, height - bitmapSm.getHeight(), paint);
    if (isUpdate) {
      alpha += 2;
    } else {
      alpha -= 2;
    }
    postInvalidate();
  }

  private void drawTreeMain(Canvas canvas) {
    canvas.drawBitmap(bitmap, treeX, treeY, paint);
  }

  private void drawApple(Canvas canvas, int num) {
    for (int i = 0; i < num; i++) {
      canvas.drawBitmap(appleList.get(i), applePoints[i].x, applePoints[i].y, paint);
    }
  }

  private void drawFlower(Canvas canvas, int num) {
    for (int i = 0; i < num; i++) {
      canvas.drawBitmap(flowerList.get(i), flowPoints[i].x, flowPoints[i].y, paint);

    }
  }

  private void drawFlowerDown(Canvas canvas, int num) {
    for (int i = 9; i >= 10 - num; i--) {
      canvas.drawBitmap(flowerList.get(i), flowPoints[i].x, flowPoints[i].y, paint);
    }
  }

  private void drawButterFly(Canvas canvas, int num) {
    if (alpha > 255) {
      alpha = 255;
      isUpdate = false;
    } else if (alpha < 100) {
      alpha = 100;
      isUpdate = true;
    }
    paint.setAlpha(alpha);
    if (isUpdate) {
      alpha += 2;
    } else {
      alpha -= 2;
    }
    if (num > 4) {
      num = 4;
    }
    for (int i = 0; i < num; i++) {
      canvas.drawBitmap(butterflyList.get(i), butterflyPoints[i].x, butterflyPoints[i].y, paint);
    }
    postInvalidate();
  }

  private void drawLeaf(Canvas canvas, int num) {
    for (int i = 0; i < num; i++) {
      canvas.drawBitmap(leafList.get(i), leftPoints[i].x, leftPoints[i].y, paint);
    }
  }

  private void drawLeafDown(Canvas canvas, int num) {
    for (int i = 9; i >= 10 - num; i--) {
      canvas.drawBitmap(leafList.get(i), leftPoints[i].x, leftPoints[i].y, paint);
    }
  }

  public void Draw_second(Canvas canvas) {
    Bitmap big_tree = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_big_tree)).getBitmap();
    canvas.drawBitmap(big_tree, 0, 0, paint);
    canvas.drawBitmap(big_tree, 2, 200, paint);
    canvas.drawBitmap(big_tree, 0, 0, paint);
  }

  public void initAppleBitmap() {
    appleList = new ArrayList<>();
    BitmapDrawable bd1 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_apple_1);
    BitmapDrawable bd2 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_apple_2);
    BitmapDrawable bd3 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_apple_3);
    BitmapDrawable bd4 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_apple_4);
    BitmapDrawable bd5 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_apple_5);
    BitmapDrawable bd6 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_apple_6);
    BitmapDrawable bd7 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_apple_7);
    BitmapDrawable bd8 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_apple_8);
    BitmapDrawable bd9 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_apple_9);
    BitmapDrawable bd10 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_apple_10);
    appleList.add(bd1.getBitmap());
    appleList.add(bd2.getBitmap());
    appleList.add(bd3.getBitmap());
    appleList.add(bd4.getBitmap());
    appleList.add(bd5.getBitmap());
    appleList.add(bd6.getBitmap());
    appleList.add(bd7.getBitmap());
    appleList.add(bd8.getBitmap());
    appleList.add(bd9.getBitmap());
    appleList.add(bd10.getBitmap());
  }

  public void initFlowerBitmap() {
    flowerList = new ArrayList<>();
    BitmapDrawable bd1 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_flower1);
    BitmapDrawable bd2 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_flower2);
    BitmapDrawable bd3 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_flower3);
    BitmapDrawable bd4 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_flower4);
    BitmapDrawable bd5 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_flower5);
    BitmapDrawable bd6 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_flower6);
    BitmapDrawable bd7 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_flower7);
    BitmapDrawable bd8 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_flower8);
    BitmapDrawable bd9 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_flower9);
    BitmapDrawable bd10 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_flower10);
    flowerList.add(bd1.getBitmap());
    flowerList.add(bd2.getBitmap());
    flowerList.add(bd3.getBitmap());
    flowerList.add(bd4.getBitmap());
    flowerList.add(bd5.getBitmap());
    flowerList.add(bd6.getBitmap());
    flowerList.add(bd7.getBitmap());
    flowerList.add(bd8.getBitmap());
    flowerList.add(bd9.getBitmap());
    flowerList.add(bd10.getBitmap());
  }

  public void initLeafBitmap() {
    leafList = new ArrayList<>();
    BitmapDrawable bd1 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_leaf_1);
    BitmapDrawable bd2 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_leaf_2);
    BitmapDrawable bd3 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_leaf_3);
    BitmapDrawable bd4 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_leaf_4);
    BitmapDrawable bd5 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_leaf_5);
    BitmapDrawable bd6 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_leaf_6);
    BitmapDrawable bd7 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_leaf_7);
    BitmapDrawable bd8 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_leaf_8);
    BitmapDrawable bd9 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_leaf_9);
    BitmapDrawable bd10 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_leaf_10);
    leafList.add(bd1.getBitmap());
    leafList.add(bd2.getBitmap());
    leafList.add(bd3.getBitmap());
    leafList.add(bd4.getBitmap());
    leafList.add(bd5.getBitmap());
    leafList.add(bd6.getBitmap());
    leafList.add(bd7.getBitmap());
    leafList.add(bd8.getBitmap());
    leafList.add(bd9.getBitmap());
    leafList.add(bd10.getBitmap());
  }

  private int getBitWidth(int num) {
    if (current > maxApple) {
      return appleList.get(num).getWidth();
    } else if (current > maxFlower) {
      return flowerList.get(num).getWidth();
    } else if (current > maxLeaf) {
      return leafList.get(num).getWidth();
    }
    return 0;
  }

  private int getBitHeight(int num) {
    if (current > maxApple) {
      return appleList.get(num).getHeight();
    } else if (current > maxFlower) {
      return flowerList.get(num).getHeight();
    } else if (current > maxLeaf) {
      return leafList.get(num).getHeight();
    }
    return 0;
  }

  private PointF[] applePoints = new PointF[MAX_DRAW];
  private PointF[] flowPoints = new PointF[MAX_DRAW];
  private PointF[] leftPoints = new PointF[MAX_DRAW];
  private PointF[] butterflyPoints = new PointF[4];

  private void initButterfly() {
    butterflyList = new ArrayList<>();
    BitmapDrawable bd1 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_butterfly);
    BitmapDrawable bd2 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_butterfly_2);
    BitmapDrawable bd3 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_butterfly_3);
    BitmapDrawable bd4 = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.records_center_butterfly_4);
    butterflyList.add(bd1.getBitmap());
    butterflyList.add(bd2.getBitmap());
    butterflyList.add(bd3.getBitmap());
    butterflyList.add(bd4.getBitmap());
  }

  private long lastTime = 0;

  private void initButterflyPoint() {
    long currentTime = System.currentTimeMillis();
    if (currentTime - lastTime > 2000) {
      lastTime = currentTime;
      butterflyPoints[0] = new PointF((float) ((Math.random() * treeWidth) + treeX), (float) ((Math.random() * treeHeight) + (treeY / 2)));
      butterflyPoints[1] = new PointF((float) ((Math.random() * treeWidth) + treeX), (float) ((Math.random() * treeHeight) + (treeY / 2)));
      butterflyPoints[2] = new PointF((float) ((Math.random() * treeWidth) + treeX), (float) ((Math.random() * treeHeight) + (treeY / 2)));
      butterflyPoints[3] = new PointF((float) ((Math.random() * treeWidth) + treeX), (float) ((Math.random() * treeHeight) + (treeY / 2)));
    }
  }

  private void initApplePoint() {
    applePoints[0] = new PointF(
      treeX + treeWidth / 2 - getBitWidth(0) / 5,
      treeY + getBitWidth(0) / 9
    );
    applePoints[1] = new PointF(
      treeX + treeWidth / 3 - getBitWidth(1) * 2 / 3,
      treeY - getBitWidth(1) / 4
    );
    applePoints[2] = new PointF(
      treeX + treeWidth * 2 / 3 - getBitWidth(2) * 4 / 16,
      treeY + treeHeight / 4 - getBitHeight(2) * 6 / 15
    );
    applePoints[3] = new PointF(
      treeX + treeWidth / 4 - getBitWidth(3) * 2 / 3,
      treeY + treeHeight / 4 + getBitHeight(3) / 3
    );
    applePoints[4] = new PointF(
      treeX + treeWidth / 4 + getBitWidth(4) / 3,
      treeY + treeHeight / 4 + getBitHeight(4) / 4
    );
    applePoints[5] = new PointF(
      treeX + treeWidth * 2 / 3 - getBitWidth(5) * 2 / 5,
      treeY + treeHeight / 2 - getBitHeight(5) / 4
    );
    applePoints[6] = new PointF(
      treeX + treeWidth / 2 - getBitWidth(6) / 5,
      treeY + treeHeight / 2 + getBitHeight(6) / 2
    );
    applePoints[7] = new PointF(
      treeX - getBitWidth(7) / 3,
      treeY + treeHeight / 2 - getBitHeight(7) / 2
    );
    applePoints[8] = new PointF(
      treeX + treeWidth / 3 - getBitWidth(8) * 3 / 5,
      treeY + treeHeight / 2 + getBitHeight(8) / 5
    );
    applePoints[9] = new PointF(
      treeX + treeWidth - getBitWidth(9) * 2 / 5,
      treeY + treeHeight * 2 / 3
    );
  }

  private void initFlowerPoint() {
    flowPoints[0] = new PointF(
      treeX + treeWidth / 2 - getBitWidth(0) * 2 / 5,
      treeY - getBitWidth(0) * 9 / 10
    );
    flowPoints[1] = new PointF(
      treeX + treeWidth / 3 - getBitWidth(1) * 2 / 3,
      treeY - getBitWidth(1) * 3 / 4
    );
    flowPoints[2] = new PointF(
      treeX + treeWidth * 2 / 3 - getBitWidth(2) * 9 / 10,
      treeY + treeHeight / 4 - getBitHeight(2) * 4 / 3
    );
    flowPoints[3] = new PointF(
      treeX + treeWidth / 4 - getBitWidth(3) * 2 / 3,
      treeY + treeHeight / 4 + getBitHeight(3) / 3
    );
    flowPoints[4] = new PointF(
      treeX + treeWidth / 4 - getBitWidth(4) * 7 / 9,
      treeY + treeHeight / 4 - getBitHeight(4) * 2 / 3
    );
    flowPoints[5] = new PointF(
      treeX + treeWidth / 2 + getBitWidth(5) * 4 / 5,
      treeY + treeHeight / 2 - getBitHeight(5) * 3 / 2
    );
    flowPoints[6] = new PointF(
      treeX + treeWidth / 2 - getBitWidth(6) / 5,
      treeY + treeHeight / 2 + getBitHeight(6) / 3
    );
    flowPoints[7] = new PointF(
      treeX + getBitWidth(7) / 3,
      treeY + treeHeight / 2 - getBitHeight(7) / 2
    );
    flowPoints[8] = new PointF(
      treeX + treeWidth / 3 - getBitWidth(8) * 3 / 5,
      treeY + treeHeight / 2 + getBitHeight(8) / 5
    );
    flowPoints[9] = new PointF(
      treeX + treeWidth - getBitWidth(9) * 8 / 15,
      treeY + treeHeight * 2 / 3 - getBitHeight(9)
    );
  }

  private void initLeftPoint() {
    leftPoints[0] = new PointF(
      treeX + treeWidth / 2 - getBitWidth(0) * 2 / 5,
      treeY - getBitWidth(0) * 9 / 10
    );
    leftPoints[1] = new PointF(
      treeX + treeWidth / 3 - getBitWidth(1),
      treeY - getBitWidth(1) * 5 / 6
    );
    leftPoints[2] = new PointF(
      treeX + treeWidth * 2 / 3 - getBitWidth(2) * 9 / 10,
      treeY + treeHeight / 4 - getBitHeight(2) * 17 / 12
    );
    leftPoints[3] = new PointF(
      treeX + treeWidth / 4 - getBitWidth(3) / 3,
      treeY + treeHeight / 4 + getBitHeight(3) / 3
    );
    leftPoints[4] = new PointF(
      treeX + treeWidth / 4 - getBitWidth(4) / 8,
      treeY + treeHeight / 4 - getBitHeight(4) * 3 / 5
    );
    leftPoints[5] = new PointF(
      treeX + treeWidth / 2 + getBitWidth(5),
      treeY + treeHeight / 2 - getBitHeight(5) * 7 / 6
    );
    leftPoints[6] = new PointF(
      treeX + treeWidth / 2 - getBitWidth(6) / 5,
      treeY + treeHeight * 3 / 5 - getBitHeight(6) * 4 / 5
    );
    leftPoints[7] = new PointF(
      treeX + getBitWidth(7) / 3,
      treeY + treeHeight / 2 - getBitHeight(7) / 4
    );
    leftPoints[8] = new PointF(
      treeX + treeWidth / 3 - getBitWidth(8) * 3 / 5,
      treeY + treeHeight / 2 + getBitHeight(8) * 5 / 10
    );
    leftPoints[9] = new PointF(
      treeX + treeWidth - getBitWidth(9) * 4 / 5,
      treeY + treeHeight * 2 / 3 - getBitHeight(9) * 7 / 5
    );
  }
}
