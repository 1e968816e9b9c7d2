package com.zalvelio.sportwatch.ble;

public interface ISyncable {

    public void doSync();

    public void doCancel();

    public void doFail();

    public int getCurrState();

    public int getIntProgress();

}
