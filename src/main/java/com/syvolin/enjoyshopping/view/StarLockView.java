/*
 * Lays out four labeled target circles around the center of the view and a handle in the middle
 * that the user drags. A touch that starts on the handle begins a drag; releasing it inside a
 * target sends that target's what value to the Handler. Every touch event updates the handle
 * position and redraws, and targets are highlighted while the handle is over them. setMainHandler
 * must be called before a drop lands on a target, since the release calls sendEmptyMessage on it.
 */
package com.syvolin.enjoyshopping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvolin.enjoyshopping.R;

/**
 * 滑动解锁：把中间的圆点拖到四周的一个目标上松手，就把这个目标的消息（what）发给设置的 Handler。
 * 右 0：右滑赚积分；上 1：看广告；左 3：解锁；下 4：赚积分并进入首页
 */
public class StarLockView extends View {
	/**
	 * Index i places a target at i times 90 degrees, so the order is right, up, left and down; the
	 * value sent is the entry here, not the index (left sends 3, down sends 4).
	 */
	private static final int[] TARGETS = { 0, 1, 3, 4 };
	private static final int[] LABELS = { R.string.lock_target_integral, R.string.lock_target_advert,
			R.string.lock_target_unlock, R.string.lock_target_home };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Handler mainHandler;
	private boolean dragging;
	private float handleX;
	private float handleY;

	public StarLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setMainHandler(Handler handler) {
		mainHandler = handler;
	}

	/** 目标和圆点的半径 */
	private float radius() {
		// For example, a 400 by 600 view gives radius 50, which puts each target center 150 px
		// from the view center.
		return Math.min(getWidth(), getHeight()) / 8f;
	}

	/** 第 i 个目标的圆心：从右边起逆时针每 90 度一个 */
	private float targetX(int i) {
		return getWidth() / 2f + (float) Math.cos(i * Math.PI / 2) * 3 * radius();
	}

	private float targetY(int i) {
		// y is subtracted because screen y grows downward, so i = 1 lands above the center.
		return getHeight() / 2f - (float) Math.sin(i * Math.PI / 2) * 3 * radius();
	}

	/** 圆点所在的目标，不在目标上时为 -1 */
	private int hit() {
		for (int i = 0; i < TARGETS.length; i++) {
			// The handle counts as over a target when its center is within one radius of the
			// target's center.
			if (Math.hypot(handleX - targetX(i), handleY - targetY(i)) < radius()) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = radius();
		int hit = dragging ? hit() : -1;
		paint.setTextSize(r / 2);
		for (int i = 0; i < TARGETS.length; i++) {
			paint.setColor(getResources().getColor(i == hit ? R.color.lock_target_hit : R.color.lock_target));
			canvas.drawCircle(targetX(i), targetY(i), r, paint);
			paint.setColor(getResources().getColor(R.color.white));
			// The r / 6 offset moves the baseline down so the label sits roughly centered in the
			// circle.
			canvas.drawText(getContext().getString(LABELS[i]), targetX(i), targetY(i) + r / 6, paint);
		}
		paint.setColor(getResources().getColor(dragging ? R.color.lock_handle_pressed : R.color.lock_handle));
		// The handle is drawn at 0.8 of the target radius, following the finger while dragging and
		// back at the center otherwise.
		canvas.drawCircle(dragging ? handleX : getWidth() / 2f, dragging ? handleY : getHeight() / 2f, r * 0.8f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		handleX = event.getX();
		handleY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A drag starts only if the press lands within one radius of the center; presses
			// elsewhere are tracked but never send a message.
			dragging = Math.hypot(handleX - getWidth() / 2f, handleY - getHeight() / 2f) < radius();
			break;
		case MotionEvent.ACTION_UP:
			int hit = hit();
			if (dragging && hit >= 0) {
				mainHandler.sendEmptyMessage(TARGETS[hit]);
			}
			dragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		// Moves only update the handle position set above before the redraw.
		default:
			break;
		}
		invalidate();
		// Always consuming the event keeps the rest of the gesture, including moves and the
		// release, coming to this view.
		return true;
	}
}
