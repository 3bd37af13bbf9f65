/*
 * ImageView that shows a loading image and spins it while visible. When made invisible or gone, it
 * drops the image and stops spinning. The rotation is loaded once from an animation resource when
 * the view is constructed.
 */
package com.brasaren.leying.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brasaren.leying.R;
import com.brasaren.leying.utils.MemoryUtils;

public class RotateImageView extends ImageView{

	private Animation anim;
	public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RotateImageView(Context context) {
		super(context);
		init();		
	}

	private void init() {
		anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
	}
	
	public void doAnimation() {
		if (anim != null)
			startAnimation(anim);
	}
	@Override
	public void setVisibility(int visibility) {
		// Any value other than VISIBLE, whether INVISIBLE or GONE, takes the else branch and
		// releases the drawable.
		if (visibility == View.VISIBLE) {
			setImageBitmap(MemoryUtils.loadBitmap(getContext(), R.drawable.loading));
			doAnimation();
		} else {
			setImageDrawable(null);
			stopAnimation();
		}
		// Called last, so the image and animation are already set up when the new visibility
		// applies.
		super.setVisibility(visibility);
	}
	public void stopAnimation() {
		clearAnimation();
	}

}
