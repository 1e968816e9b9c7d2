package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.HrDay.HRDayDetailPull;
import com.zalvelio.protocbuf.entity.HrDay.HRDayDetailPush;
import com.zalvelio.protocbuf.entity.HrDay.HRDayInfo;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewGetHrDetailAction extends BaseE2Action<HRDayDetailPull>{
	
	private int length = 180;
	private int index;
	private HRDayInfo dayInfo;
	
	
	private HRDayDetailPull result;

	private NewGetHrDetailAction() {
		
	}
	public static NewGetHrDetailAction newInstance(HRDayInfo dayInfo, int index, int length) {
		NewGetHrDetailAction action = new NewGetHrDetailAction();
		action.dayInfo = dayInfo;
		action.index = index;
		action.length = length;
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		this.result = HRDayDetailPull.parseFrom(data);
	}


	@Override
	protected HRDayDetailPull getResult() {
		return result;
	}


	@Override
	public byte[] onProtoBufMsgData() {
		HRDayDetailPush.Builder builder = HRDayDetailPush.newBuilder();
		builder.setIndex(index);
		builder.setLength(length);
		builder.setInfo(dayInfo);
		return builder.build().toByteArray();
	}

	@Override
	public int onProtoBufMsgType() {
		return 9;
	}

}
