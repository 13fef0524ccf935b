/*
 * Draws a row of six dots for password entry, filling the first index dots with the selected color
 * and the rest with gray. Outside code calls setIndex after each key press, which stores the count
 * and calls invalidate so onDraw repaints. onMeasure sizes the view from the screen rather than
 * from its layout, and onDraw reads the current size on each pass to place the dots.
 */
package plugin.wallet.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class KeyBoardPointView extends View {

    /**
     * Kept so onMeasure can cast it to Activity to read the screen size; a context that is not an
     * Activity throws ClassCastException there.
     */
    private Context context;

    // view 的宽
    public int view_width;
    // view 的高
    public int view_height;
    // 圆点半径
    public float radius;
    //画笔

    // 填充 选中
    public Paint p_select;
    // 填充 灰色
    public Paint p_normal;
    // 已选中的点数
    public int index = 0;
    // 填充颜色
    public String color_point_select = "#000000";
    /**
     * Both color strings are read only inside initPaint, so changing them after construction has
     * no effect until initPaint runs again.
     */
    public String color_point_normal = "#ebebeb";

    public KeyBoardPointView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public KeyBoardPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public KeyBoardPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    /**
     * 获取选中的下标
     *
     * @return
     */
    public int getIndex() {
        return index;
    }

    /**
     * 设置选中的下标
     *
     * @param index
     */
    public void setIndex(int index) {
        // The value is not clamped: anything above 6 fills all six dots, and zero or a negative
        // value fills none.
        this.index = index;
        invalidate();
    }

    public void initPaint() {
        //初始化选中的填充色
        p_select = new Paint();
        p_select.setAntiAlias(true); // 抗锯齿功能
        p_select.setFlags(Paint.ANTI_ALIAS_FLAG);
        p_select.setStyle(Paint.Style.FILL); // 设置绘制的图形是实心还是空心
        p_select.setStrokeWidth(1f); // 边框宽度
        p_select.setDither(true);  //设置图像抖动
        p_select.setColor(Color.parseColor(color_point_select));
        //初始化填充的灰色
        p_normal = new Paint();
        p_normal.setAntiAlias(true); // 抗锯齿功能
        p_normal.setFlags(Paint.ANTI_ALIAS_FLAG);
        p_normal.setStyle(Paint.Style.FILL); // 设置绘制的图形是实心还是空心
        p_normal.setStrokeWidth(1f); // 边框宽度
        p_normal.setDither(true);  //设置图像抖动
        p_normal.setColor(Color.parseColor(color_point_normal));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  //屏幕宽带（像素）
        int height = metric.heightPixels;  //屏幕高度（像素）
        // The parent's measure specs are ignored: width is 70% of the screen width and height one
        // fourteenth of the screen height, so a 1080×1920 screen gives 756×137 pixels.
        setMeasuredDimension((int) (width * 0.7), height / 14);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获取宽高
        getWH();
        //半径
        radius = view_width / 24;
        // 画出最左边的圆
        int i = 0;
        canvas.drawCircle(view_width / 12, view_height / 2, radius, p_normal);
        // 画出选中的点
        while (i < 6) {
            // Dots are centered at odd twelfths of the width, with radius width/24 from integer
            // division, so width 720 gives radius 30 and centers 60, 180, …, 660; with index 2 the
            // first two dots use the selected color.
            if (i < index) {
                canvas.drawCircle((2 * i + 1) * view_width / 12, view_height / 2, radius, p_select);
            } else {
                canvas.drawCircle((2 * i + 1) * view_width / 12, view_height / 2, radius, p_normal);
            }
            i++;
        }
    }

    /**
     * 获取当前view 宽高
     */
    public void getWH() {
        view_width = getWidth();
        view_height = getHeight();
    }
}
