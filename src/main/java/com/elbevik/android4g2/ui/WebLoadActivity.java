package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.dialog.CtrlbarWebView;

public class WebLoadActivity extends ActivityBase implements CtrlbarWebView.OnTitleReviceListener {
	public final static String URL_MALL = "http://mall.example/youzan";
	public final static String URL_EZON_HOME = "http://www.watchmaker.example";
	public final static String URL_EZON_CLASS = "http://www.vendor.example/class";
	public final static String URL_REEBOK_HOME = "https://brandwatches.example/";
	public final static String URL_ACTIVITIES = "http://www.vendor.example/huodong";
	public final static String URL_FAQ(){
		return ServiceConstant.URL_FILE+"pic/q&a.html";
	}
	
	private static final String KEY_URL = "KEY_URL";
	
	private String url;
	private CtrlbarWebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_store);
		
		webView = (CtrlbarWebView) findViewById(R.id.ezon_webview);
		webView.setOnTitleReviceListener(this);
		
		url = getIntent().getStringExtra(KEY_URL);
		if(!TextUtils.isEmpty(url)){
			webView.loadUrl(url);
		}
	}
	
	@Override
	protected void btnRightClick() {
		Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(webView.getCurrUrl()));
		startActivity(intent);
	}
    
    public static void show (Context context, String url){
		Intent intent = new Intent(context, WebLoadActivity.class);
		intent.putExtra(KEY_URL, url);
		context.startActivity(intent);
		
	}

	@Override
	public void onReviceTitle(String title) {
		tvTitle.setText(title);
	}
}
