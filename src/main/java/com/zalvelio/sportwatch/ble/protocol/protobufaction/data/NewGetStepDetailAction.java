package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.StepDay.StepDayDetailPull;
import com.zalvelio.protocbuf.entity.StepDay.StepDayDetailPush;
import com.zalvelio.protocbuf.entity.StepDay.StepDayInfo;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

public class NewGetStepDetailAction extends BaseE2Action<StepDayDetailPull>{

	private int length = 180;
	private int index;
	private StepDayInfo dayInfo;
	
	
	private StepDayDetailPull result;

	private NewGetStepDetailAction() {
		
	}
	public static NewGetStepDetailAction newInstance(StepDayInfo dayInfo, int index, int length) {
		NewGetStepDetailAction action = new NewGetStepDetailAction();
		action.dayInfo = dayInfo;
		action.index = index;
		action.length = length;
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		this.result = StepDayDetailPull.parseFrom(data);
	}


	@Override
	protected StepDayDetailPull getResult() {
		return result;
	}


	@Override
	public byte[] onProtoBufMsgData() {
		StepDayDetailPush.Builder builder = StepDayDetailPush.newBuilder();
		builder.setIndex(index);
		builder.setLength(length);
		builder.setInfo(dayInfo);
		return builder.build().toByteArray();
	}

	@Override
	public int onProtoBufMsgType() {
		return 3;
	}

}
