package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeInfo;
import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeLapListPull;
import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeLapListPush;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewGetGPSTimeLapAction extends BaseE2Action<GPSTimeLapListPull>{
	
	private int length = 180;
	private int index;
	private GPSTimeInfo dayInfo;
	
	private GPSTimeLapListPull result;

	private NewGetGPSTimeLapAction() {
		
	}
	public static NewGetGPSTimeLapAction newInstance(GPSTimeInfo dayInfo, int index, int length) {
		NewGetGPSTimeLapAction action = new NewGetGPSTimeLapAction();
		action.dayInfo = dayInfo;
		action.index = index;
		action.length = length;
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		this.result = GPSTimeLapListPull.parseFrom(data);
	}

	@Override
	protected GPSTimeLapListPull getResult() {
		return result;
	}


	@Override
	public byte[] onProtoBufMsgData() {
		GPSTimeLapListPush.Builder builder = GPSTimeLapListPush.newBuilder();
		builder.setIndex(index);
		builder.setLength(length);
		builder.setTime(dayInfo.getTime());
		builder.setTimeZone(dayInfo.getTimeZone());
		return builder.build().toByteArray();
	}

	@Override
	public int onProtoBufMsgType() {
		return 6;
	}

}
