/*
 * Draws a ring gauge: a background arc, a gradient progress arc over it, and three centered text
 * lines (hint above, value in the middle, unit below). Attributes are read once in the constructor
 * and copied into paints. onSizeChanged then derives the center, radius, arc bounds, text
 * baselines and the sweep shader that onDraw uses. The displayed state is one fraction,
 * animatedFraction, driven by a ValueAnimator. Each animation frame rewrites both the fraction and
 * value and invalidates, so the arc and the number move together.
 */
package com.mivivan.medicalpioneer.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ViewUtil;

public class CircleProgress extends View {

    // 最大值
    private float maxValue;

    // 圆心坐标
    private Point center;
    // 半径
    private float radius;

    // 当前值
    private float value;
    // 当前值动画
    private ValueAnimator animator;
    /**
     * Progress fraction, value / maxValue, that drawProgress multiplies by sweepAngle. It is also
     * the start point of the next animation, and it starts at 0, so the animation begun in init
     * grows from an empty ring.
     */
    private float animatedFraction;
    // 动画执行时间
    private long animTime;
    // 精度
    private int precision;

    // 抗锯齿的开关
    private boolean antiAlias;

    // 提示的文字内容
    private CharSequence hint;
    // 单位
    private CharSequence unit;

    // 提示文字的颜色
    private int hintColor;
    // 值的颜色
    private int valueColor;
    // 单位的颜色
    private int unitColor;

    // 值字体格式
    private String valueFormat;

    // 提示⽂字的字体⼤⼩
    private float hintSize;
    // 值的字体⼤⼩
    private float valueSize;
    // 单位的字体⼤⼩
    private float unitSize;

    // 圆弧画笔所⽤的矩形的范围
    private RectF arcRect;

    // 画值的的画笔
    private TextPaint valuePaint;
    // 值的垂直偏移值, 为圆⼼Y+值的⾼度的⼀半
    private float valueY;
    // 画进度的画笔 
    private Paint progressPaint;
    // 进度的宽度
    private float progressStrokeWidth;
    // 画单位的画笔
    private TextPaint unitPaint;
    // 单位的垂直偏移值, 为圆⼼Y+半径*比率+单位⾼度的⼀半
    private float unitY;
    // 画提示⽂字的画笔
    private TextPaint hintPaint;
    // 提示⽂字的垂直偏移值, 为圆⼼Y-半径*比率+提示⽂字⾼度的⼀半
    private float hintY;

    // 圆弧开始的⻆度
    private float startAngle;
    // 圆弧扫过的⻆度
    private float sweepAngle;

    // 渐变⾊的渐变数组, 可以使颜⾊均匀渐变
    private int[] gradientColors;
    // 渐变器
    private SweepGradient gradient;

    // 背景圆环的宽度
    private float backStrokeWidth;
    // 背景圆环的颜⾊
    private int backColor;
    // 画背景圆环的画笔
    private Paint backPaint;

    // 上下文
    private Context context;
    // 最小默认大小
    private int defaultSize;

    // 提示文字和单位相对圆心的偏移占半径的比率
    private float textOffsetRatio;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        gradientColors = new int[]{Color.parseColor("#19CB59"), Color.parseColor("#19CB59"), Color.parseColor("#19CB59")};
        this.context = context;
        defaultSize = ViewUtil.dipToPx(this.context, 150);
        animator = new ValueAnimator();
        arcRect = new RectF();
        center = new Point();

        // Attributes must be read before initPaints, which copies sizes and colors into the
        // paints, and before setValue, which animates from 0 to the attribute value over animTime.
        readAttributes(attrs);
        initPaints();
        // 以动画显示初始值
        setValue(value);
    }

    /**
     * Indices passed to the TypedArray getters are positions within the CircleProgressBar
     * styleable array, each paired with the default used when that attribute is absent. Dimension
     * defaults are raw pixels, not dp.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        antiAlias = typedArray.getBoolean(1, true);
        hint = typedArray.getString(6);
        hintColor = typedArray.getColor(7, Color.BLACK);
        hintSize = typedArray.getDimension(8, 15);
        value = typedArray.getFloat(17, 50);
        maxValue = typedArray.getFloat(9, 100);
        precision = typedArray.getInt(10, 0);
        // The format string is derived once here; setPrecision rebuilds it so precision and
        // valueFormat stay in step.
        valueFormat = ViewUtil.getPrecisionFormat(precision);
        valueColor = typedArray.getColor(18, Color.BLACK);
        valueSize = typedArray.getDimension(19, 15);
        unit = typedArray.getString(14);
        unitColor = typedArray.getColor(15, Color.BLACK);
        unitSize = typedArray.getDimension(16, 30);
        progressStrokeWidth = typedArray.getDimension(3, 15);
        startAngle = typedArray.getFloat(11, 270);
        sweepAngle = typedArray.getFloat(12, 360);
        backColor = typedArray.getColor(4, Color.WHITE);
        backStrokeWidth = typedArray.getDimension(5, 15);
        textOffsetRatio = typedArray.getFloat(13, 0.33f);
        animTime = typedArray.getInt(0, 1000);

        // 可以在attr⾥直接定义颜⾊数组, 但是要在java⾥读取, 这⾥提供了⼀个颜⾊数组资源的id
        int gradientArrayResId = typedArray.getResourceId(2, 0);
        // A resource id of 0 means no color array was given, so the three-color default stays.
        if (gradientArrayResId != 0) {
            try {
                int[] intArray = getResources().getIntArray(gradientArrayResId);
                // An empty result is treated as a single color resource. One color is doubled
                // because SweepGradient needs at least two colors.
                if (intArray.length == 0) {
                    // 单个颜⾊
                    int color = getResources().getColor(gradientArrayResId);
                    gradientColors = new int[]{color, color};
                } else if (intArray.length == 1) {
                    // 只有⼀个颜⾊的数组
                    gradientColors = new int[]{intArray[0], intArray[0]};
                } else {
                    gradientColors = intArray;
                }
            } catch (Resources.NotFoundException e) {
                throw new Resources.NotFoundException("the give resource not found.");
            }
        }

        typedArray.recycle();
    }

    /**
     * All three text paints center horizontally, so drawText's x is the ring center. The two arc
     * paints use round caps, which extend each arc end by half the stroke width.
     */
    private void initPaints() {
        //初始化提示文字的画笔
        hintPaint = new TextPaint();
        hintPaint.setAntiAlias(antiAlias);
        hintPaint.setTextSize(hintSize);
        hintPaint.setColor(hintColor);
        hintPaint.setTextAlign(Paint.Align.CENTER);

        //初始化数值的画笔
        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(antiAlias);
        valuePaint.setTextSize(valueSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        //初始化单位的画笔
        unitPaint = new TextPaint();
        unitPaint.setAntiAlias(antiAlias);
        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(unitColor);
        unitPaint.setTextAlign(Paint.Align.CENTER);

        //初始化进度的画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(antiAlias);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        //初始化背景的画笔
        backPaint = new Paint();
        backPaint.setAntiAlias(antiAlias);
        backPaint.setColor(backColor);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(backStrokeWidth);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 设置最小大小
        setMeasuredDimension(ViewUtil.measure(widthMeasureSpec, defaultSize),
                ViewUtil.measure(heightMeasureSpec, defaultSize));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 圆弧的半径，尽量大，四周留出较宽圆环的宽度
        float maxStrokeWidth = Math.max(progressStrokeWidth, backStrokeWidth);
        // Radius leaves room for the wider stroke twice per axis; the int cast binds before the
        // multiplication, and the int halving truncates. Example: a 300x300 view with no padding
        // and strokes 15 and 10 gives (300 - 30) / 2 = 135.
        radius = (Math.min(w - getPaddingLeft() - getPaddingRight() - (int) maxStrokeWidth * 2,
                h - getPaddingTop() - getPaddingBottom() - (int) maxStrokeWidth * 2)) / 2;

        center.x = w / 2;
        center.y = h / 2;

        // The arc rectangle sits half a stroke outside the radius, and strokes are centered on the
        // oval, so the outer stroke edge lands at the padded border: left = 150 - 135 - 7.5 = 7.5,
        // and a 15-wide stroke spans 0 to 15.
        arcRect.left = center.x - radius - maxStrokeWidth / 2;
        arcRect.top = center.y - radius - maxStrokeWidth / 2;
        arcRect.right = center.x + radius + maxStrokeWidth / 2;
        arcRect.bottom = center.y + radius + maxStrokeWidth / 2;

        // Text is drawn at its baseline, so adding half the font height moves the baseline below
        // the anchor and roughly centers the glyphs on it. Hint and unit anchors sit radius *
        // textOffsetRatio above and below center, e.g. 135 * 0.33 ≈ 44.6 px.
        valueY = center.y + getTextOffset(valuePaint);
        hintY = center.y - radius * textOffsetRatio + getTextOffset(hintPaint);
        unitY = center.y + radius * textOffsetRatio + getTextOffset(unitPaint);

        // The shader is centered on the view center, so it is rebuilt on each size change.
        updateShader();
    }

    /**
     * 获取文字垂直居中的偏移
     */
    private float getTextOffset(Paint paint) {
        return ViewUtil.getFontHeight(paint) / 2.0F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text is painted first, so the arcs drawn afterwards cover it where they overlap.
        drawText(canvas);
        drawProgress(canvas);
    }

    /**
     * 绘制文字
     * @param canvas 画布
     */
    private void drawText(Canvas canvas) {
        // 画值
        canvas.drawText(String.format(valueFormat, value), center.x, (valueY - ViewUtil.dipToPx(getContext(), 5)), valuePaint);
        // 画提⽰⽂字
        if (hint != null)
            canvas.drawText(hint.toString(), center.x, hintY, hintPaint);
        // 画单位
        if (unit != null)
            canvas.drawText(unit.toString(), center.x, unitY, unitPaint);
    }

    /**
     * 绘制圆弧
     * @param canvas 画布
     */
    private void drawProgress(Canvas canvas) {
        // Rotating about the center moves angle 0 of both arcs, and of the sweep shader, to
        // startAngle. With the default 270 that is the top of the ring, since Android angles run
        // clockwise from 3 o'clock. save/restore keeps the rotation from leaking into later
        // drawing.
        canvas.save();
        // Example: sweepAngle 360 and fraction 0.5 give arcR 180. Progress then covers 2 to 182
        // degrees, and the background starts at 180 and sweeps 182, ending at 362.
        float arcR = sweepAngle * animatedFraction;
        canvas.rotate(startAngle, center.x, center.y);
        // 画圆弧的背景
        canvas.drawArc(arcRect, arcR, sweepAngle - arcR + 2, false, backPaint);
        // 画圆弧
        canvas.drawArc(arcRect, 2, arcR, false, progressPaint);
        canvas.restore();
    }

    /**
     * 更新渐变
     */
    private void updateShader() {
        // Null positions spread the colors evenly around the full circle. The shader starts at the
        // 3 o'clock direction in local coordinates, which the rotation in drawProgress turns to
        // startAngle.
        gradient = new SweepGradient(center.x, center.y, gradientColors, null);
        progressPaint.setShader(gradient);
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    public CharSequence getUnit() {
        return unit;
    }

    public void setUnit(CharSequence unit) {
        this.unit = unit;
    }


    public float getValue() {
        return value;
    }

    /**
     * 更新数值
     *
     * @param value 数值
     */
    public void setValue(float value) {
        // Only values above maxValue are clamped. The animation runs from the current fraction,
        // not from zero, so a new value continues from wherever the arc is now. For example, max
        // 100, fraction 0.3 and setValue(150) clamps to 100 and animates 0.3 to 1.0 over animTime.
        if (value > maxValue) value = maxValue;

        animateTo(animatedFraction, value / maxValue, animTime);
    }

    private void animateTo(float start, float end, long duration) {
        // Cancelling the previous animator first keeps two update listeners from writing
        // animatedFraction and value at the same time.
        animator.cancel();
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // value is recomputed from the fraction on every frame, so getValue and the drawn
                // number report the animated value, not the target, until the animation ends.
                animatedFraction = (float) animation.getAnimatedValue();
                value = animatedFraction * maxValue;

                invalidate();
            }
        });

        animator.start();
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
        this.valueFormat = ViewUtil.getPrecisionFormat(precision);
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        // The shader is built from the current center; colors set before the first layout are
        // applied again when onSizeChanged calls updateShader.
        updateShader();
    }

    public long getAnimTime() {
        return animTime;
    }

    public void setAnimTime(long animTime) {
        this.animTime = animTime;
    }

    /**
     * 重置动画
     */
    public void resetAnimation() {
        // Animates back to an empty ring over a fixed 1000 ms rather than animTime; value follows
        // the fraction down to 0.
        animateTo(animatedFraction, 0, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
