package com.sdk185.utl;

/**
 * Stand-in for the 185 SDK's settings: the app's channel, which SDK185Utl.init reads from the
 * app's manifest.
 */
public class Config185SDK {

	private static final Config185SDK instance = new Config185SDK();

	private String channel;

	public static Config185SDK getInstance() {
		return instance;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
}
