package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.StepDay.StepDayListPull;
import com.zalvelio.protocbuf.entity.StepDay.StepDayListPush;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewGetStepFileList extends BaseE2Action<StepDayListPull>{

	private int index;
	private int length;
	private StepDayListPull result;

	private NewGetStepFileList() {
		
	}
	public static NewGetStepFileList newInstance(int index, int length) {
		NewGetStepFileList action = new NewGetStepFileList();
		action.index = index;
		action.length = length;
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		this.result = StepDayListPull.parseFrom(data);
	}


	@Override
	protected StepDayListPull getResult() {
		return result;
	}


	@Override
	public byte[] onProtoBufMsgData() {
		StepDayListPush.Builder builder = StepDayListPush.newBuilder();
		builder.setIndex(index);
		builder.setLength(length);
		return builder.build().toByteArray();
	}

	
	@Override
	public int onProtoBufMsgType() {
		return 2;
	}
	
	
}
