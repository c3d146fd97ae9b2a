/*
 * Custom image view that draws a bitmap through a matrix inside a frame rectangle derived from the
 * view size, with an optional border and thirds grid. It lets the user drag the bitmap with one
 * finger or scale it with two. Each touch gesture snapshots the drawn matrix into savedMatrix,
 * each move builds a candidate in workMatrix from that snapshot, and the candidate replaces
 * drawMatrix only when isOutOfBounds accepts it. onSizeChanged sets the frame and the starting
 * translation, so drawing depends on it having run.
 */
package com.mitemex.meiyin.designer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.meiyin100.meiyin.R;

public class DesignView extends ImageView {

    private Context context;
    private Bitmap bitmap;

    /**
     * Touch modes: no gesture, one-finger drag and two-finger scale; mode holds one of these
     * between events.
     */
    private int MODE_NOHANDLE = 0;
    private int MODE_TRANSLATE = 1;
    private int MODE_SCALE = 2;

    // 初始化参数

    /**
     * 控件宽度
     */
    private int viewWidth;
    /**
     * 控件高度
     */
    private int viewHeight;
    /**
     * 触控停留的初始坐标
     */
    private float downX = 0, downY = 0;
    private PointF startPoint = new PointF();
    /***
     * 缩放时的中点坐标
     */
    private PointF midPoint = new PointF();
    /***
     * 初始化的间距
     */
    private float startSpacing = 1f;
    /***
     * 初始旋转角度
     */
    private float startRotation = 0f;

    // 矩阵
    /***
     * 绘制所用的矩阵
     */
    private Matrix drawMatrix = new Matrix();
    /***
     * 工作矩阵
     */
    private Matrix workMatrix = new Matrix();
    /***
     * 保存矩阵
     */
    private Matrix savedMatrix = new Matrix();

    // 动作标志
    /***
     * 当前的动作的模式。默认是无操作
     */
    private int mode = MODE_NOHANDLE;


    /**
     * Result of the last bounds check during a move; true only means that move was not applied.
     */
    private boolean outOfBounds = false;

    // 画笔和边框
    private Paint paint = new Paint();
    /**
     * Visible design area in view coordinates, set in onSizeChanged; the bitmap is clipped to it
     * when drawn.
     */
    private RectF frame = new RectF();

    /**
     * When false, onDraw skips the border and the grid lines and draws only the clipped bitmap.
     */
    private boolean showLine = true;

    public DesignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        drawMatrix = new Matrix();
    }


    /**
     * 计算两指间距
     */
    private float spacing(MotionEvent pt) {
        // Needs at least two pointers in the event; pointers at (0,0) and (3,4) give 5.
        float x = pt.getX(0) - pt.getX(1);
        float y = pt.getY(0) - pt.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of the first two pointers into the caller's PointF; (100,200) and
     * (300,400) give (200,300).
     */
    private void midPoint(PointF point, MotionEvent pt) {
        float x = pt.getX(0) + pt.getX(1);
        float y = pt.getY(0) + pt.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 图片四角全部落在控件某一侧的三分之一之外时视为越界
     */
    private boolean isOutOfBounds() {
        // Without a bitmap every move counts as out of bounds, so no drag or scale changes the
        // draw matrix.
        if (bitmap == null) {
            return true;
        }
        // Each bitmap corner is mapped through workMatrix as x' = m[0]*x + m[1]*y + m[2] and y' =
        // m[3]*x + m[4]*y + m[5]; the perspective row is not used.
        float[] matrix = new float[9];
        workMatrix.getValues(matrix);
        float ltX = matrix[0] * 0 + matrix[1] * 0 + matrix[2];
        float ltY = matrix[3] * 0 + matrix[4] * 0 + matrix[5];
        float rtX = matrix[0] * bitmap.getWidth() + matrix[1] * 0 + matrix[2];
        float rtY = matrix[3] * bitmap.getWidth() + matrix[4] * 0 + matrix[5];
        float lbX = matrix[0] * 0 + matrix[1] * bitmap.getHeight() + matrix[2];
        float lbY = matrix[3] * 0 + matrix[4] * bitmap.getHeight() + matrix[5];
        float rbX = matrix[0] * bitmap.getWidth() + matrix[1] * bitmap.getHeight() + matrix[2];
        float rbY = matrix[3] * bitmap.getWidth() + matrix[4] * bitmap.getHeight() + matrix[5];
        float ltrtDiam = (float) Math.sqrt((ltX - rtX) * (ltX - rtX) + (ltY - rtY) * (ltY - rtY));
        // A move is rejected only when all four corners lie past the same third line, using
        // integer division. With viewWidth 1000 the limits are 333 and 666, so corners spanning x
        // 100 to 300 are rejected because every x is below 333.
        return (ltX < viewWidth / 3 && rtX < viewWidth / 3 && lbX < viewWidth / 3 && rbX < viewWidth / 3) ||
                (ltX > viewWidth * 2 / 3 && rtX > viewWidth * 2 / 3 && lbX > viewWidth * 2 / 3 && rbX > viewWidth * 2 / 3) ||
                (ltY < viewHeight / 3 && rtY < viewHeight / 3 && lbY < viewHeight / 3 && rbY < viewHeight / 3) ||
                (ltY > viewHeight * 2 / 3 && rtY > viewHeight * 2 / 3 && lbY > viewHeight * 2 / 3 && rbY > viewHeight * 2 / 3);

    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0, computed with
     * atan2.
     */
    private float rotation(MotionEvent pt) {
        double delta_x = (pt.getX(0) - pt.getX(1));
        double delta_y = (pt.getY(0) - pt.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The saved state lets restore undo the clip below, so the clip does not carry over to
        // later drawing on this canvas.
        canvas.save();
        paint.setColor(context.getResources().getColor(R.color.purchase_text_color));
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.STROKE);
        if (showLine) {
            // The border is drawn before clipRect, so the half of the stroke that lies outside the
            // frame is not cut off.
            canvas.drawRect(frame, paint);
        }
        // From here the bitmap is limited to the frame; parts moved outside it are not drawn.
        canvas.clipRect(frame);
        if (bitmap != null) canvas.drawBitmap(bitmap, drawMatrix, null);
        if (showLine) {
            // Horizontal line one third down the frame, top + (bottom - top)/3 written as bottom/3
            // + top*2/3; with top 200 and bottom 850 it lies at about 416.7.
            canvas.drawLine(frame.left, frame.bottom / 3 + frame.top * 2 / 3, frame.right, frame.bottom / 3 + frame.top * 2 / 3, paint);
            canvas.drawLine(frame.left, frame.bottom * 2 / 3 + frame.top * 1 / 3, frame.right, frame.bottom * 2 / 3 + frame.top * 1 / 3, paint);
            // Vertical lines use the same weighting on left and right to sit at one and two thirds
            // of the frame width.
            canvas.drawLine(frame.right / 3 + frame.left * 2 / 3, frame.top, frame.right / 3 + frame.left * 2 / 3, frame.bottom, paint);
            canvas.drawLine(frame.right * 2 / 3 + frame.left * 1 / 3, frame.top, frame.right * 2 / 3 + frame.left * 1 / 3, frame.bottom, paint);
        }

        canvas.restore();

    }

    @Override
    protected void onSizeChanged(int w, int h, int old_w, int old_h) {
        this.viewWidth = w;
        this.viewHeight = h;
        // The frame is centred horizontally with width h*0.4543 and spans 20% to 85% of the
        // height. A 1080x1920 view gives left about 103.9, right about 976.1, top 384 and bottom
        // 1632.
        frame.left = (w - h * 0.4543f) / 2;
        frame.right = (w + h * 0.4543f) / 2;
        frame.top = h * 0.2f;
        frame.bottom = h * 0.85f;
        // Any earlier drag or scale is discarded: after each size change the bitmap's top-left
        // sits at the frame's top-left with scale 1.
        drawMatrix.setTranslate(frame.left, frame.top);
        super.onSizeChanged(w, h, old_w, old_h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking removes the pointer index bits, so secondary-pointer down and up events match
        // their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:// 当前动作是按下
                mode = MODE_TRANSLATE;
                downX = event.getX();
                downY = event.getY();
                // Moves are applied to this snapshot as total offsets, not added to the previous
                // event's result.
                savedMatrix.set(drawMatrix);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:// 后续点按下的动作
                // When a second finger goes down the view switches to scaling, and the spacing,
                // angle, midpoint and matrix taken now serve as the reference for later moves.
                mode = MODE_SCALE;
                startSpacing = spacing(event);
                startRotation = rotation(event);
                savedMatrix.set(drawMatrix);
                midPoint(midPoint, event);
                break;

            case MotionEvent.ACTION_MOVE:// 移动事件
                if (mode == MODE_SCALE) {
                    workMatrix.set(savedMatrix);
                    float rotation = rotation(event) - startRotation;
                    float distanceRate = spacing(event) / startSpacing;
                    // The scale factor is current spacing over start spacing, about the fixed
                    // starting midpoint; fingers moving from 200 to 300 px apart give 1.5.
                    workMatrix.postScale(distanceRate, distanceRate, midPoint.x, midPoint.y);
                    outOfBounds = isOutOfBounds();
                    if (!outOfBounds) {
                        drawMatrix.set(workMatrix);
                        invalidate();
                    }
                } else if (mode == MODE_TRANSLATE) {
                    workMatrix.set(savedMatrix);
                    // The translation is the finger's total offset since ACTION_DOWN, applied to
                    // the snapshot.
                    workMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    outOfBounds = isOutOfBounds();
                    outOfBounds = isOutOfBounds();
                    // A rejected move leaves drawMatrix unchanged, so the image stays at its last
                    // accepted position while the finger keeps moving.
                    if (!outOfBounds) {
                        drawMatrix.set(workMatrix);
                        invalidate();
                    }
                }
                break;
            // 手指放开事件
            case MotionEvent.ACTION_POINTER_UP:


            // Lifting any finger, including a secondary one, ends the gesture, so after a pinch
            // the remaining finger does not drag until a new down event.
            case MotionEvent.ACTION_UP:
                mode = MODE_NOHANDLE;
                break;
        }
        // Consuming every event keeps the later move and up events of the gesture coming to this
        // view.
        return true;
    }


    /**
     * No redraw or matrix reset happens here; the bitmap appears at the current draw matrix on the
     * next draw.
     */
    public void setPic(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
        // The redraw makes the change visible without waiting for another trigger.
        invalidate();
    }
}
