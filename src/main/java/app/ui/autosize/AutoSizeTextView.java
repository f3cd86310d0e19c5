package app.ui.autosize;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.jh.mtxxl.vivo.R;

import app.util.strings.StringDecoder2;
import app.util.strings.StringDecoder;
import app.asset.loader.LogHelper;
import app.toast.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {
	
	//最小的字号
	private float minTextSize = 4;
	
	//最大的字号
	private float maxTextSize = 10;
	
	//实际的宽度
	private int availableWidth;
	
	//边距
	private float margin = 6;

	public AutoSizeTextView(final Context context) {
		this(context,null);
		init(context, null);
	}
	
	public AutoSizeTextView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
		init(context, attrs);
	}
	
	public AutoSizeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(final Context context, final AttributeSet attrs){
		minTextSize = DensityUtil.dpToPx(context,8.0f);
		maxTextSize = DensityUtil.dpToPx(context,14.0f);
		margin = DensityUtil.dpToPx(context,6.0f);
		if (attrs != null) {
			TypedArray afa = context.obtainStyledAttributes(attrs, new int[]{R.attr.yki, R.attr.tox, R.attr.chb});
			minTextSize = afa.getDimension(2,minTextSize);
			maxTextSize = afa.getDimension(1,maxTextSize);
			margin = afa.getDimension(0,margin);
			afa.recycle();
		}
	}
	
	//测量text的宽度（各字符宽度向上取整后求和）
	public int measureTextWidth(final Paint pPaint, final String pText) {
		if (pText != null && pText.length() > 0) {
			final int length = pText.length();
			final float[] widths = new float[length];
			pPaint.getTextWidths(pText, widths);
			int w = 0;
			for (int i = 0; i < length; i++) {
				w += (int) Math.ceil(widths[i]);
			}
			return w;
		} else {
			return 0;
		}
	}
	
	public float getmMargin() {
		return margin;
	}
	
	public float getmMaxTextSize() {
		return maxTextSize;
	}
	
	public float getmMinTextSize() {
		return minTextSize;
	}

	@Override
    public void onDraw(Canvas canvas) {
		final float mTextSize;
		mTextSize = getTextSize();
		
		final float textWidth = measureTextWidth(getPaint(), getText().toString());
		float size;
		if (textWidth > availableWidth) {
			//按比例缩小
			size = availableWidth / (textWidth / mTextSize);
		} else {
			size = mTextSize;
		}
		if (size < minTextSize) {
			size = minTextSize;
		}
		if (size > maxTextSize) {
			size = maxTextSize;
		}
		LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 81), StringDecoder2.decode(new byte[]{},
				183) + size);
		LogHelper.debugMessage(StringDecoder2.decode(new byte[]{},
				167), StringDecoder.decode(new byte[]{},
				7) + maxTextSize);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		super.onDraw(canvas);
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		availableWidth =  (int) (MeasureSpec.getSize(widthMeasureSpec) - margin);
	}
	
	public void setmMargin(final float mMargin) {
		this.margin = mMargin;
	}
	
	public void setmMaxTextSize(final float mMaxTextSize) {
		this.maxTextSize = mMaxTextSize;
	}
	
	public void setmMinTextSize(final float mMinTextSize) {
		this.minTextSize = mMinTextSize;
	}
}
