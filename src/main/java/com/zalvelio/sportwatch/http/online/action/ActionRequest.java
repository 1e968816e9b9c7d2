package com.zalvelio.sportwatch.http.online.action;

import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.zalvelio.sportwatch.http.encypt.HttpsUtils;
import com.loopj.android.http.AsyncHttpClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

public class ActionRequest {
	
	private static ActionRequest mInstance;
	
	private ActionRequest(){
		client = new AsyncHttpClient();
		HttpsUtils.build(client);
	}
	
	public synchronized static ActionRequest getInstance() {
		if (mInstance == null) {
			mInstance = new ActionRequest();
		}
		return mInstance;
	}
	
	public WeakReference<Future<?>> submit(Runnable runnable) {
		return HttpEnvironment.getInstance().submit(runnable);
	}
	
	private static AsyncHttpClient client = null;
	
	public AsyncHttpClient getAsyncHttpClient() {
		return client;
	}
	
	public void shundown() {
		HttpEnvironment.getInstance().shundown();
	}
}
