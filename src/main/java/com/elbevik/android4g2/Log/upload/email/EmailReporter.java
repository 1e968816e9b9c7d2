package com.elbevik.android4g2.Log.upload.email;

import android.content.Context;

import com.zalvelio.sportwatch.com.EmailHelper;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;

import java.util.Collections;
import java.util.List;

/**
 * 通过邮件上传日志文件
 */
public class EmailReporter {

	private final Context context;
	private String receiver;
	private String sender;
	private String sendPassword;
	private String smtpHost;
	private String port;

	public EmailReporter(Context context) {
		this.context = context;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setSendPassword(String sendPassword) {
		this.sendPassword = sendPassword;
	}

	public void setSMTPHost(String smtpHost) {
		this.smtpHost = smtpHost;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void sendFile(List<String> files, String message) {
		String[] server = ServiceConstant.getDebugSmtp(smtpHost + ":" + port).split(":");
		EmailHelper helper = new EmailHelper(server[0], Integer.parseInt(server[1]), sender, sendPassword);
		helper.setParams(Collections.singletonList(receiver), null, "Log " + context.getPackageName(), message, files);
		helper.sendEmail();
	}
}
