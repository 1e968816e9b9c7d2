package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ResourceUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AslView extends View{
	
	public static final int MATRIX_SAVE_FLAG            = 0x01;
	public static final int CLIP_SAVE_FLAG              = 0x02;
	public static final int HAS_ALPHA_LAYER_SAVE_FLAG   = 0x04;
	public static final int FULL_COLOR_LAYER_SAVE_FLAG  = 0x08;
	public static final int CLIP_TO_LAYER_SAVE_FLAG     = 0x10;
	public static final int ALL_SAVE_FLAG               = 0x1F;
	
	private Paint shadepPath = new Paint();//阴影画笔
	private Paint coordTextPaint = new Paint();//坐标文字画笔
	private Paint signPaint = new Paint();//坐标标示画笔
	private int startColor = Color.rgb(13, 130, 163);
	private int centerColor = Color.rgb(255, 229, 0);
	private int endColor = Color.rgb(153, 255, 255);
	private int bgColor = Color.rgb(56, 96, 135);
	private int altLineColor = Color.argb(0, 255, 215, 0);
	private int altLineWidth = 5;
	private int width =0,height=0;//画布的宽高
	private float leftOffset = 50f;
	private float rightOffset = 20f;
	private float topOffset = 50f;
	private float bottomOffset = 50f;
	private float innerTopOffset = 0f;
	private float innerBottomOffset = 0f;
	private float innerLeftOffset = 0;
	private float innerRightOffset = 0;
	private List<CroodHolder> croodList = new ArrayList<CroodHolder>();
	private String startTime = "",endTime = "";
	
	private String ycoordSignText = "";//y坐标标识
	private String xcoordSignText = "";
	private float coordTextSize;//坐标文字大小
	private float signTextSize;
	private boolean hasCenterColor = false;
	private List<Integer> altList; 
	private String highestText = "";
	private String lowestText = "";
	private List<Integer> xList = new ArrayList<Integer>();
	private List<Integer> yList = new ArrayList<Integer>();
	private boolean isBeriz = true;
	
	private Paint aslLinePaint = new Paint();//海拔线条画笔;
	private CroodHolder maxHoler;
	private CroodHolder minHoler;
	private final int STEPS = 100;
	private int entityLineColor = Color.argb(48, 255, 255, 255);
	private float entityLineWidth = 2;
	private boolean isCaled = false;
	private boolean isAverageDrawHeight = false;
	private Paint dashLinePaint = new Paint();
	private final int infoPopPadding = 20;
	private final int infoTopTopPadding = 10;
	private final int infoPopRightOffset = 10;
	private final int infoPopTopOffset = 30;
	private final int triangleLen = 7;
	private int popBgColor = Color.argb(64, 255, 255, 255);
	private float popTextSize = 20;
	private Paint popPaint = new Paint();
	private final int yCoordTextOffset = 5;
	private final int yCoordSignLeftOffset = 10;
	private final int yCoordSignTopOffset = 10;
	private boolean isDrawed = false;
	private String noAlsDataStr;
	private Paint emptyInfoPaint = new Paint();
	
	private float drawLowRedPointX = -1;
	private float drawLowRedPointY = -1;
	private float drawHighRedPointX = -1;
	private float drawHighRedPointY = -1;
	private float locX = -1;
	private float locY = -1;
	
	
	public AslView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public AslView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AslView(Context context) {
		super(context);
		init();
	}

	private void init() {
		noAlsDataStr = ResourceUtil.getString(getContext(), R.string.text_no_asl_data);
		popTextSize = DeviceUtils.dip2px(getContext(), 10);
		coordTextSize = DeviceUtils.dip2px(getContext(),10);
		signTextSize = DeviceUtils.dip2px(getContext(), 10);
		initPaint();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
	}

	private void initPaint(){
		coordTextPaint.setAntiAlias(true);
		coordTextPaint.setTextSize(coordTextSize);
		coordTextPaint.setColor(Color.WHITE);
		
		dashLinePaint.setStyle(Paint.Style.STROKE);
		dashLinePaint.setColor(Color.GRAY);
		dashLinePaint.setStrokeWidth(1);
		DashPathEffect effect = new DashPathEffect(new float[]{5,5,5,5}, 1);
		dashLinePaint.setPathEffect(effect);
		
		popPaint.setAntiAlias(true);
		popPaint.setStyle(Paint.Style.FILL);
		popPaint.setTextSize(popTextSize);
		
		shadepPath.setAntiAlias(true);
		shadepPath.setStyle(Paint.Style.FILL);
		
		aslLinePaint.setAntiAlias(true);
		aslLinePaint.setStyle(Paint.Style.STROKE);
		
		signPaint.setAntiAlias(true);
		signPaint.setTextSize(signTextSize);
		signPaint.setColor(Color.WHITE);
		
		emptyInfoPaint.setAntiAlias(true);
		emptyInfoPaint.setColor(Color.argb(128, 255, 255, 255));
		int tempFontSize = DeviceUtils.dip2px(getContext(), 15);
		emptyInfoPaint.setTextSize(tempFontSize);
	}
	
	private void drawShadePath(Canvas canvas, Path path){
		Paint p = new Paint();
		p.setAntiAlias(true);
		if(hasCenterColor){
			LinearGradient lg=new LinearGradient(width/2, topOffset, width/2, (height - bottomOffset)/2f, 
					startColor, centerColor,Shader.TileMode.CLAMP);
			p.setShader(lg);
			Rect rect = new Rect((int)leftOffset, (int)topOffset, (int)(width-rightOffset), (int)((height - bottomOffset)/2) );
			canvas.drawRect(rect, p);
			lg = new LinearGradient(width/2, (height-bottomOffset)/2f, width/2, height-bottomOffset, 
					centerColor, endColor,Shader.TileMode.CLAMP);
			p.setShader(lg);
			canvas.drawRect(new Rect((int)leftOffset, (int)(height-bottomOffset)/2, (int)(width-rightOffset), (int)(height-bottomOffset)), p);
			
		}else{
			LinearGradient lg=new LinearGradient(width/2, topOffset, width/2, height - bottomOffset, 
					startColor, endColor,Shader.TileMode.CLAMP);
			p.setShader(lg);
			Rect rect = new Rect((int)leftOffset, (int)topOffset, (int)(width-rightOffset), (int)(height - bottomOffset) );
			canvas.drawRect(rect, p);
		}
		int count = canvas.saveLayer(0, 0, width, height, shadepPath, ALL_SAVE_FLAG);
		shadepPath.setColor(bgColor);
		canvas.drawRect(leftOffset, rightOffset, width - rightOffset, height - bottomOffset, shadepPath);
		shadepPath.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
		canvas.drawPath(path, shadepPath);
		shadepPath.setXfermode(null);
		canvas.restoreToCount(count);
	}
	
	private void resetOffset(){
		leftOffset = 50f;
		rightOffset = 20f;
		topOffset = 50f;
		bottomOffset = 50f;
		innerTopOffset = 0f;
		innerBottomOffset = 0f;
		innerLeftOffset = 0;
		innerRightOffset = 0;
	}
	
	public void setData(List<Integer> aslList){
		altList = aslList;
		wakeup();
	}
	
	public void setTime(String start,String end){
		startTime = start;
		endTime = end;
		wakeup();
	}
	
	public void setCoordSignText(String y, String x){
		ycoordSignText = y;
		xcoordSignText = x;
		
		wakeup();
	}
	public void setSignTextSize(float signTextSize) {
		this.signTextSize = signTextSize;
		initPaint();
		wakeup();
	}

	public void setCooordTextSize(float coordTextSize) {
		this.coordTextSize = coordTextSize;
		initPaint();
		wakeup();
	}

	public void setPopTextSize(float tutorialTextSize) {
		this.popTextSize = tutorialTextSize;
		initPaint();
		wakeup();
	}
	
	public void setAslPopText(String highestText, String lowestText){
		this.highestText = highestText;
		this.lowestText = lowestText;
		wakeup();
	}
	
	private void wakeup(){
		if(isDrawed){
			isCaled = false; 
			postInvalidate();
		}
	}
	
	private void drawInnerBg(Canvas canvas){
		Path p = new Path();
		if(isBeriz && croodList.size() > 1){
			xList.clear();
			yList.clear();
			for(int i = 0 ;i < altList.size();i++){
				CroodHolder ch = croodList.get(i);
				xList.add(ch.x);
				yList.add(ch.y);
			}
			List<Cubic> cubics1 = calculate(xList);
			List<Cubic> cubics2 = calculate(yList);
			float x, y;
			for(int i = 0 ; i < cubics1.size();i++){
				for(int j = 0 ; j <= STEPS ;j++){
					float u = j / (float)STEPS;
					x = cubics1.get(i).eval(u);
					y = cubics2.get(i).eval(u);
					if(i == 0 && j == 0)
						p.moveTo(x, y);
					else
						p.lineTo(x, y);
				}
			}
			
			boolean isFindHighestAlt = false;
			boolean isFindLowestAlt = false;
			float highestLocX = 0;
			float highestLocY = 0;
			float lowestLocX = 0;
			float lowestLocY = 0;
			for(int i = 0 ;i < altList.size();i++){
				if(maxHoler != null && altList.get(i) == maxHoler.altData && !isFindHighestAlt){
					isFindHighestAlt = true;
					highestLocX = xList.get(i);
					highestLocY = yList.get(i);
				}else if(minHoler != null && altList.get(i) == minHoler.altData && !isFindLowestAlt){
					isFindLowestAlt = true;
					lowestLocX = xList.get(i);
					lowestLocY = yList.get(i);
				}
			}
			
			drawLowRedPointX = lowestLocX;
			drawLowRedPointY = lowestLocY;
			drawHighRedPointX = highestLocX;
			drawHighRedPointY = highestLocY;
			
		}else{
			if(croodList.size() == 1){
				p.moveTo(croodList.get(0).x, croodList.get(0).y);
				p.lineTo(width - rightOffset, croodList.get(0).y);
				drawLowRedPointX = croodList.get(0).x;
				drawLowRedPointY = croodList.get(0).y;
				
				p.lineTo(width - rightOffset, height - bottomOffset);
				p.lineTo(leftOffset, height - bottomOffset);
				p.close();
				
				drawShadePath(canvas, p);
				return;
			}
			for(int i = 0 ; i < croodList.size();i++){
				CroodHolder ch = croodList.get(i);
				if(i == 0)
					p.moveTo(ch.x, ch.y);
				else
					p.lineTo(ch.x, ch.y);
			}
		}
		p.lineTo(croodList.get(croodList.size()-1).x, height - bottomOffset);
		p.lineTo(leftOffset, height - bottomOffset);
		p.close();
		drawShadePath(canvas, p);
	}
	
	/**
	 * 绘制海拔线
	 * @param canvas
	 */
	private void drawAltLine(Canvas canvas){
		aslLinePaint.setStrokeWidth(altLineWidth);
		aslLinePaint.setColor(altLineColor);
		if(croodList.size() == 1){
			CroodHolder ch = croodList.get(0);
			canvas.drawLine(leftOffset + innerLeftOffset, ch.y, width - rightOffset - innerRightOffset, ch.y, aslLinePaint);
			return ;
		}
		
		Path p = new Path();
		if(isBeriz){
			float x, y;
			List<Cubic> cubics1 = calculate(xList);
			List<Cubic> cubics2 = calculate(yList);
			for(int i = 0 ;i < cubics1.size();i++){
				for(int j = 1 ; j <= STEPS;j++){
					float u = j / (float)STEPS;
					x = cubics1.get(i).eval(u);
					y = cubics2.get(i).eval(u);
					if(i == 0 && j == 1)
						p.moveTo(x, y);
					else
						p.lineTo(x, y);
				}
			}
		}else{
			for(int i = 0 ;i < croodList.size();i++){
				CroodHolder ch = croodList.get(i);
				if(i == 0)
					p.moveTo(ch.x, ch.y);
				else
					p.lineTo(ch.x, ch.y);
			}
		}
		canvas.drawPath(p, aslLinePaint);
	}
	
	/**
	 * 绘制坐标
	 * @param canvas
	 */
	private void drawCroodLine(Canvas canvas){
		Path p = new Path();
		p.moveTo(leftOffset, topOffset);
		p.lineTo(leftOffset, height - bottomOffset);
		p.lineTo(width - rightOffset, height - bottomOffset);
		
		Paint paintLines = new Paint();
		paintLines.setStyle(Paint.Style.STROKE);
    	paintLines.setStrokeWidth(entityLineWidth);
    	paintLines.setColor(entityLineColor);
    	canvas.drawPath(p, paintLines);
	}
	
	private void calTextWidth(int maxAlt , int minAlt){
		int t = maxAlt - minAlt;
		maxAlt = maxAlt + t;
		minAlt = minAlt - t;
		leftOffset = Math.max(coordTextPaint.measureText("0" + maxAlt), coordTextPaint.measureText("0" + minAlt)) + 10;
		bottomOffset = getTextHeight(signPaint) + getTextHeight(coordTextPaint) + 10;
	}
	
	private void calCoord(){
		if(isCaled)
			return;
		isCaled = true;
		
		int maxAlt = 0,minAlt = 0;
		for(int i = 0 ; i < altList.size();i++){
			int a = altList.get(i);
			if(i == 0){
				maxAlt = a;
				minAlt = a;
			}else{
				maxAlt = Math.max(maxAlt, a);
				minAlt = Math.min(minAlt, a);
			}
		}
		
		resetOffset();
		calTextWidth(maxAlt , minAlt);
		if(isAverageDrawHeight){
			if(maxAlt > 0 && minAlt < 0){
				float per = Math.min(0.8f, (maxAlt - minAlt) / 100f);
				float offset = (height - topOffset - bottomOffset - innerTopOffset) * ( 1 - per );
				innerTopOffset = innerTopOffset + offset / 4f;
				innerBottomOffset = innerBottomOffset + offset / 3f;
			}else if(maxAlt < 0 && minAlt < 0){
				float per = (float)Math.abs(minAlt) / (float)Math.abs(maxAlt);
				per = Math.min(0.8f, per);
				float offset = (height - topOffset - bottomOffset - innerTopOffset) * per;
				innerTopOffset = innerTopOffset + offset / 4f;
				innerBottomOffset = innerBottomOffset + offset / 3f;
			}else{
				float per = minAlt / (float)maxAlt;
				if(per > 0.5f){
					float offset = (height - topOffset - bottomOffset - innerTopOffset) * per / 2f;
					innerTopOffset = offset / 2f;
					innerBottomOffset = offset;
				}else{
					float offset = (height - topOffset - bottomOffset - innerTopOffset) * ( 1 - per) /2f;
					innerTopOffset = innerTopOffset + offset;
					innerBottomOffset = innerBottomOffset + offset;
				}
			}
		}
		if(isBeriz && altList.size() > 1){
			float contentHeight = height - topOffset - bottomOffset - innerTopOffset - innerBottomOffset;
			float xWidth = (width - leftOffset - rightOffset - innerLeftOffset - innerRightOffset) / altList.size();
			float randomWidth = xWidth / altList.size();
			int y;
			List<Integer> lowestYList = new ArrayList<Integer>();
			for(int i = 0 ;i < altList.size();i++){
				CroodHolder ch = new CroodHolder();
				ch.x = (int) (xWidth * (i) + leftOffset + innerLeftOffset); 
				if(i != 0)
					ch.x = (int) (ch.x + randomWidth * (i + 1));
				if(maxAlt == minAlt)
					ch.y = (int)(topOffset + innerTopOffset + contentHeight / 2f);
				else{
					y = (int) (topOffset + innerTopOffset + (1 - (altList.get(i) - minAlt) / (float)(maxAlt - minAlt)) * contentHeight);
					ch.y = y;
				}
				ch.altData = altList.get(i);
				lowestYList.add(ch.y);
			}
			List<Cubic> cubicsLowestY = calculate(lowestYList);
			float y1;
			float minLowestY = 0f,maxLowestY = 0f;
			for(int i = 0 ;i < cubicsLowestY.size();i++){
				for(int j = 0 ; j <= STEPS;j++){
					float u = j / (float)STEPS;
					y1 = cubicsLowestY.get(i).eval(u);
					minLowestY = Math.min(minLowestY, y1);
					maxLowestY = Math.max(maxLowestY, y1);
					
				}
			}
			float diff = maxLowestY - (height - bottomOffset);
			if(diff > 0)
				innerBottomOffset = diff;
			else
				innerBottomOffset = 0;
		}
		float contentHeight = height - topOffset - bottomOffset - innerTopOffset - innerBottomOffset;
		float xWidth = (width - leftOffset - rightOffset - innerLeftOffset - innerRightOffset) / altList.size();
		float randomWidth = xWidth / altList.size();
		int y;
		croodList.clear();
		
		//图形高度不够时的处理，确保最低点和最高点一定不会超过视窗顶部和最低部
		int tempAlt = maxAlt - minAlt;
		float tempHighestAlt = maxAlt + tempAlt;
		float tempLowestAlt = minAlt - tempAlt;
		
		for(int i = 0 ;i < altList.size();i++){
			CroodHolder ch = new CroodHolder();
			ch.x = (int) (xWidth * (i) + leftOffset + innerLeftOffset); 
			if(i != 0)
				ch.x = (int) (ch.x + randomWidth * (i + 1));
			if(maxAlt == minAlt)
				ch.y = (int)(topOffset + innerTopOffset + contentHeight / 2f);
			else{
				y = (int) (topOffset + innerTopOffset + (1 - (altList.get(i) - tempLowestAlt) / (float)(tempHighestAlt - tempLowestAlt)) * contentHeight);
				ch.y = y;
			}
			ch.altData = altList.get(i);
			if(altList.get(i) == maxAlt){
				maxHoler = ch;
			}else if(altList.get(i) == minAlt){
				minHoler = ch;
			}
			croodList.add(ch);
		}
	}
	
	private void drawRedPoint(Canvas canvas){
		int maxAlt = 0,minAlt = 0;
		for(int i = 0 ; i < altList.size();i++){
			int a = altList.get(i);
			if(i == 0){
				maxAlt = a;
				minAlt = a;
			}else{
				maxAlt = Math.max(maxAlt, a);
				minAlt = Math.min(minAlt, a);
			}
		}
		if(drawLowRedPointX != -1 && drawLowRedPointY != -1)
			drawInfo(canvas, drawLowRedPointX, drawLowRedPointY, minAlt, false);
		if(drawHighRedPointX != -1 && drawHighRedPointY != -1){
			drawInfo(canvas, drawHighRedPointX, drawHighRedPointY, maxAlt, true);
		}
	}
	
	private void drawCircle(Canvas canvas, int x, int y){
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.RED);
		canvas.drawCircle(x, y, 5, p);
		p.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(x, y, 10, p);
	}
	
	private void drawHorDashLine(Canvas canvas, float y){
		Path p = new Path();
		p.moveTo(leftOffset  , y);
		p.lineTo(width - rightOffset, y);
		canvas.drawPath(p, dashLinePaint);
	}
	
	private void drawInfo(Canvas canvas, float x, float y,  int alt, boolean isHighest){
		String infoStr = String.format((isHighest?highestText:lowestText) + "%sm",  alt);
		float tw = popPaint.measureText(infoStr);
		float th = popPaint.descent() - popPaint.ascent();
		//背景
		popPaint.setColor(popBgColor);
		float tempX = x - tw / 2f;
		//修正TagX确保在绘制区域内
		if(tempX + tw + infoTopTopPadding > width)
			tempX = width - tw;
		if(tempX - infoPopPadding < leftOffset)
			tempX = leftOffset + infoPopPadding;
		RectF rf = new RectF(tempX - infoPopPadding, y - th - infoPopTopOffset - infoTopTopPadding, tw + tempX, y - infoPopTopOffset);
		canvas.drawRoundRect(rf, 5, 5, popPaint);
		//三角形指示箭头
		Path path = new Path();
		//将箭头绘制在信息框的左边
		if(x < (tempX - infoTopTopPadding)){
			path.moveTo(tempX - infoTopTopPadding, y - infoPopTopOffset);
			path.lineTo(tempX - infoTopTopPadding + triangleLen * 2, y - infoPopTopOffset);
		}else{
			path.moveTo(x - triangleLen , y - infoPopTopOffset);
			path.lineTo(x + triangleLen , y - infoPopTopOffset);
		}
		path.lineTo(x,  y - infoPopTopOffset + 12.019f );
		path.close();
		canvas.drawPath(path, popPaint);
		
		popPaint.setColor(Color.WHITE);
		canvas.drawText(infoStr, tempX - infoTopTopPadding, y - infoPopTopOffset - infoTopTopPadding, popPaint);
	}
	
	private float getTextHeight(Paint pt){
		return pt.descent() - pt.ascent();
	}
	
	/**
	 * 绘制y坐标刻度值
	 * @param canvas
	 * @param alt
	 * @param y
	 */
	private void drawYCoordText(Canvas canvas, int alt, float y){
		float th = getTextHeight(coordTextPaint);
		String a = alt + "";
		float aw = coordTextPaint.measureText(a);
		canvas.drawText(a, leftOffset - aw - yCoordTextOffset, y, coordTextPaint);
	}
	
	/**
	 * 绘制x坐标标识
	 * @param canvas
	 */
	private void drawXSign(Canvas canvas){
		float tw = signPaint.measureText(xcoordSignText);
		float th = getTextHeight(signPaint);
		
	}
	
	/**
	 * 绘制y坐标标识
	 * @param canvas
	 */
	private void drawYSign(Canvas canvas){
		float th = getTextHeight(signPaint);
		canvas.drawText(ycoordSignText, yCoordSignLeftOffset, yCoordSignTopOffset + th, signPaint);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		build(canvas);
		
		isDrawed = true;
	}
	
	private void drawEmptyDataInfo(Canvas canvas){
		float tw = emptyInfoPaint.measureText(noAlsDataStr);
		float x = (width - tw) / 2;
		float y = height / 2;
		canvas.drawText(noAlsDataStr, x, y, emptyInfoPaint);
		postInvalidateDelayed(1000);
	}
	
	private void drawBg(Canvas canvas){
		Paint paint=new Paint();
		paint.setColor(bgColor);
		paint.setAntiAlias(true);
		int radius = DeviceUtils.dip2px(getContext(), 5);
		RectF rectangle2d =new RectF(0, 0,getMeasuredWidth(),getMeasuredHeight());
		canvas.drawRoundRect(rectangle2d, radius, radius, paint);
	}
	
	private void build(Canvas canvas){
		if(altList != null && altList.size() > 0){
			calCoord();
			drawBg(canvas);
			drawInnerBg(canvas);
			drawAltLine(canvas);
			drawCroodLine(canvas);
			drawXSign(canvas);
			drawYSign(canvas);
			drawDashLine(canvas);
			drawTime(canvas);
			drawRedPoint(canvas);
		}else{//显示无海拔数据的文字信息
			drawEmptyDataInfo(canvas);
		}
	}
	
	private void drawTime(Canvas canvas){
		float h = getTextHeight(coordTextPaint);
		float th = coordTextPaint.measureText(startTime);
		canvas.drawText(startTime, leftOffset - th / 2f,  height - bottomOffset + h, coordTextPaint);
		th = coordTextPaint.measureText(endTime);
		if(th / 2f + 10 > rightOffset)
			canvas.drawText(endTime, width - th - 10, height - bottomOffset  + h, coordTextPaint);
		else
			canvas.drawText(endTime, width - rightOffset - th / 2f, height - bottomOffset  + h, coordTextPaint);
	}
	
	private void drawDashLine(Canvas canvas){
		if(maxHoler == null || minHoler == null)
			return;
		float tempAltHeight = (maxHoler.altData - minHoler.altData) * 2;
		float roungAlt = tempAltHeight / 4f;
		float altHeight = height - bottomOffset - maxHoler.y;
		float per = altHeight / tempAltHeight;
		float y;
		for(int i = 0 ; i < 5;i++){
			y = height - bottomOffset - roungAlt * per * (i + 1);
			if(y > topOffset){
				drawHorDashLine(canvas, y);
				drawYCoordText(canvas, (int) (maxHoler.altData - (maxHoler.altData - minHoler.altData) * 2 + roungAlt * (i + 1)), y);
			}
			
		}
	}
	
	
	private class CroodHolder{
		int x;
		int y;
		int altData;
	}
	
	private static class Cubic {
        float a, b, c, d;

        public Cubic(float a, float b, float c, float d)  {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        /**
         * evaluate cubic
         *
         * @param u
         *            [0, 1] , position on curve (u(t)) , self define
         */
        public float eval(float u)
        {
            return (((d * u) + c) * u + b) * u + a;
        }
    }
	
	/** Natural cubic spline segments through the given values. */
	private List<Cubic> calculate(List<Integer> xvals) 
    {
        int n = xvals.size() - 1;
        float[] gamma = new float[n + 1];
        float[] delta = new float[n + 1];
        float[] D = new float[n + 1];
        
        gamma[0] = 1.0f / 2.0f;
        for (int i = 1; i < n; i++)
            gamma[i] = 1 / (4 - gamma[i - 1]);
        gamma[n] = 1 / (2 - gamma[n - 1]);

        delta[0] = 3 * (xvals.get(1) - xvals.get(0)) * gamma[0];
        for (int i = 1; i < n; i++)
            delta[i] = (3 * (xvals.get(i + 1) - xvals.get(i - 1)) - delta[i - 1])  * gamma[i];
        delta[n] = (3 * (xvals.get(n) - xvals.get(n-1)) - delta[n - 1])
                * gamma[n];

        D[n] = delta[n];
        for (int i = n - 1; i >= 0; i--)
            D[i] = delta[i] - gamma[i] * D[i + 1];

        /* now compute the coefficients of the cubics */
        List<Cubic> cubics = new LinkedList<Cubic>();
        for (int i = 0; i < n; i++)
        {
            Cubic c = new Cubic(xvals.get(i), D[i], 3 * (xvals.get(i + 1) - xvals.get(i)) - 2
                    * D[i] - D[i + 1], 2 * (xvals.get(i) - xvals.get(i + 1)) + D[i]
                    + 
                    D[i + 1]);
            cubics.add(c);
        }

        return cubics;
    }
	
}
