package com.zalvelio.sportwatch.ble.protocol.protobufaction.data;

import com.zalvelio.protocbuf.entity.FileCount.FileCountPull;
import com.zalvelio.protocbuf.entity.FileCount.FileCountPush;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;
import com.zalvelio.sportwatch.com.LogPrinter;

/**
 * 获取数据大小
 */
public class NewGetFileCount extends BaseE2Action<FileCountPull> {
	
	private FileCountPull result;
	private NewGetFileCount() {
		
	}
	
	public static NewGetFileCount newInstance() {
		NewGetFileCount action = new NewGetFileCount();
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {	
		result = FileCountPull.parseFrom(data);
		LogPrinter.i("NewGetFileCount result :" + result);
	}
	
	@Override
	public byte[] onProtoBufMsgData() {
		FileCountPush.Builder builder = FileCountPush.newBuilder();
		return builder.build().toByteArray();
	}

	@Override
	protected FileCountPull getResult() {
		return result;
	}

	@Override
	public int onProtoBufMsgType() {
		return 40;
	}
}
