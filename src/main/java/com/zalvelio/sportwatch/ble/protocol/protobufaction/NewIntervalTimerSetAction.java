package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.IntervalTimerOuterClass;
import com.zalvelio.sportwatch.com.LogPrinter;

import java.util.List;

/**
 * 间歇运动
 */
public class NewIntervalTimerSetAction extends BaseE2Action<Boolean>{
    
    private int loops = 1;               // 循环次数
    private int segment = 1;                // 段数
    private List<Integer> segmentTime;      // 各阶段间歇时间、训练时间
    private IntervalTimerOuterClass.SetIntervalTimerPull result;

    private NewIntervalTimerSetAction(){
    }
    
    public static NewIntervalTimerSetAction newInstance(int loops, int segment, List<Integer> segmentTime){
        NewIntervalTimerSetAction action = new NewIntervalTimerSetAction();
        action.loops = loops;
        action.segment = segment;
        action.segmentTime = segmentTime;
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = IntervalTimerOuterClass.SetIntervalTimerPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return IntervalTimerOuterClass.SetIntervalTimerPush.newBuilder().setLoops(loops).setSegments(segment).addAllSegmentTime(segmentTime).build().toByteArray();
    }
    
    @Override
    protected Boolean getResult() {
        LogPrinter.i("result :" + result);
        return result != null && result.getIsSuc();
    }

    @Override
    public int onProtoBufMsgType() {
        return 49;
    }

}
