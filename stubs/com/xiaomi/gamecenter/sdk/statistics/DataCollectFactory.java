package com.xiaomi.gamecenter.sdk.statistics;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Xiaomi SDK's statistics: no server takes them, so each is kept in tracked. */
public class DataCollectFactory {
	private static final DataCollectFactory instance = new DataCollectFactory();
	public final List<OneTrackNumBean> tracked = new ArrayList<OneTrackNumBean>();

	public static DataCollectFactory getInstance() {
		return instance;
	}

	public void trackNum(OneTrackNumBean bean) {
		tracked.add(bean);
	}
}
