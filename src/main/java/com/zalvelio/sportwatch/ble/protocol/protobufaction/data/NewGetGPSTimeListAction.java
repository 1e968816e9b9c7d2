package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeListPull;
import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeListPush;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 获取天数据
 */
public class NewGetGPSTimeListAction extends BaseE2Action<GPSTimeListPull> {

	private int index;
	private int length;
	private GPSTimeListPull result;

	private NewGetGPSTimeListAction() {
		
	}
	public static NewGetGPSTimeListAction newInstance(int index, int length) {
		NewGetGPSTimeListAction action = new NewGetGPSTimeListAction();
		action.index = index;
		action.length = length;
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		this.result = GPSTimeListPull.parseFrom(data);
	}

	@Override
	protected GPSTimeListPull getResult() {
		return result;
	}


	@Override
	public byte[] onProtoBufMsgData() {
		GPSTimeListPush.Builder builder = GPSTimeListPush.newBuilder();
		builder.setIndex(index);
		builder.setLength(length);
		return builder.build().toByteArray();
	}
	
	@Override
	public int onProtoBufMsgType() {
		return 4;
	}

}
