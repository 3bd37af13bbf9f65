/*
 * Builds a black title bar whose child views are made lazily: each init method creates its
 * TextView or ImageView on the first call, adds it to this RelativeLayout and keeps it in a field,
 * and later calls only change its text, icon and visibility. The setters and the hide and show
 * methods act on those same fields and mostly do nothing while a view is still null, so callers
 * run the matching init method first. The middle area takes one of two forms: a single
 * right-aligned middle button, or a full-size container from initMiddleLayout holding two tabs on
 * either side of a centered divider. All placement relies on RelativeLayout rules and the view ids
 * set here.
 */
package com.brasaren.leying.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.StringUtils;

public class TitlebarMenu extends RelativeLayout {
	
	/**
	 * Saved in init and used for every view creation and resource lookup, so both constructors set
	 * it before any init method can run.
	 */
	private Context context;
	
	/**
	 * Each view field stays null until its init method runs, so every getter below can return
	 * null.
	 */
	private TextView mBtnLeftBtn;
	private TextView    mBtnMiddleBtn;
	private TextView    mBtnRightBtn;
	private TextView mTvTitle;
	
	private ImageView mIvleftBtn;
	
	/**
	 * Created by initMiddleLayout; initMiddleTabBtn adds views into it, so it must be non-null
	 * before that call.
	 */
	RelativeLayout mMiddleLayout;
	/**
	 * Created once by initMiddleTabBtn and placed on either side of tabMiddleLineView.
	 */
	TextView tabLeftView;
	TextView tabRightView;
	TextView tabMiddleLineView;
	
	 /**
	  * Passed as the value of verb rules such as CENTER_VERTICAL; RelativeLayout reads -1, its
	  * TRUE constant, as turning the rule on, so this is not a view id.
	  */
	 static final int DEFAULT_TITLE_ID = -1;
	// ////////////// Constructor /////////////
	public TitlebarMenu(Context context) {
		super(context);
		init(context, null);
	}

	public TitlebarMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	
	/**
	 * Fills the parent and paints base_black; no child views exist yet, and attrs is not read.
	 */
	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		setLayoutParams(params);
		this.setBackgroundColor(getResources().getColor(R.color.base_black));
	}

	
	public TextView getLeftBtn() {
		return mBtnLeftBtn;
	}
	
	public ImageView getLeftImageView(){
		return mIvleftBtn;
	}
	
	public TextView getMiddleBtn() {
		return mBtnMiddleBtn;
	}
	
	/**
	 * mBtnRightBtn can be null
	 */
	public TextView getRightBtn() {
		return mBtnRightBtn;
	}
	
	public TextView getTitleView() {
		return mTvTitle;
	}
	
	/**
	 * INVISIBLE keeps the button's space in the layout, unlike GONE; initMiddleBtn and
	 * showMiddletView make it visible again.
	 */
	public void hideMiddletView(){
		if(mBtnMiddleBtn != null){
			mBtnMiddleBtn.setVisibility(View.INVISIBLE);
		}
	}
	public void hideRightView() {
		if (mBtnRightBtn != null) {
			mBtnRightBtn.setVisibility(View.INVISIBLE);
		}
	}
	
	public void initLeftBtn(int resId){
		// Icon-only form: the null text sends the call down the blank-text branch.
		initLeftBtn(resId, (String) null);
	}
	
	public void initLeftBtn(int resId, int textId){
		// textId must name a string resource; getString throws Resources.NotFoundException if it
		// does not.
		initLeftBtn(resId, context.getString(textId));
	}
	
	public void initLeftBtn(int resId,String text){
		// Built once; later calls reuse this view and change only text and icon, so size, margin
		// and color set here stay fixed from the first call.
		if (mBtnLeftBtn == null) {
			mBtnLeftBtn = new TextView(context);		
			LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT);
			
			params.leftMargin = CommonUtils.dpToPx(context, 10);
			mBtnLeftBtn.setMinWidth(CommonUtils.dpToPx(context, 48));
			params.addRule(RelativeLayout.CENTER_VERTICAL, DEFAULT_TITLE_ID);
			mBtnLeftBtn.setGravity(Gravity.CENTER);
			// A ColorStateList lets the text color follow view state such as pressed, unlike the
			// single colors used by the middle views and the title.
			ColorStateList colorStateList = context.getResources().getColorStateList(R.color.title_btn_text);
			mBtnLeftBtn.setTextColor(colorStateList);
			mBtnLeftBtn.setTextSize(14);
			mBtnLeftBtn.setLayoutParams(params);
			mBtnLeftBtn.setId(R.id.left_button_id);
			mBtnLeftBtn.setLayoutParams(params);
			int padding = 2;
			mBtnLeftBtn.setPadding(0, padding, padding, padding);

			addView(mBtnLeftBtn);
		}
		// With text, the icon keeps its intrinsic minimum size and sits left of the text with
		// space_5 between them; with no text it is scaled into a space_16 square.
		if(!StringUtils.isBlank(text)){
			mBtnLeftBtn.setText(text);
			if(resId != 0){
				Drawable icon = getResources().getDrawable(resId);
				icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
				mBtnLeftBtn.setCompoundDrawables(icon, null, null, null);
				int paddingDp = context.getResources().getDimensionPixelSize(R.dimen.space_5);
				mBtnLeftBtn.setCompoundDrawablePadding(paddingDp);
			}
		}else{
			if(resId != 0){
				Drawable icon = getResources().getDrawable(resId);
				int iconDimension = context.getResources().getDimensionPixelSize(R.dimen.space_16);
				icon.setBounds(0, 0, iconDimension, iconDimension);
				mBtnLeftBtn.setCompoundDrawables(icon, null, null, null);
			}else{
				// No text and no icon: background and drawables are cleared, leaving a tap target
				// at least 48 wide.
				mBtnLeftBtn.setBackgroundResource(0);
				mBtnLeftBtn.setCompoundDrawables(null, null, null, null);
			}
		}

	}
	
	
	/**
	 * Separate from the left TextView; both get CENTER_VERTICAL and no horizontal rule, so both
	 * sit at the left edge of the bar.
	 */
	public void initLeftImgView(int imgResId){
		if (mIvleftBtn == null) {
			mIvleftBtn = new ImageView(context);
			int dimension = context.getResources().getDimensionPixelOffset(R.dimen.title_back_size);
			LayoutParams params = new RelativeLayout.LayoutParams(dimension,dimension);
			params.addRule(RelativeLayout.CENTER_VERTICAL, DEFAULT_TITLE_ID);
			mIvleftBtn.setLayoutParams(params);
			mIvleftBtn.setId(R.id.left_imageview_button_id);
			mIvleftBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addView(mIvleftBtn);
		}
		// Runs on every call, so a repeat call only swaps the image.
		mIvleftBtn.setImageResource(imgResId);
	}
	
	public void initMiddleBtn(int resId) {
		initMiddleBtn(resId, (String)null);
	}

	public void initMiddleBtn(int resId, int textId) {
		initMiddleBtn(resId, context.getString(textId));
	}
	
	public void initMiddleBtn(int resId, String text) {
		initMiddleBtn(resId, text, 0);
	}
	
	/**
	 * rightMargin is applied only when the view is created; on later calls it is logged but
	 * ignored, and the existing button is shown again instead.
	 */
	public void initMiddleBtn(int resId, String text, int rightMargin) {
		if (mBtnMiddleBtn == null) {
			mBtnMiddleBtn = new TextView(context);
			LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT);
			// Aligned to the parent's right edge like the right button, so its horizontal place
			// comes from rightMargin alone, e.g. initMiddleBtnWithMargin(icon, 50) offsets it by
			// 50 passed through dpToPx.
			params.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_VERTICAL, DEFAULT_TITLE_ID);
			Log.e("mid", "------------------------------------------ if marginRight = " + rightMargin);
			params.rightMargin = CommonUtils.dpToPx(context, rightMargin);
			mBtnMiddleBtn.setGravity(Gravity.CENTER);
			mBtnMiddleBtn.setMinWidth(CommonUtils.dpToPx(context, 48));
			mBtnMiddleBtn.setTextColor(getResources().getColor(R.color.text_gray_light1));
			mBtnMiddleBtn.setTextSize(16);
			mBtnMiddleBtn.setId(R.id.middle_btn);
			mBtnMiddleBtn.setLayoutParams(params);
			int padding = 2;
			mBtnMiddleBtn.setPadding(0, padding, padding, padding);
			if (mBtnMiddleBtn.getParent() == null) {
				addView(mBtnMiddleBtn);
			}
		}else{
			showMiddletView();
		}
		
		// With text, the icon is shrunk to two thirds of its minimum size in integer math, e.g. 48
		// becomes 32 and 50 becomes 100 / 3 = 33, and sits left of the text; with no text the text
		// is cleared and the icon fills a space_25 square on the right.
		if(!StringUtils.isBlank(text)){
			mBtnMiddleBtn.setText(text);
			if(resId != 0){
				Drawable icon = getResources().getDrawable(resId);
				icon.setBounds(0, 0, icon.getMinimumWidth() * 2 / 3, icon.getMinimumHeight() * 2 / 3);
				mBtnMiddleBtn.setCompoundDrawables(icon, null, null, null);
				int paddingDp = context.getResources().getDimensionPixelSize(R.dimen.space_5);
				mBtnMiddleBtn.setCompoundDrawablePadding(paddingDp);
			}else{
				mBtnMiddleBtn.setBackgroundResource(0);
			}
		}else{
			mBtnMiddleBtn.setText(null);
			if(resId != 0){
				Drawable icon = getResources().getDrawable(resId);
				int iconDimension = context.getResources().getDimensionPixelSize(R.dimen.space_25);
				icon.setBounds(0, 0, iconDimension, iconDimension);
				mBtnMiddleBtn.setCompoundDrawables(null, null, icon, null);
			}else{
				mBtnMiddleBtn.setBackgroundResource(0);
				mBtnMiddleBtn.setCompoundDrawables(null, null, null, null);
			}
		}
	}
	
	public void initMiddleBtnWithMargin(int resId, int rightMargin) {
		initMiddleBtn(resId, null, rightMargin);
	}
	
	/**
	 * 添加一个铺满title bar的中间容器，并初始化其中的左右tab按钮。
	 */
	public void initMiddleLayout() {
		// A new container is made on every call, but the tab views are created only while their
		// fields are null, so they end up in the first container alone.
		mMiddleLayout = new RelativeLayout(context);
		LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);		
		params.addRule(RelativeLayout.CENTER_IN_PARENT,TRUE);
		mMiddleLayout.setLayoutParams(params);
		addView(mMiddleLayout);
		initMiddleTabBtn();

	}

	/**
	 * 初始化中间容器的leftview和rightview
	 */
	public void initMiddleTabBtn(){
		
		//为了tab中间那根线，在leftview和righview中间，为两边的按钮位置自适应做准备，因为还没有左右按钮的TextView的实例
		if(tabMiddleLineView == null){
			// The divider is centered and given an id so the tabs can anchor LEFT_OF and RIGHT_OF
			// it; those ids resolve among mMiddleLayout's children, which is why all three share
			// that parent.
			tabMiddleLineView = new TextView(context);
			LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT,TRUE);
			tabMiddleLineView.setId(R.id.middle_view_line_btn_id);
			int padding = 2;
			tabMiddleLineView.setPadding(0, padding, padding, padding);
			tabMiddleLineView.setBackgroundResource(R.drawable.tab_middle_line);
			tabMiddleLineView.setLayoutParams(params);
			mMiddleLayout.addView(tabMiddleLineView);
		}
		
		if(tabLeftView == null){
			tabLeftView = new TextView(context);
			LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// 10 of right margin separates the left tab from the divider; the right tab mirrors
			// this with a left margin, keeping the pair symmetric around the center.
			params.rightMargin = CommonUtils.dpToPx(context, 10);
			params.addRule(RelativeLayout.LEFT_OF, R.id.middle_view_line_btn_id);
			tabLeftView.setMinWidth(CommonUtils.dpToPx(context, 48));
			params.addRule(RelativeLayout.CENTER_VERTICAL, DEFAULT_TITLE_ID);
			tabLeftView.setGravity(Gravity.CENTER);
			tabLeftView.setTextColor(context.getResources().getColor(R.color.text_gray_light1));
			tabLeftView.setTextSize(16);
			tabLeftView.setLayoutParams(params);
			tabLeftView.setId(R.id.middle_view_left_btn_id);
			int padding = 2;
			tabLeftView.setPadding(0, padding, padding, padding);
			mMiddleLayout.addView(tabLeftView);
		}
		
		if(tabRightView == null){
			tabRightView = new TextView(context);
			LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.leftMargin = CommonUtils.dpToPx(context, 10);
			params.addRule(RelativeLayout.RIGHT_OF, R.id.middle_view_line_btn_id);
			tabRightView.setMinWidth(CommonUtils.dpToPx(context, 48));
			params.addRule(RelativeLayout.CENTER_VERTICAL, DEFAULT_TITLE_ID);
			tabRightView.setGravity(Gravity.CENTER);
			tabRightView.setTextColor(getResources().getColor(R.color.text_gray_light1));
			tabRightView.setTextSize(16);
			tabRightView.setLayoutParams(params);
			tabRightView.setId(R.id.middle_view_right_btn_id);
			int padding = 2;
			// Unlike the other views, this tab gets padding 2 on all four sides.
			tabRightView.setPadding(padding, padding, padding, padding);
			
			mMiddleLayout.addView(tabRightView);
		}
		
	}
	

	public void initRightBtn(int resId){
		initRightBtn(resId, (String) null);
	}
	
	public void initRightBtn(int resId,int textId){
		initRightBtn(resId, context.getString(textId));
	}
	
	
	public void initRightBtn(int resId,String text){
		// Same lazy creation as the left button; when the view already exists, showRightView
		// undoes an earlier hideRightView.
		if (mBtnRightBtn == null) {
			mBtnRightBtn = new TextView(context);
			LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT);
			params.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_VERTICAL, DEFAULT_TITLE_ID);
			
			params.rightMargin = CommonUtils.dpToPx(context, 10);
			mBtnRightBtn.setGravity(Gravity.CENTER);
			mBtnRightBtn.setMinWidth(CommonUtils.dpToPx(context, 48));
			
			ColorStateList colorStateList = context.getResources().getColorStateList(R.color.title_btn_text);
			mBtnRightBtn.setTextColor(colorStateList);
			
			mBtnRightBtn.setTextSize(14);
			mBtnRightBtn.setId(R.id.right_button_id);
			mBtnRightBtn.setLayoutParams(params);
			int padding = 2; 
			mBtnRightBtn.setPadding(0, padding, padding, padding);
			mBtnRightBtn.setClickable(true);
			addView(mBtnRightBtn);
		}else{
			showRightView();
		}
		
		// Text with icon: icon at intrinsic size left of the text, space_5 apart. Text without
		// icon: drawables cleared. No text: text cleared and icon put on the right in a space_25
		// square with space_10 padding.
		if(!StringUtils.isBlank(text)){
			mBtnRightBtn.setText(text);
			if(resId != 0){
				Drawable icon = getResources().getDrawable(resId);
				icon.setBounds(0, 0, icon.getMinimumWidth(),icon.getMinimumHeight());
				mBtnRightBtn.setCompoundDrawables(icon, null, null, null);

				int paddingDp = context.getResources().getDimensionPixelSize(R.dimen.space_5);
				mBtnRightBtn.setCompoundDrawablePadding(paddingDp);
			}else{
				mBtnRightBtn.setBackgroundResource(0);
				mBtnRightBtn.setCompoundDrawables(null, null, null, null);
			}
		}else{
			mBtnRightBtn.setText(null);
			if(resId != 0){
				Drawable icon = getResources().getDrawable(resId);
				int iconDimension = context.getResources().getDimensionPixelSize(R.dimen.space_25);
				icon.setBounds(0, 0, iconDimension,iconDimension);
				mBtnRightBtn.setCompoundDrawables(null, null, icon, null);
				
				int paddingDp = context.getResources().getDimensionPixelSize(R.dimen.space_10);
				mBtnRightBtn.setCompoundDrawablePadding(paddingDp);
				
			}else{
				mBtnRightBtn.setBackgroundResource(0);
				mBtnRightBtn.setCompoundDrawables(null, null, null, null);
			}
		}
	}
	
	public void initTitle(int textId){
		initTitle(context.getString(textId));
	}
	
	public void initTitle(String title) {
		// The title spans the full width minus 55 on each side, reserving both edges, and
		// ellipsizes on one line; the text itself is set on every call.
		if (mTvTitle == null) {
			mTvTitle = new TextView(context);
			LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			params.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);
			params.leftMargin = CommonUtils.dpToPx(context, 55);
			params.rightMargin = CommonUtils.dpToPx(context, 55);
			mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
			mTvTitle.setSingleLine(true);
			mTvTitle.setTextSize(16);
			mTvTitle.setTextColor(getResources().getColor(R.color.text_gray_light1));
			mTvTitle.setGravity(Gravity.CENTER);
			mTvTitle.setLayoutParams(params);
			addView(mTvTitle);
		}
		mTvTitle.setText(title);
	}

	

	/**
	 * Calls mBtnLeftBtn with no null check, so initLeftBtn must have run first.
	 */
	public void setLeftBtnOnClickListener(OnClickListener onClickListener) {
		mBtnLeftBtn.setOnClickListener(onClickListener);
	}
	
	public void setLeftButtonBg(int resId) {
		if (mBtnLeftBtn != null) {
			mBtnLeftBtn.setBackgroundResource(resId);
		}
	}
	
	public void setLeftButtonText(String text) {
		if (mBtnLeftBtn != null) {
			mBtnLeftBtn.setText(text);
		}
	}
	
	public void setLeftButtonTextColor(int color) {
		if (mBtnLeftBtn != null) {
			mBtnLeftBtn.setTextColor(color);
		}
	}
	
	/**
	 * Falls back to initLeftImgView, so this also creates the image view on first use.
	 */
	public void setLeftImageViewBg(int resId) {
		if(mIvleftBtn != null){
			mIvleftBtn.setImageResource(resId);
		}else{
			initLeftImgView(resId);
		}
	}
	
	/**
	 * Calls mIvleftBtn with no null check, so initLeftImgView or setLeftImageViewBg must have run
	 * first.
	 */
	public void setLeftImgViewOnClickListener(OnClickListener onClickListener){
		mIvleftBtn.setOnClickListener(onClickListener);
	}
	
	public void setMiddleBtnListener(OnClickListener onClickListener){
		if(mBtnMiddleBtn != null){
			mBtnMiddleBtn.setOnClickListener(onClickListener);
		}
	}
	
	public void setMiddleButtonBg(int resId) {
		if (mBtnMiddleBtn != null) {
			mBtnMiddleBtn.setBackgroundResource(resId);
		}
	}
	
	public void setMiddleButtonText(String text) {
		if (mBtnMiddleBtn != null) {
			mBtnMiddleBtn.setText(text);
		}
	}
	
	public void setMiddleTabLeftBtnListener(OnClickListener onClickListener){
		if(tabLeftView != null){
			tabLeftView.setOnClickListener(onClickListener);
		}
		
	}
	
	public void setMiddleTabLeftText(String text){
		if(tabLeftView != null){
			tabLeftView.setText(text);
		}
	}
	
	public void setMiddleTabLeftTextColor(int color){
		if(tabLeftView != null){
			tabLeftView.setTextColor(color);
		}
	}

	public void setMiddleTabRightBtnListener(OnClickListener onClickListener){
		if(tabRightView != null){
			tabRightView.setOnClickListener(onClickListener);
		}
		
	}
	
	public void setMiddleTabRightText(String text){
		if(tabRightView != null){
			tabRightView.setText(text);
		}
	}
	
	public void setMiddleTabRightTextColor(int color){
		if(tabRightView != null){
			tabRightView.setTextColor(color);
		}
	}
	
	public void setRightBtnListener(OnClickListener onClickListener){
		if(mBtnRightBtn != null){
			mBtnRightBtn.setOnClickListener(onClickListener);
		}
	}
	
	public void setRightButtonBg(int resId) {
		if (mBtnRightBtn != null) {
			mBtnRightBtn.setBackgroundResource(resId);
		}
	}
	
	public void setRightButtonText(String text) {
		if (mBtnRightBtn != null) {
			mBtnRightBtn.setText(text);
		}
	}
	
	public void setRightButtonTextColor(int color) {
		if (mBtnRightBtn != null) {
			mBtnRightBtn.setTextColor(color);
		}
	}
	
	/**
	 * The string is resolved only when the title exists; before initTitle both overloads do
	 * nothing.
	 */
	public void setTitleText(int titleResId) {
		if (mTvTitle != null) {
			setTitleText(context.getString(titleResId));
		}
	}
	
	public void setTitleText(String title) {
		if (mTvTitle != null) {
			mTvTitle.setText(title);
		}
	}
	
	public void setTitleTextColor(int color) {
		if (mTvTitle != null) {
			mTvTitle.setTextColor(color);
		}
	}
	
	/**
	 * textSize is read in scaled pixels, the unit TextView.setTextSize(float) uses.
	 */
	public void setTitleTextSize(float textSize) {
		if (mTvTitle != null) {
			mTvTitle.setTextSize(textSize);
		}
	}
	
	/**
	 * Counterpart to hideMiddletView; also called by initMiddleBtn when the button already exists.
	 */
	public void showMiddletView(){
		if(mBtnMiddleBtn != null){
			mBtnMiddleBtn.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Counterpart to hideRightView; the left button has no hide or show pair.
	 */
	public void showRightView() {
		if (mBtnRightBtn != null) {
			mBtnRightBtn.setVisibility(View.VISIBLE);
		}
	}
	
}
