/*
 * A text view that draws its own text one character at a time, wrapping whenever the next
 * character would overflow. The usable width is fixed once at construction: screen width minus the
 * XML left and right margins. All drawing uses a private Paint built from XML attributes, not
 * TextView's own text rendering. On the first draw the view resizes its height to fit the lines
 * counted.
 */
package com.gizwits.maikeweier.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gizwits.maikeweier.R;

public class JustifyTextView extends TextView {
    /**
     * This is the multiplier on textSize that gives the line pitch. For example, a size of 24 px
     * gives 36 px between baselines.
     */
    float lineSpacingExtra = 1.5f;
    // 可显示文本的宽度：屏幕宽度减去左右间距
    private float textShowWidth;
    private String text;
    private float textSize;
    private int textColor;
    private float marginLeft;
    private float marginRight;
    private boolean isFirst = true;
    private Paint paint = new Paint();

    /**
     * Only this XML constructor exists, and the context is cast to Activity to read the screen
     * width. The view must therefore be inflated from a layout inside an Activity.
     */
    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取XML布局中的text文本
        text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        // 获取在values/attrs.xml中定义的MaiTextView的自定样式属性
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.MaiTextView);
        // 依次获取自定义属性
        textSize = ta.getDimension(R.styleable.MaiTextView_android_textSize, 24);// 字体大小
        // The size falls back to 24 px and the colour to black when the style does not set them.
        // The margins default to 0, so the full screen width is used.
        textColor = ta.getColor(R.styleable.MaiTextView_android_textColor, Color.BLACK);// 字体颜色
        marginLeft = ta.getDimension(R.styleable.MaiTextView_android_layout_marginLeft, 0);// 与左侧间距
        marginRight = ta.getDimension(R.styleable.MaiTextView_android_layout_marginRight, 0);// 与右侧间距

        // 设置笔触
        paint.setTextSize(textSize);
        paint.setColor(textColor);// 设置颜色
        paint.setAntiAlias(true);// 设置抗锯齿
        // getWindowManager()，getDefaultDisplay()，getWidth() 获取屏幕宽度
        textShowWidth = ((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth()
                - marginLeft - marginRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineNo = 0;// 行号

        // The text is read from the view on every draw, replacing the XML value captured in the
        // constructor, so setText changes are drawn.
        text = getText().toString();// 获取控件内文本
        if (text != null) {// 防止text为空时异常
            char[] textString = text.toCharArray();// 转换成字符数组
            float perWordWidth = 0;// 字符宽度
            float widthCount = 0;// 宽度累加值
            for (int i = 0; i < textString.length; i++) {
                // 利用画笔获取字符宽度
                perWordWidth = paint.measureText(textString, i, 1);

                // A newline character is never drawn and adds no width. It only starts the next
                // line at x = 0.
                if (textString[i] == '\n') {
                    // 换行
                    lineNo += 1;
                    widthCount = 0;
                } else {
                    // 剩余宽度放不下当前字符时换行
                    if (textShowWidth - widthCount < perWordWidth) {
                        lineNo += 1;
                        widthCount = 0;
                    }
                    // x starts at 0, so the margins only narrow the wrap width and do not shift
                    // the text. The baseline of line n is (n + 1) * textSize * lineSpacingExtra.
                    canvas.drawText(textString, i, 1, widthCount,
                            (lineNo + 1) * textSize * lineSpacingExtra, paint);
                    widthCount += perWordWidth;// 后面的也叠加起来了
                }
            }
            // 第一次绘制时根据行数设置控件高度
            if (isFirst) {
                isFirst = false;
                // The height is set only on the first draw, so later text with more lines keeps
                // this height. For example, 3 lines at 24 px give 3 * 24 * 1.5 = 108 px, plus 5
                // px, for 113 px.
                setHeight(((int) ((lineNo + 1) * textSize * lineSpacingExtra)) + 5);
            }
        }
    }
}
