package com.zalvelio.sportwatch.ble;

public class BluetoothOptions {

	private int timeOut;
	private int retry;

	public BluetoothOptions(int writeDataTimeOut, int writeDataRetry) {
		this.timeOut = writeDataTimeOut;
		this.retry = writeDataRetry;
	}

	public int getWriteDataTimeOut() {
		return timeOut;
	}

	public void setWriteDataTimeOut(int writeDataTimeOut) {
		this.timeOut = writeDataTimeOut;
	}

	public int getWriteDataRetry() {
		return retry;
	}

	public void setWriteDataRetry(int writeDataRetry) {
		this.retry = writeDataRetry;
	}

	public static class Builder {

		private int timeOut, retry;

		public Builder setWriteDataTimeOut(int timeOut) {
			this.timeOut = timeOut;
			return this;
		}

		public Builder setWriteDataRetry(int retry) {
			this.retry = retry;
			return this;
		}

		public BluetoothOptions build() {
			return new BluetoothOptions(timeOut, retry);
		}
	}
}
