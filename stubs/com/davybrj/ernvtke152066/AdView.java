// Stand-in for the Airpush ad SDK's banner, which no registry serves: a plain view that loads no ad.
package com.davybrj.ernvtke152066;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	AdCallbackListener.MraidCallbackListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdCallbackListener.MraidCallbackListener listener) {
		this.listener = listener;
	}
}
