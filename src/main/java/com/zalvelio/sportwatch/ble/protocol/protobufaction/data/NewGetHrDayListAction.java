package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.HrDay.HRDayListPull;
import com.zalvelio.protocbuf.entity.HrDay.HRDayListPush;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewGetHrDayListAction extends BaseE2Action<HRDayListPull>{
	
	private int index;
	private int length;
	private HRDayListPull result;

	private NewGetHrDayListAction() {
		
	}
	public static NewGetHrDayListAction newInstance(int index, int length) {
		NewGetHrDayListAction action = new NewGetHrDayListAction();
		action.index = index;
		action.length = length;
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		this.result = HRDayListPull.parseFrom(data);
	}


	@Override
	protected HRDayListPull getResult() {
		return result;
	}


	@Override
	public byte[] onProtoBufMsgData() {
		HRDayListPush.Builder builder = HRDayListPush.newBuilder();
		builder.setIndex(index);
		builder.setLength(length);
		return builder.build().toByteArray();
	}

	@Override
	public int onProtoBufMsgType() {
		return 8;
	}

}
