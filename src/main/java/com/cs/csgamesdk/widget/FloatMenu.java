/*
 * Draggable floating button held in its own WindowManager overlay. onTouchEvent moves the overlay
 * during a drag and clamps it back on screen when released. It then schedules the left or right
 * Runnable to tuck half the button past the nearer edge three seconds later. A tap instead opens a
 * NewFloatMenuItem popup on the side facing the screen centre. The touch code and the delayed
 * Runnables share handler, params and isVisible, and hideFloatMenu removes the window.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.cs.csgamesdk.util.ResourceUtil;

public class FloatMenu extends ImageView {
	private WindowManager mManager;
	private WindowManager.LayoutParams params;

	/**
	 * 浮标的宽度
	 */
	private int mViewWidth;

	/**
	 * 手机的屏幕宽度
	 */
	private int mScreenWidth;

	private int mScreenHeigh;

	/**
	 * 是否自动移动到边界
	 */
	private boolean isAutoScrollToBorder = false;

	

	/**
	 * 浮标菜单的item高度
	 */
	public static final int FLAOTMENU_ITEM_HEIGHT = 66;

	/**
	 * 浮标在右侧时传给NewFloatMenuItem的菜单类型
	 */
	static final int SHOWMENU = 101;
	/**
	 * 浮标在左侧时传给NewFloatMenuItem的菜单类型
	 */
	private static final int HIDEMENU = 102;
	/**
	 * 是否正在拖动浮标的标志
	 */
	private boolean isDroping = false;

	/**
	 * 按下后是否还未开始拖动的标志
	 */
	private boolean mDown;
	/**
	 * 按下时浮标的x,y坐标
	 */
	private int initialX;
	private int initialY;

	/**
	 * 按下时屏幕上的触碰点X,Y坐标
	 */
	private float initialTouchX;
	private float initialTouchY;

	private Context mContext;

	protected FloatMenu(Context context) {
		super(context);
	}

	private int mSlop;

	private int _X;

	private int _Y;

	/**
	 * 浮标移动动画
	 */
	protected void fromAnimation(int fromXDelta, int fromYDelta, int toXDelta,
			int toYDelta) {
		TranslateAnimation tran = new TranslateAnimation(fromXDelta, toXDelta,
				fromYDelta, toYDelta);
		tran.setDuration(1000);
		tran.setFillAfter(true);
		// While this one-second slide runs, isAnimation stays true, so a touch release does not
		// schedule an edge tuck.
		tran.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isAnimation = true;

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isAnimation = false;

			}
		});

		this.setAnimation(tran);
		this.startAnimation(tran);

	}

	private boolean isAnimation = false;

	public FloatMenu(Context context, int sourceId, int X, int Y) {
		super(context);
		_X = X;
		_Y = Y;
		mContext = context;
		init(context, sourceId);

	}

	Runnable left = new Runnable() {

		@Override
		public void run() {
			if (isVisible) {
				// Tucks the button past the left edge with 20 extra pixels: a 100-pixel-wide
				// button gets x = -70, which leaves 30 pixels visible.
				params.x = -mViewWidth / 2 - 20;
				mManager.updateViewLayout(FloatMenu.this, params);
				BitmapUtil.setImageResource(mContext, FloatMenu.this, 
						ResourceUtil.getDrawableId(mContext,"cs_floatmenu_leftmain"),mScreenWidth);
			}
		}
	};
	Runnable right = new Runnable() {

		@Override
		public void run() {
			if (isVisible) {
				// Mirror of left: on a 1080-pixel screen a 100-pixel button gets x = 1050, which
				// again leaves 30 pixels showing.
				params.x = mScreenWidth - mViewWidth / 2 + 20;
				mManager.updateViewLayout(FloatMenu.this, params);
				BitmapUtil.setImageResource(mContext, FloatMenu.this, 
						ResourceUtil.getDrawableId(mContext,"cs_floatmenu_rightmain"),mScreenWidth);
			}
		}
	};

	private boolean isVisible = false;

	private Handler handler = new Handler();

	private void init(Context context, int sourceId) {
		ViewConfiguration vc = ViewConfiguration.get(context);
		mSlop = vc.getScaledTouchSlop();

		mScreenWidth = this.getResources().getDisplayMetrics().widthPixels;
		mScreenHeigh = this.getResources().getDisplayMetrics().heightPixels;

		BitmapUtil.setImageResource(context, this, sourceId,mScreenWidth);
		mManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.TOP | Gravity.LEFT;
		
		if (_X != 0) {
			params.x = _X;
		}else{
			params.x = 0;
		}
		if (_Y != 0) {
			params.y = _Y;
		}else{
			params.y = 0;
		}
		
		// A button created at x 0 tucks itself three seconds after creation; any other starting x
		// waits for the first touch release.
		if (params.x == 0) {
			isVisible = true;
			handler.postDelayed(left, 3000);
		}
		

		locations = new int[2];
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The width is known only after the first layout, so it is captured once here and
				// the listener is removed; until then mViewWidth is 0 and the edge calculations
				// treat the button as zero-wide.
				mViewWidth = getWidth();
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		setOnClickListener(new FloatMenuClickListener());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN);
		}
		mManager.addView(this, params);

	}

	public WindowManager.LayoutParams getParams() {
		return params;
	}

	public void setParams(WindowManager.LayoutParams params) {
		this.params = params;
		mManager.updateViewLayout(this, params);
	}

	private int[] locations;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isVisible = false;
			mDown = true;
			initialX = params.x;
			initialY = params.y;
			initialTouchX = event.getRawX();
			initialTouchY = event.getRawY();
			// A tucked button is pulled fully back on screen the moment it is pressed, and both
			// pending tucks are cancelled.
			if (initialX < 0) {
				params.x = 0;
				mManager.updateViewLayout(this, params);
			}

			if (initialX > mScreenWidth - mViewWidth) {
				params.x = mScreenWidth - mViewWidth;
				mManager.updateViewLayout(this, params);
			}
			handler.removeCallbacks(left);
			handler.removeCallbacks(right);

			break;
		case MotionEvent.ACTION_UP:
			BitmapUtil.setImageResource(mContext, this, ResourceUtil.getDrawableId(mContext,"cs_floatmenu_whitemain"),mScreenWidth);
			if (params.x < 0) {
				params.x = 0;
				mManager.updateViewLayout(this, params);
			}

			if (params.x > mScreenWidth - mViewWidth) {
				params.x = mScreenWidth - mViewWidth;
				mManager.updateViewLayout(this, params);
			}
			this.getLocationOnScreen(locations);

			if (!isAnimation) {

				// The release picks the tuck side by comparing the button's left edge with where a
				// centred button would sit: on a 1080-pixel screen with a 100-pixel button, x
				// below 490 tucks left and anything else tucks right.
				if (locations[0] < mScreenWidth / 2 - mViewWidth / 2) {
					isVisible = true;
					handler.postDelayed(left, 3000);
				} else {
					isVisible = true;
					handler.postDelayed(right, 3000);
				}
			}

			break;

		case MotionEvent.ACTION_MOVE:
			BitmapUtil.setImageResource(mContext, this, ResourceUtil.getDrawableId(mContext,"cs_floatmenu_redmain"), mScreenWidth);
			int curX = (int) event.getRawX();
			int curY = (int) event.getRawY();
			int deltaX = (int) (curX - initialTouchX);
			int deltaY = (int) (curY - initialTouchY);
			// Nothing moves until the travel exceeds the touch slop on either axis, so small
			// jitter during a tap does not shift the window.
			if (Math.abs(deltaX) > mSlop || Math.abs(deltaY) > mSlop) {
				if (mDown) {
					MotionEvent cancelEvent = MotionEvent.obtain(event);
					cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
					// The synthetic ACTION_CANCEL goes through this same method to super, which
					// clears the pressed state so the release of a drag is not reported as a
					// click; mDown limits it to once per press.
					onTouchEvent(cancelEvent);
					cancelEvent.recycle();
					mDown = false;
				}
				
				
				// The position follows raw screen coordinates relative to the press point; only x
				// is clamped later, on release, and y is never clamped.
				params.x = initialX + (int) (event.getRawX() - initialTouchX);
				params.y = initialY + (int) (event.getRawY() - initialTouchY);
				
				mManager.updateViewLayout(this, params);
			}
			break;
		}

		return super.onTouchEvent(event);
	}

	private class FloatMenuClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {

			v.getLocationOnScreen(locations);
			BitmapUtil.setImageResource(mContext, FloatMenu.this, 
					ResourceUtil.getDrawableId(mContext,"cs_floatmenu_redmain"),mScreenWidth);
			
			if (locations[0] < mScreenWidth / 2 - mViewWidth / 2) {
				// On the left half the popup gets HIDEMENU and is placed at offset one button
				// width, 0 from the top-left; on the right half it gets SHOWMENU and drops down
				// shifted left by five button widths and up by one button height.
				final NewFloatMenuItem mMenuItem = new NewFloatMenuItem(getContext(),HIDEMENU, v.getWidth() * 5);
				mMenuItem.showAtLocation(v, Gravity.LEFT | Gravity.TOP,v.getWidth(), 0);
			

			} else {
				NewFloatMenuItem mMenuItem = new NewFloatMenuItem(getContext(),SHOWMENU, v.getWidth() * 5);
				mMenuItem.showAsDropDown(v, -v.getWidth() * 5, -v.getHeight());
			}
		}

	}

	public void hideFloatMenu() {
		// isVisible is cleared before the overlay is removed, so tuck Runnables still pending skip
		// their layout update.
		if (mManager != null) {
			isVisible = false;
			mManager.removeView(FloatMenu.this);
		}
	}
}
