package com.zalvelio.sportwatch.http.online.action;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.http.online.util.CompressUtil;
import com.loopj.android.http.JsonFromGzipHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.FileEntity;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProtocolCoder<T> implements Runnable {
	
	protected Context context;
	
	public static final int ENCRYPT_TYPE_NONE = 0;
	public static final int ENCRYPT_TYPE_GZIP = 1;
	public static final int ENCRYPT_TYPE_NONE_GET = 2;
	public static final int ENCRYPT_TYPE_NONE_FILE_UPLOAD = 3;
	public static final int ENCRYPT_TYPE_NONE_NEW_SERVICE_GET = 4;
	
	private String service;
	private boolean noneEncryptHasSid = false; // 不加密时，在上传数据是否需上传sessionid
	
	private String url;
	private int encryptType = ENCRYPT_TYPE_NONE;
	private OnRequestListener<T> mListener;
	
	public ProtocolCoder(Context context) {
		this.context = context;
	}
	
	private JsonFromGzipHttpResponseHandler responseHandler = new JsonFromGzipHttpResponseHandler() {
		@Override
		public void onSuccessByteArray(byte[] data, int byteCount, String charset) {
			LogPrinter.i("onSuccessByteArray >>data.length  :" + data.length + " , byteCount :"+ byteCount);
			onParseResult(data, byteCount, charset);
		}
		
		private void onParseResult(byte[] data, int byteCount, String charset) {
			switch (encryptType) {
			case ENCRYPT_TYPE_NONE:
			case ENCRYPT_TYPE_NONE_GET:
			case ENCRYPT_TYPE_NONE_FILE_UPLOAD:
			case ENCRYPT_TYPE_NONE_NEW_SERVICE_GET:
				String str = null;
				try {
					if(!TextUtils.isEmpty(charset)){
						str = new String(data, 0,  byteCount, charset);
					}else{
						str = new String(data, 0,  byteCount,  "UTF-8");
					}
					parseResponseJSONObject(new JSONObject(str));
					LogPrinter.i(">>parseResponseJSONObject success");
				} catch (Exception e) {
					onFailure(e, str);
					LogPrinter.i(">>noneEncryptResponse e:"+ e);
				}
				break;

			case ENCRYPT_TYPE_GZIP:
				gzipResponse(data);
				break;
			}
		}
		
		private void gzipResponse(byte[] data){
			if (data == null) {
				LogPrinter.i(">>gzipResponse Data is null");
				onFailure(new Exception("Data is null"), "Data is null");
			} else {
				String str = null;
				try {
					byte[] resultByte = CompressUtil.decompressGZip(data);
					str = new String(resultByte);
					parseResponseJSONObject(new JSONObject(str));
					LogPrinter.i(">>gzipResponse parseResponseJSONObject success");
				} catch (Exception e) {
					LogPrinter.i(">>gzipResponse e:"+ e);
					LogPrinter.i(">>gzipResponse str:"+ new String(data));
					onFailure(e, str);
				}
			}
		}
		
		@Override
		public void onFailure(Throwable error, String content) {
			LogPrinter.i("response onFailure:" + error +" , content :"+ content);
			onParseFailResponse(error, content);
		}
		
	};

	protected abstract void onParseSuccessResponse(JSONObject json);

	protected abstract void onPrepareData(JSONObject json) throws Exception;

	protected void newParams(JSONObject json) throws JSONException {

	}

	protected void setService(String service) {
		this.service = service;
	}
	
	protected void setNoneEncryptHasSid(boolean noneEncryptHasSid) {
		this.noneEncryptHasSid = noneEncryptHasSid;
	}

	protected void setUrl(String url) {
		this.url = ServiceConstant.getDebugUrl(url);
	}

	protected void setEncryptType(int encryptType) {
		this.encryptType = encryptType;
	}

	public void setOnRequestListener(OnRequestListener<T> listener) {
		mListener = listener;
	}

	protected void onBodyData() {
		switch (encryptType) {
		case ENCRYPT_TYPE_NONE:
		case ENCRYPT_TYPE_NONE_GET:
			noneEncryptBodyData();
			break;
		case ENCRYPT_TYPE_GZIP:
			gzipBodyData();
			break;
		case ENCRYPT_TYPE_NONE_FILE_UPLOAD:
			noneEncryptBodyUploadFile();
			break;
		case ENCRYPT_TYPE_NONE_NEW_SERVICE_GET:
			noneEncryptNewServiceBodyData();
			break;
		}
	}

	private void noneEncryptBodyUploadFile() {
		JSONObject json = new JSONObject();
		RequestParams params = new RequestParams();
		try {
			onPrepareData(json);
			loadSid(params);
			params.put("service", service);
			params.put("json", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		url = ActionRequest.getInstance().getAsyncHttpClient().getUrlWithQueryString(url, params);
		File file = getUploadFile();
		if(file != null && file.exists()){
			entity = new FileEntity(file, "binary/octet-stream");
		}
	}

	private void loadSid(RequestParams params) throws JSONException {
		JSONObject json = new JSONObject();
		newParams(json);
		params.put("sid", json.optString("sid"));
	}
	
	protected File getUploadFile(){
		return null;
	}
	
	private void noneEncryptBodyData() {
		JSONObject json = new JSONObject();
		params = new RequestParams();
		try {
			onPrepareData(json);
			if(noneEncryptHasSid){
				loadSid(params);
			}
			if(!TextUtils.isEmpty(service)){
				params.put("service", service);
			}
			if(json.length() > 0){
				params.put("json", json.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogPrinter.i("none encrypt request >>" + params);
	}
	
	private void noneEncryptNewServiceBodyData() {
		JSONObject json = new JSONObject();
		params = new RequestParams();
		try {
			onPrepareData(json);
			if(json.length() > 0){
				Iterator<String> it = json.keys();
				while(it.hasNext()) {
					String key = it.next();
					String value = json.getString(key);
					params.put(key, value);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogPrinter.i("none encrypt new service request >>" + params);
	}

	private HttpEntity entity;
	private RequestParams params;
	
	private void gzipBodyData() {
		JSONObject jsonData = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			jsonData.put("service", service);
			newParams(jsonData);
			onPrepareData(json);
			jsonData.put("json", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String str = jsonData.toString();
		LogPrinter.i("gzip encrypt request >>"+ str);
		byte[] data = str.getBytes();
		data = CompressUtil.compressGZip(data);
		entity = new ByteArrayEntity(data);
	}

	private boolean isDone = false;

	private void postCoder() {
		LogPrinter.i("post url :" + url);
		switch (encryptType) {
		case ENCRYPT_TYPE_NONE:
			ActionRequest.getInstance().getAsyncHttpClient().post(context, url, params, responseHandler);
			break;
		case ENCRYPT_TYPE_GZIP:
		case ENCRYPT_TYPE_NONE_FILE_UPLOAD:
			ActionRequest.getInstance().getAsyncHttpClient().postEmptyContentType(context, url, entity, responseHandler);
			break;
		case ENCRYPT_TYPE_NONE_GET:
			ActionRequest.getInstance().getAsyncHttpClient().get(context, url, params, responseHandler);
			break;
		case ENCRYPT_TYPE_NONE_NEW_SERVICE_GET:
			ActionRequest.getInstance().getAsyncHttpClient().get(context, url + service, params, responseHandler);
			break;
		}
	}

	protected void parseResponseJSONObject(JSONObject json) {
		LogPrinter.i("response >> parseResponseJSONObject");
		onParseSuccessResponse(json);
	}

	protected void onParseFailResponse(Throwable error, String content) {
		callbackFail(-2, content);
	}

	@Override
	public void run() {
		onBodyData();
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

	public void callbackResult(final int state, final String errorMsg,final T t) {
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
