/*
 * Shows an alert dialog fragment with an optional title, a plain or HTML message, up to three
 * buttons and an optional item list. Callers configure it through the nested Builder. Its create()
 * puts the plain settings into the fragment's arguments, then AlterDialogParams.applyTo copies
 * texts, items, icons and listeners straight onto the fragment fields. onCreateDialog later reads
 * either those arguments or a saved-state bundle, inflates the layout, picks which buttons to show
 * from which texts are set, and wraps the content in a Dialog. Every button and item click runs
 * its listener and then dismissSafely, and onSaveInstanceState writes the same keys back so a
 * recreated fragment can rebuild its views.
 */
package com.mivivan.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivivan.common.R;
import com.mivivan.common.util.ScreenUtils;

import java.util.ArrayList;

public class CommonAlertDialogFragment extends CommonDialog {
	public static final String CLASS_NAME					= "com.mivivan.common.dialog.CommonAlertDialogFragment";
	/**
	 * These keys serve both the arguments bundle written by Builder.create() and the saved state
	 * written by onSaveInstanceState, and onCreateDialog reads both, so a key change must be kept
	 * in step across all three places.
	 */
	private static final String KEY_TITLE					= "EXTRA_KEY_TITLE";
	private static final String KEY_MESSAGE					= "EXTRA_KEY_MESSAGE";
	private static final String KEY_MSG_LG 					= "EXTRA_KEY_MSG_LG";
	private static final String KEY_TITLE_MULTI_LINE		= "EXTRA_KEY_TITLE_MULTI_LINE";
	private static final String KEY_THEME					= "EXTRA_KEY_THEME";
	private static final String KEY_CANCELABLE				= "EXTRA_KEY_CANCELABLE";
	private static final String KEY_CLICK_AND_DISMISS_DIALOG = "EXTRA_KEY_CLICK_AND_DISMISS_DIALOG";
	private static final String KEY_CANCELABLE_ON_TOUCH_OUTSIDE = "EXTRA_KEY_CANCELABLE_ON_TOUCH_OUTSIDE";
	private static final String KEY_POSITIVE_TEXT			= "EXTRA_KEY_POSITIVE_TEXT";
	private static final String KEY_NEUTRAL_TEXT			= "EXTRA_KEY_NEUTRAL_TEXT";
	private static final String KEY_NEGATIVE_TEXT			= "EXTRA_KEY_NEGATIVE_TEXT";
	private static final String KEY_ITEMS					= "EXTRA_KEY_ITEMS";
	private static final String KEY_IS_MESSAGE_HTML_STYLE	= "EXTRA_KEY_IS_MESSAGE_HTML_STYLE";
	private static final String KEY_MESSAGE_MARGINS				= "EXTRA_KEY_MESSAGE_MARGINS";
	private static final String KEY_IS_HIDE_ALL_BUTTONS		= "EXTRA_KEY_IS_HIDE_ALL_BUTTONS";
	private static final String KEY_DIALOG_BG_IMAGE_RES_ID	= "EXTRA_KEY_DIALOG_BG_IMAGE_RES_ID";
	private static final String KEY_MAX_LINE_PER_MESSAGE	= "EXTRA_KEY_MAX_LINE_PER_MESSAGE";
	private static final String KEY_ITEMS_DRAWABLELEFT		= "EXTRA_KEY_ITEMS_DRAWABLELEFT";
	
	private static final int MARGIN_LEFT = 0;
	private static final int MARGIN_TOP = 1;
	private static final int MARGIN_RIGHT = 2;
	private static final int MARGIN_BOTTOM = 3;
	// data
	private Context context;
	private LayoutInflater inflater;
	private Dialog dialog;
	/**
	 * Theme style resource; 0 or a negative value makes onCreateDialog fall back to
	 * R.style.dialog.
	 */
	private int theme;
	private String title;
	private String message;
	private String[] items;
	private boolean titleMultiLine = false;
	/**
	 * Gravity flags for the message text; 0 is stored but never applied, so the layout's own
	 * gravity stays in effect.
	 */
	private int messageGravity;
	private boolean cancelable = true;
	/**
	 * When false, button and item clicks still run their listeners but dismissSafely returns
	 * early, so the dialog stays open.
	 */
	private boolean clickAndDismiss = true;
	private boolean cancelableOnTouchOutside = true;
	private boolean messageHtml = false;
	/**
	 * Null keeps the layout's own margins; otherwise four pixel values ordered left, top, right,
	 * bottom.
	 */
	private int [] messageMargins;
	private boolean hideAllButtons  = false;
	private int backgroundResId = -1;	// -1代表使用默认背景
	private float negativeTextSize;
	private LinearLayout.LayoutParams messageLayoutParams;
	/** 每个message容许显示的最大行数**/
	private int maxLinePerMessage = -1;
	/** 每个子项左边的Icon**/
	private Integer[] itemIcons;
	// views
	private TextView titleView;
	private TextView messageView;
	private TextView positiveButton;
	private TextView negativeButton;
	private TextView neutralButton;
	private ListView listView;
	private ItemAdapter itemAdapter;
	// listeners
	private ButtonClickListener positiveListener;
	private ButtonClickListener negativeListener;
	private ButtonClickListener itemListener;
	private DismissListener dismissListener;
	private ButtonClickListener neutralListener;
	private String positiveText;
	private String neutralText;
	private String negativeText;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A saved-state bundle takes priority over the arguments and also restores items and
		// icons. The theme key is read only from the arguments.
		if(savedInstanceState != null)
		{
			title = savedInstanceState.getString(KEY_TITLE);
			message = savedInstanceState.getString(KEY_MESSAGE);
			messageGravity = savedInstanceState.getInt(KEY_MSG_LG);
			cancelable = savedInstanceState.getBoolean(KEY_CANCELABLE, true);
			clickAndDismiss = savedInstanceState.getBoolean(KEY_CLICK_AND_DISMISS_DIALOG, true);
			cancelableOnTouchOutside = savedInstanceState.getBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE, true);
			negativeText = savedInstanceState.getString(KEY_NEGATIVE_TEXT);
			neutralText = savedInstanceState.getString(KEY_NEUTRAL_TEXT);
			positiveText = savedInstanceState.getString(KEY_POSITIVE_TEXT);
			items = savedInstanceState.getStringArray(KEY_ITEMS);
			ArrayList<Integer> itemsDrawableLeft = savedInstanceState.getIntegerArrayList(KEY_ITEMS_DRAWABLELEFT);
			if (itemsDrawableLeft != null) {
				itemIcons = itemsDrawableLeft.toArray(new Integer[0]);
			}
			messageHtml = savedInstanceState.getBoolean(KEY_IS_MESSAGE_HTML_STYLE, false);
			messageMargins = savedInstanceState.getIntArray(KEY_MESSAGE_MARGINS);
			hideAllButtons = savedInstanceState.getBoolean(KEY_IS_HIDE_ALL_BUTTONS, false);
			backgroundResId = savedInstanceState.getInt(KEY_DIALOG_BG_IMAGE_RES_ID, -1);
			maxLinePerMessage = savedInstanceState.getInt(KEY_MAX_LINE_PER_MESSAGE, -1);
		}else {
			// This branch needs arguments, which Builder.create() supplies. Items, icons, the
			// multi-line flag and listeners are not read here: they are already in the fields
			// because create() called applyTo right after setArguments.
			Bundle arguments = this.getArguments();
			theme = arguments.getInt(KEY_THEME);
			title = arguments.getString(KEY_TITLE);
			message = arguments.getString(KEY_MESSAGE);
			messageGravity = arguments.getInt(KEY_MSG_LG);
			cancelable = arguments.getBoolean(KEY_CANCELABLE, true);
			clickAndDismiss = arguments.getBoolean(KEY_CLICK_AND_DISMISS_DIALOG, true);
			cancelableOnTouchOutside = arguments.getBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE, true);
			negativeText = arguments.getString(KEY_NEGATIVE_TEXT);
			neutralText = arguments.getString(KEY_NEUTRAL_TEXT);
			positiveText = arguments.getString(KEY_POSITIVE_TEXT);
			messageHtml = arguments.getBoolean(KEY_IS_MESSAGE_HTML_STYLE, false);
			messageMargins = arguments.getIntArray(KEY_MESSAGE_MARGINS);
			hideAllButtons = arguments.getBoolean(KEY_IS_HIDE_ALL_BUTTONS, false);
			backgroundResId = arguments.getInt(KEY_DIALOG_BG_IMAGE_RES_ID, -1);
			maxLinePerMessage = arguments.getInt(KEY_MAX_LINE_PER_MESSAGE, -1);
		}
		// setContext from applyTo normally fills these. Otherwise the host activity is used, and
		// the inflater must exist before the inflate call below.
		if (context == null) {
			context =  this.getActivity();
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// Inflated without a parent; the width and height come from the LayoutParams passed to
		// setContentView further down.
		View content = inflater.inflate(R.layout.dialog_alert, null, false);
		if(backgroundResId > 0){
			content.setBackgroundResource(backgroundResId);
		}
		titleView = (TextView) content.findViewById(R.id.title);
		messageView = (TextView) content.findViewById(R.id.message);
		messageView.setMovementMethod(new ScrollingMovementMethod());
		positiveButton = (TextView) content.findViewById(R.id.btn_positive);
		negativeButton = (TextView) content.findViewById(R.id.btn_negative);
		neutralButton = (TextView) content.findViewById(R.id.btn_neutral);
		listView = (ListView) content.findViewById(R.id.lv_dialog_alert);
		
		// The cast needs the message view to sit in a LinearLayout. This params object is edited
		// for margins below, and it is attached to the message view only when there is a message.
		messageLayoutParams = (LinearLayout.LayoutParams)messageView.getLayoutParams();
		messageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		if(messageMargins != null){
			// Indices match the order Builder.setMessageMargins stores, so the array needs at
			// least four entries.
			messageLayoutParams.leftMargin = messageMargins[0];//left
			messageLayoutParams.topMargin = messageMargins[1];//top
			messageLayoutParams.rightMargin = messageMargins[2];//right
			messageLayoutParams.bottomMargin = messageMargins[3];//bottom
		}
		//标题
		if(TextUtils.isEmpty(title)){
			// Both branches overwrite topMargin: a dimension resource without a title, 0 with one.
			// Either way the top value from messageMargins is replaced.
			titleView.setVisibility(View.GONE);
			messageLayoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dialog_alert_margin_top);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
			if (titleMultiLine) {
				titleView.setSingleLine(false);
			}
			messageLayoutParams.topMargin = 0;
			//listView配合标题，需要加上listViewMarginBottom
			if (TextUtils.isEmpty(message) && items != null && items.length > 0 && listView != null) {
				// Only a title followed directly by a non-empty list, with no message, gets this
				// extra margin below the title.
				ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
				if (titleLayoutParams != null) {
					titleLayoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dialog_alert_margin_bottom);			
					titleView.setLayoutParams(titleLayoutParams);
				}
			}
		}
		//按钮
		if (TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(neutralText)) {
		/* 只有一个按钮时，该按钮文字为中立(neutral) */
			neutralButton.setBackgroundResource(R.drawable.btn_dialog_last_in_listview_selector);
			// Buttons are chosen from which of the three texts are non-empty. This case is neutral
			// text only: just the neutral button is shown, with the last-row background.
			neutralButton.setVisibility(View.VISIBLE);
			setupNeutralButton();
		} else if (TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(negativeText) && TextUtils.isEmpty(neutralText)) {
		/* 三个按钮均没设置时,默认返回一个 */
			if (TextUtils.isEmpty(title) && items != null && items.length != 0) {
				//无标题、有列表
				neutralButton.setBackgroundResource(R.drawable.btn_dialog_last_in_listview_selector);					
			} else {			
				neutralButton.setBackgroundResource(R.drawable.btn_dialog_last_in_listview_selector);
			}
			// No text set at all: the neutral button shows the confirm string and only dismisses.
			// If there is also no message, the message branch below relabels it with the cancel
			// string.
			neutralButton.setVisibility(View.VISIBLE);
			neutralButton.setText(context.getString(R.string.button_sure));
			neutralButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissSafely();
				}
			});
		}else if (TextUtils.isEmpty(neutralText) && !TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(positiveText)) {
		/* 二个按钮时,取消(negative)、确认(Positive) */
			negativeButton.setVisibility(View.VISIBLE);
			positiveButton.setVisibility(View.VISIBLE);
			setupNegativeButton();
			setupPositiveButton();
		} else if (TextUtils.isEmpty(neutralText) && TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(positiveText)) {
		/* 二个按钮时,确认(Positive)  */
			negativeButton.setVisibility(View.VISIBLE);
			// Positive text only: a negative button labelled with the cancel string is added, and
			// it dismisses without calling any listener. For example, setPositiveButton("OK", l)
			// alone yields a cancel button and an OK button.
			positiveButton.setVisibility(View.VISIBLE);
			setupPositiveButton();
			negativeButton.setText(getString(R.string.cancel));
			negativeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissSafely();
				}
			});
		}else if (!TextUtils.isEmpty(neutralText) && !TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(positiveText)) {
		/* 三个按钮时,取消(negative)、取消(neutral)、确认(Positive) */
			negativeButton.setVisibility(View.VISIBLE);
			neutralButton.setVisibility(View.VISIBLE);
			positiveButton.setVisibility(View.VISIBLE);
			setupNegativeButton();
			setupPositiveButton();
			setupNeutralButton();
		} else if(!TextUtils.isEmpty(neutralText) && TextUtils.isEmpty(negativeText) && !TextUtils.isEmpty(positiveText)) {
		/* 三个按钮时,取消(neutral)、取消(negative)、确认(Positive) */
			negativeButton.setVisibility(View.VISIBLE);
			// Positive and neutral text without negative text also gets the added cancel button,
			// so all three buttons show.
			neutralButton.setVisibility(View.VISIBLE);
			positiveButton.setVisibility(View.VISIBLE);
			setupPositiveButton();
			setupNeutralButton();
			negativeButton.setText(getString(R.string.cancel));
			negativeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissSafely();
				}
			});
		} else {
			// Reached exactly when a negative text is set but the positive text is empty, with or
			// without a neutral text; every other mix of empty and non-empty texts is matched
			// above.
			throw new IllegalArgumentException("AlertDialog.Builder指定的按钮参数异常,请确保1个按钮时NeutralButton被赋值,两个按钮时PositiveButton和NegativeButton被赋值,三个按钮时NeutralButton、PositiveButton、NegativeButton都被赋值");
		}
		
		// Runs after the button setup, so it overrides every case above and also hides the button
		// container. ItemAdapter reads this flag to give the last row the last-row background.
		if(hideAllButtons){
			negativeButton.setVisibility(View.GONE);
			positiveButton.setVisibility(View.GONE);
			neutralButton.setVisibility(View.GONE);
			View bottomButtonContainer = content.findViewById(R.id.ll_bottom_button_container);
			bottomButtonContainer.setVisibility(View.GONE);
		}
		// The message text is set as HTML or plain, and its gravity goes through
		// setMessageGravity, which skips 0.
		if(!TextUtils.isEmpty(message)){
			messageView.setVisibility(View.VISIBLE);
			messageView.setLayoutParams(messageLayoutParams);
			if(messageHtml){
				messageView.setText(Html.fromHtml(message));
			}else{
				messageView.setText(message);
			}
			setMessageGravity(messageGravity);
		}else{
			messageView.setVisibility(View.GONE);
			// With no message and no neutral text, the neutral button gets the cancel string,
			// replacing the confirm string set in the no-text case above.
			if (TextUtils.isEmpty(neutralText)) {
				neutralButton.setText(getString(R.string.cancel));
			}
		}
		
		// The list shows only with at least one item; whether there is a title decides the first
		// row's background in ItemAdapter.
		if(items != null && items.length > 0 && listView != null){
			listView.setVisibility(View.VISIBLE);
			setupListView(!TextUtils.isEmpty(title));
		}
		
		// A theme of 0, which is what the Builder holds when setTheme was never called, selects
		// the default dialog style.
		int retTheme = R.style.dialog;
		if(theme > 0){
			retTheme = theme;
		}
		dialog = new Dialog(getContext(), retTheme);
		
			// The content width is fixed at 270 dp, converted to pixels; the height wraps the
			// content.
			LayoutParams contentLP = new LayoutParams(ScreenUtils.dipToPx(getActivity(), 270.0F), LayoutParams.WRAP_CONTENT);
			dialog.setContentView(content, contentLP);
		
		// The cancelable flag is applied to both the Dialog and the fragment.
		// setOnKeyListener(this) sends key events to this fragment, so the superclass type must be
		// a Dialog.OnKeyListener.
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
		dialog.setOnKeyListener(this);
		setCancelable(cancelable);
		
		// More than eight items caps the window height. With 9 items the window becomes 400 dp
		// tall; 8 or fewer keep the wrap-content height. This must run after the Dialog is
		// created, because resizeDialog does nothing while dialog is null.
		if(items != null && items.length > 8){
			resizeDialog();
		}
		return dialog;
	}
	
	/**
	 * Sets an explicit window height of 400 dp in pixels through the window attributes. It is
	 * called only from onCreateDialog for long lists.
	 */
	private void resizeDialog(){
		if(dialog != null){
			Window w = dialog.getWindow();
			WindowManager.LayoutParams lp = w.getAttributes();
			lp.height = ScreenUtils.dipToPx(getActivity(), 400.0F);
			w.setAttributes(lp);
		}
	}
	
	/**
	 * Returns false until onCreateDialog has built the Dialog.
	 */
	public boolean isShowing(){
		return dialog == null ? false : dialog.isShowing();
	}
	
	/**
	 * Collects settings in an AlterDialogParams, and each setter returns this for chaining. String
	 * resource IDs are resolved right away with the builder's context.
	 */
	public static class Builder {
		private final AlterDialogParams params;
		public Builder(Context context) {
			params = new AlterDialogParams(context);
		}
		/**
		 * Each call makes a new fragment. Plain values go into the arguments bundle; listeners,
		 * items and icons are not put there, and applyTo sets them on the fragment instead.
		 * Calling create twice hands both fragments the same listener and array references held in
		 * params.
		 */
		public CommonAlertDialogFragment create(){
			CommonAlertDialogFragment dialog = new CommonAlertDialogFragment();
			Bundle bundle = new Bundle();
			bundle.putBoolean(KEY_CANCELABLE, params.cancelable);
			bundle.putBoolean(KEY_CLICK_AND_DISMISS_DIALOG, params.clickAndDismiss);
			bundle.putInt(KEY_THEME, params.theme);
			bundle.putBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE, params.cancelableOnTouchOutside);
			bundle.putString(KEY_MESSAGE, params.message);
			bundle.putInt(KEY_MSG_LG, params.messageGravity);
			bundle.putString(KEY_NEGATIVE_TEXT, params.negativeText);
			bundle.putString(KEY_NEUTRAL_TEXT, params.neutralText);
			bundle.putString(KEY_POSITIVE_TEXT, params.positiveText);
			bundle.putString(KEY_TITLE, params.title);
			bundle.putBoolean(KEY_TITLE_MULTI_LINE, params.titleMultiLine);
			bundle.putBoolean(KEY_IS_MESSAGE_HTML_STYLE, params.messageHtml);
			bundle.putIntArray(KEY_MESSAGE_MARGINS, params.messageMargins);
			bundle.putBoolean(KEY_IS_HIDE_ALL_BUTTONS, params.hideAllButtons);
			bundle.putInt(KEY_DIALOG_BG_IMAGE_RES_ID, params.backgroundResId);
			bundle.putInt(KEY_MAX_LINE_PER_MESSAGE, params.maxLinePerMessage);
			dialog.setArguments(bundle);
			// Runs before the fragment has views, so the fragment setters it calls only store
			// values in fields.
			params.applyTo(dialog);
			return dialog;
		}
		public Builder setTitle(int resId){
			params.title = params.context.getString(resId);
			return this;
		}
		public Builder setTitle(String title){
			params.title = title;
			return this;
		}
		public Builder setTitleMultiLine() {
			params.titleMultiLine = true;
			return this;
		}
		public Builder setMessage(int resId){
			params.message = params.context.getString(resId);
			return this;
		}
		public Builder setMessage(int resId, int gravity){
			params.message = params.context.getString(resId);
			params.messageGravity = gravity;
			return this;
		}
		public Builder setMessage(String message){
			params.message = message;
			return this;
		}
		
		public Builder setMessage(String message,int gravity){
			params.message = message;
			params.messageGravity = gravity;
			return this;
		}
		
		public Builder setHideAllButtons(){
			params.hideAllButtons = true;
			return this;
		}
		
		public Builder setBackgroundResId(int resId){
			params.backgroundResId = resId;
			return this;
		}
		
		public Builder setPositiveButton(int resId, final ButtonClickListener listener){
			params.positiveText = params.context.getString(resId);
			params.positiveListener = listener;
			return this;
		}
		public Builder setPositiveButton(String text, final ButtonClickListener listener){
			params.positiveText = text;
			params.positiveListener = listener;
			return this;
		}
		
		public Builder setNeutralButton(int resId, final ButtonClickListener listener){
			params.neutralText = params.context.getString(resId);
			params.neutralListener = listener;
			return this;
		}
		
		public Builder setNeutralButton(String text, final ButtonClickListener listener) {
			params.neutralText = text;
			params.neutralListener = listener;
			return this;
		}
		
		public Builder setNegativeButton(int resId, final ButtonClickListener listener){
			params.negativeText = params.context.getString(resId);
			params.negativeListener = listener;
			return this;
		}
		
		public Builder setNegativeTextSize(float size){
			params.negativeTextSize = size;
			return this;
		}
		
		public Builder setNegativeButton(String text, final ButtonClickListener listener){
			params.negativeText = text;
			params.negativeListener = listener;
			return this;
		}
		
		public Builder setCancelable(boolean cancelable){
			params.cancelable = cancelable;
			return this;
		}
		public Builder setClickAndDismiss(boolean clickAndDismiss) {
			params.clickAndDismiss = clickAndDismiss;
			return this;
		}
		
		public Builder setMessageHtml(boolean messageHtml){
			params.messageHtml = messageHtml;
			return this;
		}
		
		/**
		 * The values go straight into layout margins, so they are pixels rather than dp. They are
		 * stored left, top, right, bottom at indices 0 to 3.
		 */
		public Builder setMessageMargins(int l,int t,int r,int b){
			params.messageMargins = new int[4];
			params.messageMargins[0] = l;
			params.messageMargins[1] = t;
			params.messageMargins[2] = r;
			params.messageMargins[3] = b;
			return this;
		}
		
		public Builder setCancelableOnTouchOutside(boolean cancelable){
			params.cancelableOnTouchOutside = cancelable;
			return this;
		}
		/**
		 * Resolves each resource ID in order. An empty array gives empty items, which
		 * onCreateDialog treats as no list.
		 */
		public Builder setItems(int []itemArrays, final ButtonClickListener listener){
			int len = itemArrays.length;
			params.items = new String[len];
			for(int i=0;i<len;i++){
				params.items[i] = params.context.getString(itemArrays[i]);
			}
			params.itemListener = listener;
			return this;
		}

		/**
		 * Drawable resource IDs matched to items by index; a null entry leaves that row without an
		 * icon.
		 */
		public Builder setItemIcons(Integer[] itemIcons) {
			params.itemIcons = itemIcons;
			return this;
		}
		public Builder setItems(String []items, final ButtonClickListener listener){
			params.items = items;
			params.itemListener = listener;
			return this;
		}
		
		public Builder setDismissListener(DismissListener listener){
			params.dismissListener = listener;
			return this;
		}
		
		public Builder setTheme(int theme){
			params.theme = theme;
			return this;
		}
		
		/**
		 * <p>设置每个消息提示的最大行数</p>
		 * 如果设置了改属性值，本组件内消息提示控件的单行属性singleLine的设置将会失效，将根据最大行数和文本UI自适应显示多行或者单行。
		 * @param lineNum 配置行数
		 * @return Builder
		 */
		public Builder setMaxLinePerMessage(int lineNum) {
			params.maxLinePerMessage = lineNum;
			return this;
		}
		
		/**
		 * Holds builder state until create(). The defaults mirror the fragment's: the cancel flags
		 * are true, -1 means no custom background or line limit, and the message is centred
		 * horizontally.
		 */
		private static class AlterDialogParams{
			private final Context context;
			private String title;
			private boolean titleMultiLine = false;
			private ButtonClickListener positiveListener;
			private ButtonClickListener negativeListener;
			private ButtonClickListener itemListener;
			private DismissListener dismissListener;
			private String[] items;
			private String message;
			private int messageGravity = Gravity.CENTER_HORIZONTAL;
			private boolean cancelable = true;
			private boolean clickAndDismiss = true;
			private boolean cancelableOnTouchOutside = true;
			private int theme;
			private String positiveText;
			private ButtonClickListener neutralListener;
			private String negativeText;
			private String neutralText;
			private boolean messageHtml = false;
			private int []messageMargins;
			private boolean hideAllButtons  = false;
			private int backgroundResId = -1;
			private float negativeTextSize = 0;
			private Integer[] itemIcons;
			private int maxLinePerMessage = -1;
			public AlterDialogParams(Context context) {
				this.context = context;
			}
			/**
			 * Each null check leaves the fragment's own default in place for settings that were
			 * never given. The negative button overload is chosen by whether a positive text size
			 * was set.
			 */
			public void applyTo(CommonAlertDialogFragment dialog){
				if (context != null) {
					dialog.setContext(context);
				}
				if(title!= null){
					dialog.setTitle(title);
				}
				if (titleMultiLine) {
					dialog.setTitleMultiLine();
				}
				if(message!=null){
					dialog.setMessage(message);
				}
				// Always applied, so the default CENTER_HORIZONTAL reaches the fragment even when
				// no message gravity was given.
				dialog.setMessageGravity(messageGravity);
				if(positiveText != null){
					dialog.setPositiveButton(positiveText,positiveListener);
				}
				if(negativeText != null){
					if(negativeTextSize > 0){
						dialog.setNegativeButton(negativeText,negativeTextSize,negativeListener);
					}else{
						dialog.setNegativeButton(negativeText,negativeListener);
					}
					
				}
				
				if(neutralText != null) {
					dialog.setNeutralButton(neutralText, neutralListener);
				}
				
				// hasTitle is computed here from the builder title; onCreateDialog computes it
				// again from the fragment's title when it builds the list.
				if(items!= null){
					dialog.setItems(items, itemIcons, itemListener, !TextUtils.isEmpty(title));
				}
				if(dismissListener != null){
					dialog.setDismissListener(dismissListener);
				}
			}
		}
	}
	
	public interface ButtonClickListener {
		void onClick(int which);
	}
	
	public interface DismissListener {
		void onDismiss();
	}
	
	/**
	 * Can be called before or after the views exist. It stores the text and listener, and it
	 * rewires the button only once the view is present and the label is non-empty. It does not
	 * change which buttons are visible; onCreateDialog decides that.
	 */
	public void setPositiveButton(String label, ButtonClickListener listener){
		positiveText = label;
		positiveListener = listener;
		if (!TextUtils.isEmpty(positiveText) && positiveButton != null) {
			setupPositiveButton();	
		}
	}
	
	public void setNeutralButton(String label, ButtonClickListener listener)
	{
		neutralText = label;
		neutralListener = listener;
		if(!TextUtils.isEmpty(neutralText) && neutralButton != null) {
			setupNeutralButton();
		}
	}
	
	/**
	 * A size of 0 keeps the layout's text size, because setupNegativeButton applies only positive
	 * sizes.
	 */
	public void setNegativeButton(String label, ButtonClickListener listener){
		setNegativeButton(label, 0, listener);
	}
	
	public void setNegativeButton(String label, float textSize, ButtonClickListener listener){
		negativeText = label;
		negativeTextSize = textSize;
		negativeListener = listener;
		if (!TextUtils.isEmpty(negativeText) && negativeButton != null) {
			setupNegativeButton();	
		}
	}
	
	public void setDismissListener(DismissListener listener){
		dismissListener = listener;
	}
	
	/**
	 * Replaces the items, icons and listener; the list is rebuilt only if the list view already
	 * exists.
	 */
	public void setItems(String []items,Integer[] itemIcons, final ButtonClickListener listener, boolean hasTitle){
		this.items = items;
		this.itemIcons=itemIcons;
		itemListener = listener;
		setupListView(hasTitle);
	}
	
	/**
	 * Builds a new adapter on every call. The click handler passes the row position to the
	 * listener and then calls dismissSafely. It is attached only when a listener exists.
	 */
	private void setupListView(boolean hasTitle){
		if(listView != null){
			itemAdapter = new ItemAdapter(items, itemIcons, hasTitle, maxLinePerMessage);
			listView.setAdapter(itemAdapter);
			if (itemListener != null) {
				listView.setOnItemClickListener(new OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						itemListener.onClick(position);
						dismissSafely();
					}
				});
			}
		}
	}

	/**
	 * The inflater is tied to this context, and onCreateDialog inflates the layout with it.
	 */
	public void setContext(Context context) {
		this.context = context;
		if (context !=null) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}
	
	public void setTitle(String title) {
		this.title = title;
		if (!TextUtils.isEmpty(title) && titleView!=null) {
			titleView.setText(title);
		}
	}
	
	public void setTitleMultiLine() {
		titleMultiLine = true;
		if (titleView != null) {
			titleView.setSingleLine(false);
		}
	}
	
	public void setMessage(String message) {
		this.message = message;
		if (!TextUtils.isEmpty(message) && messageView!=null) {
			if (messageHtml) {
				messageView.setText(Html.fromHtml(message));
			}else{
				messageView.setText(message);
			}			
		}
	}
	/**
	 * Gravity 0, which getInt returns for a missing key, and negative values are stored but not
	 * applied to the view.
	 */
	public void setMessageGravity(int gravity) {
		this.messageGravity = gravity;
		if(gravity > 0 && messageView != null){
			messageView.setGravity(gravity);
		}
	}
	/**
	 * Text size is in dp and applied only when positive. The listener gets -1 rather than a row
	 * position, as the positive and neutral buttons do. Dismissal follows unless clickAndDismiss
	 * is false.
	 */
	private void setupNegativeButton() {
		negativeButton.setText(negativeText);
		if (negativeTextSize > 0) {
			negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, negativeTextSize);
		}
		negativeButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view){
				if(negativeListener != null){
					negativeListener.onClick(-1);
				}
				dismissSafely(); 
			}
		});
	}
	
	private void setupPositiveButton() {
		positiveButton.setText(positiveText);
		positiveButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view){
				if(positiveListener != null){
					positiveListener.onClick(-1);
				}
				dismissSafely(); 
			}
		});
	}
	
	private void setupNeutralButton() {
		neutralButton.setText(neutralText);
		neutralButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view){
				if(neutralListener != null){
					neutralListener.onClick(-1);
				}
				dismissSafely(); 
			}
		});
	}
	
	/**
	 * Feeds the optional list. It keeps its own item and icon references and reads the outer
	 * hideAllButtons flag and context.
	 */
	private class ItemAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private String[] items;
		private Integer[] itemIcons;
		private boolean hasTitle;
		private int maxLines = -1;

		public ItemAdapter(String[] items, Integer[] itemIcons, boolean hasTitle, int maxLines){
			this.items = items;
			this.itemIcons = itemIcons;
			this.hasTitle = hasTitle;
			this.maxLines = maxLines;
			// Uses getActivity, so the fragment must be attached when the adapter is built.
			inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
     	public int getCount(){
     		return items == null ? 0:items.length;
    	}

    	public Object getItem(int position){
    		if(items != null && position < items.length)
    			return items[position];
    		return null;
    	}

    	public long getItemId(int position){
    		return position;
    	}

     	/**
     	 * Recycles rows. A fresh row stores its text view as the default tag and its background
     	 * view under a keyed tag, so reused rows skip the view lookups.
     	 */
     	public View getView(int position, View convertView, ViewGroup parent){
     		TextView text = null;
     		View view = null;
			if(convertView==null){
				convertView = inflater.inflate(R.layout.dialog_alert_listview_row, null);
				view = convertView.findViewById(R.id.rl_dialog_alert_listview_row);
				text = (TextView) convertView.findViewById(R.id.tv_dialog_alert_listview_row);
				// A limit of 1 also sets single-line mode. A limit of 2 wraps up to two lines and
				// then ends with an ellipsis. A value of -1 or 0 leaves the row as the layout
				// defines it. Only fresh rows need this, since maxLines is fixed for the adapter's
				// life.
				if (maxLines > 0) {
					if (maxLines == 1) {
						text.setSingleLine();
					}
					text.setMaxLines(maxLines);
					text.setEllipsize(TruncateAt.END);
				}
				convertView.setTag(text);
				convertView.setTag(R.id.rl_dialog_alert_listview_row, view);
			} else {
				text = (TextView) convertView.getTag();
				view = (View) convertView.getTag(R.id.rl_dialog_alert_listview_row);
			}
			// The checks run in order: with hidden buttons, the last row gets the last-row
			// background first, so a single untitled row gets that rather than the top background.
			// Otherwise the first row without a title gets the top background and all other rows
			// the middle one.
			if(hideAllButtons && position == getCount() - 1 ){
					view.setBackgroundResource(R.drawable.btn_dialog_last_in_listview_selector);
			}else if(position == 0 && !hasTitle){
				view.setBackgroundResource(R.drawable.btn_dialog_top_selector);
			}else{
				view.setBackgroundResource(R.drawable.btn_dialog_item_selector);
			}
			text.setText(items[position]);
			
			// ItemLeft添加图标
			if (itemIcons != null && itemIcons.length > 0) {
				// A non-empty icon array is indexed by row position, so it needs an entry for
				// every item. Each ID is resolved through the fragment's context and drawn at its
				// intrinsic size to the left of the text.
				Integer itemIcon = itemIcons[position];
				if (itemIcon != null) {					
					Drawable drawable = context.getResources().getDrawable(itemIcon);
					text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				}
			}
			return convertView;
		}
	}
	
	/**
	 * All clicks and dismiss() end here. When clickAndDismiss is false it returns without closing
	 * anything. dismissAllowingStateLoss allows closing after state has been saved; any exception
	 * is printed and dropped.
	 */
	private void dismissSafely(){
		if (!clickAndDismiss) {
			return;
		}
		try {
			super.dismissAllowingStateLoss();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Calls super.show only when the fragment is not resumed, added, visible, removing or
	 * detached; any exception from showing is caught and discarded.
	 */
	public void show(FragmentManager manager, String tag) {
		if(!isResumed() && !isAdded() && !isVisible() && !isRemoving() && !isDetached()){
			try{
				super.show(manager, tag);
			}catch (Exception e) {
			}
		}
	}
	
	/**
	 * Goes through dismissSafely, so with clickAndDismiss set to false even an explicit dismiss
	 * leaves the dialog open.
	 */
	public void dismiss() {
		dismissSafely();
	}
	
	/**
	 * The dismiss listener fires on detach, except while the activity is recreated for a
	 * configuration change, so it runs however the dialog went away, including cancel and back press.
	 */
	@Override
	public void onDetach() {
		if(dismissListener != null && !(getActivity() != null && getActivity().isChangingConfigurations())){
			dismissListener.onDismiss();
		}
		super.onDetach();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Writes the same keys onCreateDialog restores. Listeners are not written here.
		outState.putString(KEY_TITLE, title);
		outState.putString(KEY_MESSAGE, message);
		outState.putInt(KEY_MSG_LG, messageGravity);
		outState.putBoolean(KEY_CANCELABLE, cancelable);
		outState.putBoolean(KEY_CLICK_AND_DISMISS_DIALOG, clickAndDismiss);
		outState.putBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
		outState.putString(KEY_NEGATIVE_TEXT, negativeText);
		outState.putString(KEY_NEUTRAL_TEXT, neutralText);
		outState.putString(KEY_POSITIVE_TEXT, positiveText);
		outState.putStringArray(KEY_ITEMS, items);
		
		// The Integer[] is copied into an ArrayList<Integer> so it can go through
		// putIntegerArrayList. onCreateDialog turns it back into an array, and null entries are
		// kept.
		if (itemIcons != null) {
			ArrayList<Integer> itemIconsList = new ArrayList<Integer>();
			for (Integer itemIcon : itemIcons) {
				itemIconsList.add(itemIcon);
			}
			outState.putIntegerArrayList(KEY_ITEMS_DRAWABLELEFT, itemIconsList);
		}
		
		outState.putBoolean(KEY_IS_MESSAGE_HTML_STYLE, messageHtml);
		outState.putIntArray(KEY_MESSAGE_MARGINS, messageMargins);
		outState.putBoolean(KEY_IS_HIDE_ALL_BUTTONS, hideAllButtons);
		outState.putInt(KEY_DIALOG_BG_IMAGE_RES_ID, backgroundResId);
		outState.putInt(KEY_MAX_LINE_PER_MESSAGE, maxLinePerMessage);
		super.onSaveInstanceState(outState);
	}
}
