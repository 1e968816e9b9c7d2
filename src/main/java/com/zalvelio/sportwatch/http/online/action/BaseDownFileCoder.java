package com.zalvelio.sportwatch.http.online.action;

import android.content.Context;
import android.os.Handler;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.loopj.android.http.JsonFromGzipHttpResponseHandler;

public abstract class BaseDownFileCoder<T> implements Runnable {
	
	protected Context context;
	
	private String url;
	private OnRequestListener<T> mListener;
	
	public BaseDownFileCoder(Context context){
		this.context = context;
	}
	
	private JsonFromGzipHttpResponseHandler responseHandler = new JsonFromGzipHttpResponseHandler() {
		@Override
		public void onSuccessByteArray(byte[] data, int byteCount, String charset) {
			LogPrinter.i("onSuccessByteArray >>data.length  :" + data.length + " , byteCount :"+ byteCount);
			BaseDownFileCoder.this.onParseSuccessResponse(data, byteCount, charset);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			onParseFailResponse(error, content);
		}

	};
	
	protected abstract void onParseSuccessResponse(byte[] data, int byteCount, String charset);

	protected void setUrl(String url) {
		this.url = url;
	}

	public void setOnRequestListener(OnRequestListener<T> listener) {
		mListener = listener;
	}

	private void postCoder() {
		LogPrinter.i("post url :" + url);
		ActionRequest.getInstance().getAsyncHttpClient().get(url, responseHandler);
	}

	protected void onParseFailResponse(Throwable error, String content) {
		callbackFail(-2, content);
	}

	@Override
	public void run() {
		if (!isDone) {
			postCoder();
		}
	}

	public void execute() {
		execute(this);
	}

	protected void execute(Runnable runnable) {
		ActionRequest.getInstance().submit(runnable);
	}

	protected void callbackSuccess(T t) {
		isDone = true;
		callbackResult(0, "success", t);
	}

	protected void callbackFail(int state, String msg) {
		isDone = true;
		callbackResult(state, msg, null);
	}

	private boolean isDone = false;
	
	public void callbackResult(final int state, final String errorMsg, final T t) {
		LogPrinter.i("callbackResult");
		new Handler(context.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				LogPrinter.i("mListener.onResult");
				if (mListener != null) {
					mListener.onResult(state, errorMsg, t);
				}
			}
		});
	}

}
