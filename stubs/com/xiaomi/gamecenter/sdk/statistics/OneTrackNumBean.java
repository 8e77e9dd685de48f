package com.xiaomi.gamecenter.sdk.statistics;

/** Stand-in for the Xiaomi SDK's tracking event: a number and an event type. */
public class OneTrackNumBean {
	public final int num;
	public final String eventType;

	private OneTrackNumBean(Builder builder) {
		num = builder.num;
		eventType = builder.eventType;
	}

	public static class Builder {
		private int num;
		private String eventType;

		public Builder num(int num) {
			this.num = num;
			return this;
		}

		public Builder eventType(String eventType) {
			this.eventType = eventType;
			return this;
		}

		public OneTrackNumBean build() {
			return new OneTrackNumBean(this);
		}
	}
}
