/*
 * Inflates the plugin progress layout into this bar and keeps a reference to its go button.
 * initBar later labels that button and gives it a click listener.
 */
package com.torsavio.xlocker.applock.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.ui.common.btn.CommonBtn1;

public class PluginDownloadBar extends LinearLayout
{
	/** CommonButton */
	private CommonBtn1 goButton;

	private final static String TAG = PluginDownloadBar.class.getSimpleName();
	/**
	 * PluginDownloadBar
	 * @param context {@link Context}
	 */
	public PluginDownloadBar(final Context context)
	{
		super(context);
		initView();
	}
	
	/**
	 * PluginDownloadBar
	 * @param context {@link Context}
	 * @param attrs {@link AttributeSet}
	 */
	public PluginDownloadBar(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	/**
	 * Acts only when progress is non-empty and the button was found, and the string is only
	 * checked for emptiness. Any exception from the button calls is caught and dropped.
	 */
	public void initBar(String progress, View.OnClickListener listener)
	{
		try {
			if (!TextUtils.isEmpty(progress) && goButton != null) {
				goButton.setText(R.string.go_use);
				goButton.setOnClickListener(listener);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Runs from both constructors, so goButton is looked up before initBar can be called.
	 */
	private void initView()
	{
		inflate(this.getContext(), R.layout.layout_plugin_progress, this);
		goButton = (CommonBtn1)this.findViewById(R.id.go_start);
	}
}
