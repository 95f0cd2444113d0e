/*
 * A full-window guide overlay. dispatchDraw dims the whole layer except a rounded hole around the
 * target, then draws the guide image and button above it. The Builder wires the button listener
 * and adds the layer to the decor view, and hide() removes it. A global layout listener repaints
 * on each relayout, so the hole follows the target.
 */
package norrira.com.cn.publicweather_py.widget.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import norrira.com.cn.publicweather_py.widget.showcaseview.targets.Target;

/**
 * 新手引导：盖在整个窗口上的一层，除目标区域外都变暗；显示本步的说明图和一个按钮，点按钮交给调用者的监听。
 * 说明图默认在目标区域下方（放不下时在上方），按钮默认在底部居中。
 */
public class ShowcaseView extends RelativeLayout {
	private final ImageView showCaseImg;
	private final ImageView endButton;
	private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path dimPath = new Path();
	private final float density;
	private Target target = Target.NONE;
	/**
	 * Once this is true, dispatchDraw stops moving the image next to the hole.
	 */
	private boolean imgPositionSet;

	private ShowcaseView(Context context) {
		super(context);
		density = getResources().getDisplayMetrics().density;
		// ViewGroups set will-not-draw by default; clearing it keeps this layer in the normal draw
		// pass.
		setWillNotDraw(false);
		// Black at alpha 0xB4, about 70% opaque.
		dimPaint.setColor(0xB4000000);
		// With even-odd fill, the hole added inside the full rectangle stays unpainted.
		dimPath.setFillType(Path.FillType.EVEN_ODD);

		showCaseImg = new ImageView(context);
		RelativeLayout.LayoutParams imgLps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imgLps.addRule(RelativeLayout.CENTER_HORIZONTAL);
		addView(showCaseImg, imgLps);

		endButton = new ImageView(context);
		RelativeLayout.LayoutParams btnLps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		btnLps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btnLps.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The button stays bottom-centre, 48dp up, until setButtonPosition replaces its params.
		btnLps.bottomMargin = (int) (48 * density);
		addView(endButton, btnLps);
	}

	public static class Builder {
		private final Activity activity;
		private final ShowcaseView showcaseView;

		public Builder(Activity activity) {
			this.activity = activity;
			showcaseView = new ShowcaseView(activity);
		}

		public Builder setTarget(Target target) {
			showcaseView.setTarget(target);
			return this;
		}

		/** 按钮的点击监听 */
		public Builder setOnClickListener(View.OnClickListener listener) {
			showcaseView.endButton.setOnClickListener(listener);
			return this;
		}

		/** 加到 activity 窗口的最上层并返回 */
		public ShowcaseView build() {
			((ViewGroup) activity.getWindow().getDecorView()).addView(showcaseView,
					new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			return showcaseView;
		}
	}

	public void setTarget(Target target) {
		// null is stored as NONE, so getHole can always call target.
		this.target = target == null ? Target.NONE : target;
		invalidate();
	}

	/** 换一个目标区域（不做动画） */
	public void setShowcase(Target target, boolean animate) {
		// animate is ignored.
		setTarget(target);
	}

	/** 本步的说明图 */
	public void setShowCaseimgSrc(int resId) {
		showCaseImg.setImageResource(resId);
	}

	/** 按钮的图 */
	public void setmEndButtonimgSrc(int resId) {
		endButton.setImageResource(resId);
	}

	public void setButtonPosition(RelativeLayout.LayoutParams lps) {
		endButton.setLayoutParams(lps);
	}

	/** 说明图改放在给定位置，不再跟随目标区域 */
	public void setShowCastImgPosition(RelativeLayout.LayoutParams lps) {
		imgPositionSet = true;
		// Clearing translations left by placeImageBy lets the layout params alone set the
		// position.
		showCaseImg.setTranslationX(0);
		showCaseImg.setTranslationY(0);
		showCaseImg.setLayoutParams(lps);
	}

	public void hide() {
		setVisibility(View.GONE);
		// Removal detaches the view, and that unregisters the layout listener.
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// 目标控件布局变化时重画
		getViewTreeObserver().addOnGlobalLayoutListener(relayoutListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeGlobalOnLayoutListener(relayoutListener);
		super.onDetachedFromWindow();
	}

	private final ViewTreeObserver.OnGlobalLayoutListener relayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			invalidate();
		}
	};

	/** 目标区域在本层中的位置，四周留 8dp；没有目标时为 null */
	private RectF getHole() {
		Rect bounds = target.getBounds();
		if (bounds == null) {
			return null;
		}
		int[] location = new int[2];
		getLocationInWindow(location);
		RectF hole = new RectF(bounds);
		// Converts window coordinates to layer coordinates, then a negative inset grows each side
		// by 8dp. For a layer at (0,0) at density 2, bounds (100,200,300,260) become
		// (84,184,316,276).
		hole.offset(-location[0], -location[1]);
		hole.inset(-8 * density, -8 * density);
		return hole;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		RectF hole = getHole();
		dimPath.reset();
		dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		if (hole != null) {
			dimPath.addRoundRect(hole, 12 * density, 12 * density, Path.Direction.CW);
			if (!imgPositionSet) {
				placeImageBy(hole);
			}
		}
		// The dim is drawn before the children, so the image and button aren't dimmed.
		canvas.drawPath(dimPath, dimPaint);
		super.dispatchDraw(canvas);
	}

	private void placeImageBy(RectF hole) {
		int w = showCaseImg.getWidth(), h = showCaseImg.getHeight();
		float gap = 8 * density;
		// Goes below the hole with an 8dp gap if it fits, otherwise above it, clamped at 0. For
		// example, hole bottom 276, gap 16 and image height 300 in a 1920-high layer give top 292.
		float top = hole.bottom + gap + h <= getHeight() ? hole.bottom + gap : Math.max(0, hole.top - gap - h);
		float left = Math.max(0, Math.min(getWidth() - w, hole.centerX() - w / 2f));
		// Translation is relative to where RelativeLayout laid the image out, so only the
		// difference is applied.
		showCaseImg.setTranslationX(left - showCaseImg.getLeft());
		showCaseImg.setTranslationY(top - showCaseImg.getTop());
	}

	/** 引导显示时，下面的界面不接收触摸 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch that reaches the layer itself.
		return true;
	}
}
