/*
 * Text view that shrinks its font one pixel at a time until the whole text, measured as one line,
 * fits inside the view's padded width, stopping near a minimum size. onTextChanged restores the
 * original size and clears sizeFitted, and the next onDraw measures again and applies the shrunk
 * size before drawing.
 */
package com.cms.plugin.permissions.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.cms.plugin.permissions.ViewStyleables;
import com.common.utils.ScreenUtil;

public class AutoFitTextView extends TypefacedTextView {
  private boolean sizeFitted = false;
  private float originalTextSize = -1;
  private Paint measurePaint;
  private float minTextSize;
  private float currentTextSize;
  
  public AutoFitTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Size after the XML attributes are applied; each text change resets to it, so a shorter new
    // text can grow back.
    originalTextSize = getTextSize();
    // Index 0 of this styleable is the minimum size, read in pixels.
    TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, ViewStyleables.AUTO_FIT_TEXT_VIEW, 0, 0);
    try {
      // default min text size is 9dp
      minTextSize = ta.getDimension(0, ScreenUtil.dipToPx(context, 9f));
    } finally {
      ta.recycle();
    }
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    sizeFitted = false;

    // onTextChanged can run inside super's constructor, before field initializers, while this
    // field is still 0, so the check skips the reset then.
    if (originalTextSize > 0) {
      setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
    }

    super.onTextChanged(text, start, lengthBefore, lengthAfter);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (!sizeFitted) {
        String text = getText().toString();

        int containerWidth = getWidth();
        
        // shrink the text size until the text fits the available width
        if(containerWidth > 0){
          measurePaint = new Paint();
          measurePaint.set(getPaint());
          containerWidth = containerWidth - getPaddingLeft() - getPaddingRight();
          float charWidth[] = new float[text.length()];
          int textWidth = 0;
          
          final Rect bounds = new Rect();
          measurePaint.getTextBounds(text, 0, text.length(), bounds);
          textWidth = bounds.width();
          
          currentTextSize = getTextSize();
          while(textWidth >= containerWidth) {
            // Set only when shrinking is needed; text that already fits leaves it false, so it is
            // measured again on the next draw.
            sizeFitted = true;
            
            // With minTextSize 9 and text still too wide, the check passes at 9, the size drops to
            // 8, and the next pass breaks, ending at 8.
            if(currentTextSize < minTextSize) {
                break;            
            }
            
            currentTextSize--;
            measurePaint.setTextSize(currentTextSize);
            // getTextBounds gives only the first width; later widths sum per-character widths,
            // each addition truncated into the int textWidth.
            int count = measurePaint.getTextWidths(text, charWidth);
            
            textWidth = 0;
            for(int i=0; i<count; i++) {
                textWidth += charWidth[i];
            }
          }
          
          setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
        }
    }

    super.onDraw(canvas);
  }

}
