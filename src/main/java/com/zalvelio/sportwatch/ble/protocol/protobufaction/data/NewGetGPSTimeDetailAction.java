package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeDetailPull;
import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeDetailPush;
import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeInfo;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewGetGPSTimeDetailAction extends BaseE2Action<GPSTimeDetailPull>{
	

	private int length = 5;
	private int index;
	private GPSTimeInfo dayInfo;
	
	
	private GPSTimeDetailPull result;

	private NewGetGPSTimeDetailAction() {
		
	}
	public static NewGetGPSTimeDetailAction newInstance(GPSTimeInfo dayInfo, int index, int length) {
		NewGetGPSTimeDetailAction action = new NewGetGPSTimeDetailAction();
		action.dayInfo = dayInfo;
		action.index = index;
		action.length = length;
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		this.result = GPSTimeDetailPull.parseFrom(data);
	}


	@Override
	protected GPSTimeDetailPull getResult() {
		return result;
	}


	@Override
	public byte[] onProtoBufMsgData() {
		GPSTimeDetailPush.Builder builder = GPSTimeDetailPush.newBuilder();
		builder.setIndex(index);
		builder.setLength(length);
		builder.setTime(dayInfo.getTime());
		builder.setTimeZone(dayInfo.getTimeZone());
		return builder.build().toByteArray();
	}

	@Override
	public int onProtoBufMsgType() {
		return 5;
	}

}
