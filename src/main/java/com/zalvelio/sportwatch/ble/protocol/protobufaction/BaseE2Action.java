package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import android.os.Handler;
import android.os.Message;

import com.zalvelio.protocbuf.entity.ErrorInfo;
import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.BluetoothDataParser;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.protocol.IDataAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseE2Action<T> implements IDataAction<T> {

    private int action;
    protected OnBleRequestCallback<T> callback;
    private OnBleProgressListener mOnProgressListener;
    protected BluetoothDataParser mParser;
    protected int pkgNo;

    private Object syncObje = new Object();
    private boolean isLoop = false;
    private boolean isCallbackResult = false;
    private List<byte[]> datas = Collections
            .synchronizedList(new ArrayList<byte[]>());
    private final Object syncDataObj = new Object();
    protected int resultPkgNo = -1;
    protected String resultPkgPrefix = "";
    private boolean isExecutedAction = false;
    private int preProgress = 0;

    private Handler mHander = new Handler(BLEManager.getApplication().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            timeOutCallback();
        }
    };

    //子类实现，返回给设备的代码
    public abstract int onProtoBufMsgType();
    public abstract byte[] onProtoBufMsgData();
    //子类实现，在doneLoop()中调用，解析设备数据
    public abstract void onParserResultData(byte[] protoData) throws Exception;
    //子类实现，在notifyResult()中调用，返回结果，null表示失败
    protected abstract T getResult();
    protected boolean isGoon(){ return true;};

    @Override
    public byte[] onBodyData() {

        byte[] reqProtoBufContentData = onProtoBufMsgData();
        int reqProtoBufContentDataLen = reqProtoBufContentData.length;
        int msgType = onProtoBufMsgType();

        pkgNo = CountManager.getInstance().getNumber() % 0xFF;

        //第一个short是信息代码
        byte[] body = new byte[reqProtoBufContentDataLen + 2];
        ByteUtil.putShort(body,Short.parseShort(msgType+""),0);

        System.arraycopy(reqProtoBufContentData,0,body,2,reqProtoBufContentData.length);

        //数据长度
        byte[] lenData = BleUtils.e2LenToByteArray(body.length);

        byte[] prob = new byte[2 + lenData.length + body.length];
        prob[0] = 'A';
        prob[1] = BleUtils.int2Byte(pkgNo);
        System.arraycopy(lenData,0,prob,2,lenData.length);
        System.arraycopy(body,0,prob,lenData.length + 2,body.length);

        byte[] ret = new byte[prob.length + 2];
        short val = BleUtils.genCrc(prob);
        System.arraycopy(prob, 0, ret, 0, prob.length);
        ByteUtil.putShort(ret,val,prob.length);
        return ret;
    }

    protected void setAction(int action){
        this.action = action;
    }

    @Override
    public int action() {
        return action;
    }

    @Override
    public void run() {
        isLoop = isMultileResult();
        if (datas.size() == 0) {
            waitThread();
        }
        byte[] data = datas.get(0);
        if (data == null || data.length < 2 + 9) {
            LogPrinter.e("BaseE2Action first package too short");
            callbackResultFail();
            return;
        }
        resultPkgPrefix = String.valueOf((char) data[0]);
        resultPkgNo = BleUtils.byte2Int(data[1]);

        byte[] pkg = new byte[9];
        System.arraycopy(data, 2, pkg, 0, pkg.length);
        int resultLen[] = new int[1];
        long protoDataLen = BleUtils.getE2LenFromByteArray(pkg, resultLen);
        int resultDataLen = resultLen[0];
        do {
            System.out.println("run len :" + resultDataLen + ",dataLen:" + protoDataLen + ",datas.size():" + datas.size());
            int progress = 0;
            synchronized (syncDataObj) {
                long dataSize = datas.size() * 20;
                long fullSize = protoDataLen + resultDataLen + 2 + 2;
                isLoop = dataSize < fullSize;
                progress = Math.min(99,(int) (datas.size() * 20L * 100L / fullSize));
            }
            callbackProgressChanged(progress);
            if (isLoop) {
                waitThread();
            } else {
                LogPrinter.e("do end doneLoop");
                doneLoop();
            }
        } while (isLoop);
        LogPrinter.i("run end");
    }

    @Override
    public synchronized void executedAction() {
        if(isExecutedAction){
            return;
        }
        this.isExecutedAction = true;
        LogPrinter.i("executedAction");
        BLEManager.getInstance().getActionThreadPool().submit(this);
    }

    @Override
    public void setResultData(byte[] data) {
        if(isComplete()){
            LogPrinter.i("baseAction isComplete datas :" + datas.size());
            return;
        }
        synchronized (syncDataObj) {
            datas.add(data);
        }
        notifyThread();
    }

    private void notifyThread() {
        LogPrinter.i("notifyThread isLoop :" + isLoop);
        synchronized (syncObje) {
            syncObje.notifyAll();
        }
    }

    private void waitThread() {
        synchronized (syncObje) {
            try {
                LogPrinter.i("wait");
                syncObje.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    protected void notifyResult() {
        T result = getResult();
        if(result != null){
            callbackResultSuccess(result);
        }else{
            callbackResultFail();
        }
    }

    private void cancelTime(){
        if(mHander != null){
            mHander.removeMessages(0);
        }
    }

    private void doneLoop() {
        isLoop = false;
        LogPrinter.i("doneLoop");
        if (datas.size() == 0) {
            callbackResultFail();
        } else {
            byte[] data1 = datas.get(0);

            byte[] req = new byte[9];
            int protoDataLen = 0;
            int resultDataLen = -1;
            if (data1 != null && data1.length >= 2 + req.length) {
                System.arraycopy(data1, 2, req, 0, req.length);
                int resultLen[] = new int[1];
                protoDataLen = BleUtils.getE2LenFromByteArray(req, resultLen);
                resultDataLen = resultLen[0];
            }
            int dataSize = datas.size() * 20;
            long fullSize = (long) protoDataLen + resultDataLen + 2 + 2;

            if (protoDataLen < 2 || resultDataLen < 0 || dataSize < fullSize || !"A".equals(resultPkgPrefix) || pkgNo != resultPkgNo) {
                LogPrinter.e("BaseE2Action datas.size fail dataSize:" + (datas.size() * 20) + ",fullSize :" + fullSize + ",resultPkgPrefix :" + resultPkgPrefix + ",pkgNo :" + pkgNo +",resultPkgNo :" + resultPkgNo);
                callbackResultFail();
            } else {
                // 1.分包数据合并成byte数组
                byte[] dataAll = new byte[datas.size() * 20];
                for (int i = 0; i < datas.size(); i++) {
                    byte[] dataRead = datas.get(i);
                    System.arraycopy(dataRead, 0, dataAll, i * 20, Math.min(dataRead.length, 20));
                }

                //payload
                byte[] payload = new byte[protoDataLen - 2];
                System.arraycopy(dataAll,resultDataLen+2+2,payload,0,payload.length);

                // 2.验证crc
                byte[] crcTemp = new byte[protoDataLen+2+resultDataLen];
                System.arraycopy(dataAll, 0, crcTemp, 0, crcTemp.length);
                byte[] crcData = new byte[2];
                System.arraycopy(dataAll, resultDataLen+2+protoDataLen, crcData, 0, crcData.length);
                int crcInt =  BleUtils.genCrc(crcTemp);
                short crcShort = ByteUtil.getShort(crcData, 0);
                //获得消息类型
                int cmdId = onProtoBufMsgType();
                short resultCmdId = ByteUtil.getShort(dataAll,resultDataLen + 2);

                if (crcInt != crcShort) {
                    LogPrinter.e("BaseE2Action crcInt != crcShort fail crcInt :"+crcInt+",crcShort:"+crcShort);
                    callbackResultFail();
                } else {
                    LogPrinter.e("BaseE2Action  cmdId :" + cmdId + ",resultCmdIdGet :" +resultCmdId + " , crcInt :"+crcInt+",crcShort:"+crcShort);
                    if(cmdId == resultCmdId){
                        try {
                            onParserResultData(payload);
                        }catch (Exception e){
                            e.printStackTrace();
                            callbackResultFail();
                        }
                    }else{
                        if(resultCmdId == 0x99){
                            try {
                                ErrorInfo.ErrorPull error = ErrorInfo.ErrorPull.parseFrom(payload);
                                LogPrinter.e("errorPull >>>>>" + error);
                            } catch (InvalidProtocolBufferException e) {
                                e.printStackTrace();
                            }
                        }
                        callbackResultFail();
                    }
                }
            }
        }

        if(isCallbackResult == false){
            cancelTime();
            if(mHander != null){
                mHander.sendEmptyMessageDelayed(0,5000);
            }
            notifyResult();
        }
    }

    private void timeOutCallback() {
        if(isCallbackResult == false){
            performUncallback();
        }
    }

    @Override
    public void callbackToSecondTimeout() {
        LogPrinter.i("callbackToSecondTimeout");
        callbackToSecondTimeOutImpl();
    }

    @Override
    public final boolean isValidResultCode(byte[] data) {
        return true;
    }

    @Override
    public void readyWrite() {
        callbackProgressStart();
    }

    @Override
    public void setOnBleRequestCallback(OnBleRequestCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void setBluetoothDataParser(BluetoothDataParser mParser) {
        this.mParser = mParser;
    }

    protected synchronized void callbackResultSuccess(final T t) {
        if(isCallbackResult){
            return;
        }
        cancelTime();
        LogPrinter.i("callbackResultSuccess..............");
        isCallbackResult = true;
        callbackProgressEnd(true);
        mParser.callbackWriteSuccess();
        BLEManager.getHandler().post(new Runnable() {
            @Override
            public void run() {

                if (callback != null) {
                    callback.onCallback(0, t);
                }
            }
        });
    }

    @Override
    public boolean isComplete() {
        return isCallbackResult;
    }

    @Override
    public final boolean isMultileResult() {
        return true;
    }

    @Override
    public synchronized void callbackResultFail() {
        if(isCallbackResult){
            return;
        }
        cancelTime();
        isCallbackResult = true;
        callbackProgressEnd(false);
        mParser.callbackWriteFail();
        BLEManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCallback(-1, null);
                }
            }
        });
    }

    @Override
    public synchronized void callbackActionResultFail() {
        if(isCallbackResult){
            return;
        }
        isCallbackResult = true;
        cancelTime();
        LogPrinter.e("callbackResultFail..............");
        callbackProgressEnd(false);
        callbackToSecondTimeOutImpl();
        BLEManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCallback(-1, null);
                }
            }
        });
    }

    private void callbackToSecondTimeOutImpl() {
        if(isLoop){
            LogPrinter.e("timeout doneLoop");
            doneLoop();
            notifyThread();
        }
    }

    private void performUncallback() {
        mParser.callbackWriteSuccess();
    }

    protected void writeChildAction(byte[] data) {
        mParser.writeChildData(data);
    }

    public void setOnBleProgressListener(OnBleProgressListener mOnProgressListener){
        this.mOnProgressListener = mOnProgressListener;
    }

    protected void callbackProgressStart(){
        BLEManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(mOnProgressListener != null){
                    mOnProgressListener.onStart();
                }
            }
        });
    }

    protected void callbackProgressChanged(final int progress){
        if(preProgress == progress){
            return;
        }
        preProgress = progress;
        BLEManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(mOnProgressListener != null){
                    mOnProgressListener.onProgress(progress);
                }
            }
        });
    }

    protected void callbackProgressEnd(final boolean isSuccess){
        BLEManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(mOnProgressListener != null){
                    mOnProgressListener.onEnd(isSuccess);
                }
            }
        });
    }
}
