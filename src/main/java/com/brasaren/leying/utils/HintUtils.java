package com.brasaren.leying.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brasaren.leying.R;
import com.brasaren.leying.utils.http.HttpException;

/**
 * 提示视图：加载中、无网络、加载失败、无数据，盖在内容区域上。
 * <p>
 * States: 0 hidden (the content shows), 1 no network, 2 loading failed, 3 loading; the empty state
 * takes its own picture and text. The view given is either a hint_layout itself or a container
 * (a FrameLayout over the content) into which hint_layout is added on top.
 */
public class HintUtils {

	/**
	 * Told of a click on the hint while it shows no network, a failure or no data.
	 */
	public interface OnHintClickListener {
		void onHintClick(View v);
	}

	private final View hintView;
	private final View progress;
	private final ImageView image;
	private final TextView text;
	private final OnHintClickListener listener;

	public HintUtils(View view) {
		this(view, null);
	}

	public HintUtils(View view, OnHintClickListener listener) {
		// A view without no_result_text must be a ViewGroup, or the cast below fails.
		if (view.findViewById(R.id.no_result_text) == null) {
			View hint = View.inflate(view.getContext(), R.layout.hint_layout, null);
			((ViewGroup) view).addView(hint, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// From here on the added hint, not the container, is what shows and hides.
			view = hint;
		}
		hintView = view;
		progress = view.findViewById(R.id.list_footer_load_progress);
		image = (ImageView) view.findViewById(R.id.no_result_image);
		text = (TextView) view.findViewById(R.id.no_result_text);
		this.listener = listener;
	}

	/**
	 * 1 for a request that failed for want of a network, 2 for any other failure.
	 */
	public static int getErrorType(HttpException e) {
		return e.getErrorType() == HttpException.TYPE_NETWORK_ERROR ? 1 : 2;
	}

	public static int getHintType(HttpException e) {
		return getErrorType(e);
	}

	public static int getErrorHint(HttpException e) {
		return getErrorType(e);
	}

	private static int errorText(int type) {
		// Any type but 1 gives the failure text, including 0 and 3.
		return type == 1 ? R.string.hint_no_network : R.string.hint_load_failed;
	}

	/**
	 * Shows state 0 to 3. With a listener, a click on the no-network or failure hint reaches it.
	 */
	public void setState(int state) {
		// Any state but 0 shows the hint; a value past 3 shows it with neither progress nor text.
		hintView.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
		progress.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
		// The empty-state picture is hidden here, so a setState call is enough to leave showEmpty.
		image.setVisibility(View.GONE);
		boolean error = state == 1 || state == 2;
		text.setVisibility(error ? View.VISIBLE : View.GONE);
		if (error) {
			text.setText(errorText(state));
			// The click listener is never cleared, so once set it stays through loading and hidden
			// states.
			if (listener != null) {
				// Each call sets a new dispatcher, replacing the one before.
				hintView.setOnClickListener(new HintClickDispatcher(this, listener));
			}
		}
	}

	public void showState(int state) {
		setState(state);
	}

	public void showHint(int state) {
		setState(state);
	}

	public void show(int state) {
		setState(state);
	}

	public void setHint(int state) {
		setState(state);
	}

	public void setHintType(int state) {
		setState(state);
	}

	/**
	 * No data: the picture and the text given. With a listener, a click on it reaches it.
	 */
	public void showEmpty(int imageResId, int textResId) {
		hintView.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
		image.setVisibility(View.VISIBLE);
		image.setImageResource(imageResId);
		text.setVisibility(View.VISIBLE);
		text.setText(textResId);
		if (listener != null) {
			hintView.setOnClickListener(new HintClickDispatcher(this, listener));
		}
	}

	public void showEmptyHint(int imageResId, int textResId) {
		showEmpty(imageResId, textResId);
	}

	/**
	 * Tells of error 1 (no network) or 2 (failure) in a toast, leaving the hint as it is; for
	 * pages that keep their data on screen.
	 */
	public void showErrorToast(int type) {
		// The toast uses the hint's context, so it works even while the hint is hidden.
		Toast.makeText(hintView.getContext(), errorText(type), Toast.LENGTH_SHORT).show();
	}

	public void showError(int type) {
		showErrorToast(type);
	}

	public void showPrompt(int type) {
		showErrorToast(type);
	}

	public void showErrorTip(int type) {
		showErrorToast(type);
	}

	public void showHintToast(int type) {
		showErrorToast(type);
	}

	public void toastHint(int type) {
		showErrorToast(type);
	}

	/**
	 * The whole hint, which callers also use as the list's empty view and as the retry target.
	 */
	public View getHintView() {
		return hintView;
	}

	public View getView() {
		return hintView;
	}

	public View getRetryView() {
		return hintView;
	}

	public View getStateView() {
		return hintView;
	}
}
