package com.garsadex.pocket.voiplib;

/**
 * Events VoIPService passes from the Linphone core to the app.
 */
public interface VoIPCallback {
	void onCallEnded();

	void onCallConnected();

	void onError();

	void onRegistered();

	void onCoreStarted();
}
