// Stand-in for the Airpush ad SDK's listener, which no registry serves: only the calls MainActivity makes.
package com.davybrj.ernvtke152066;

public interface AdCallbackListener {
	void onAdError(String message);

	void onSDKIntegrationError(String message);

	void onSmartWallAdClosed();

	void onSmartWallAdShowing();

	interface MraidCallbackListener {
		void onAdExpandedListner();

		void onAdLoadedListener();

		void onAdLoadingListener();

		void onCloseListener();

		void onErrorListener(String errorMsg);

		void onAdClickListener();
	}
}
