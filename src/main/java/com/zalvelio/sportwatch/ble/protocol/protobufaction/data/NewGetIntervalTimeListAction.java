package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.IntervalTimerOuterClass.IntervalTimerListPull;
import com.zalvelio.protocbuf.entity.IntervalTimerOuterClass.IntervalTimerListPush;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

/**
 * 获取间隔计时列表
 */
public class NewGetIntervalTimeListAction extends BaseE2Action<IntervalTimerListPull> {

	private int index;
	private int length;
	private IntervalTimerListPull result;

	private NewGetIntervalTimeListAction() {
		
	}
	public static NewGetIntervalTimeListAction newInstance(int index, int length) {
		NewGetIntervalTimeListAction action = new NewGetIntervalTimeListAction();
		action.index = index;
		action.length = length;
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		this.result = IntervalTimerListPull.parseFrom(data);
	}

	@Override
	protected IntervalTimerListPull getResult() {
		return result;
	}


	@Override
	public byte[] onProtoBufMsgData() {
		IntervalTimerListPush.Builder builder = IntervalTimerListPush.newBuilder();
		builder.setIndex(index);
		builder.setLength(length);
		return builder.build().toByteArray();
	}
	
	@Override
	public int onProtoBufMsgType() {
		return 50;
	}

}
