/*
 * Keeps a content view clear of the soft keyboard by padding its bottom by the keyboard's height,
 * which is measured on each global layout of the activity's decor view. register must be called
 * before the listener has any effect. unregister removes that same listener instance and switches
 * the window back to pan mode.
 */
package com.telbetix.hs.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class KeyBoardUtil {
	private Activity activity;
	private View decorView;
	private View contentView;

	// Pads the content view's bottom by the height covered by the soft keyboard
	private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			Rect rect = new Rect();
			decorView.getWindowVisibleDisplayFrame(rect);
			int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
			// Screen height minus the bottom of the visible frame: with a 1920-pixel screen and a
			// visible frame ending at 1200, the padding becomes 720.
			int keyBoardHeight = screenHeight - rect.bottom;
			if (keyBoardHeight != 0) {
				// setPadding triggers another layout pass and therefore another callback, and
				// comparing first stops this from repeating once the padding matches. Left, top
				// and right padding are always reset to 0.
				if (contentView.getPaddingBottom() != keyBoardHeight) {
					contentView.setPadding(0, 0, 0, keyBoardHeight);
				}
			} else {
				if (contentView.getPaddingBottom() != 0) {
					contentView.setPadding(0, 0, 0, 0);
				}
			}
		}
	};

	public KeyBoardUtil(Activity activity, View contentView) {
		this.activity = activity;
		this.decorView = activity.getWindow().getDecorView();
		this.contentView = contentView;
	}

	public void register() {
		// ADJUST_RESIZE lets the visible frame shrink when the keyboard opens, which is what the
		// listener measures.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
		}
	}

	public void unregister() {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
		}
	}
}
