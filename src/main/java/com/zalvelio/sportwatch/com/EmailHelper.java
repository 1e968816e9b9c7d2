package com.zalvelio.sportwatch.com;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * 通过SMTP发送带附件的邮件（后台线程）
 */
public class EmailHelper {

	public enum SendStatus {
		SENDOK, SENDFAIL
	}

	public interface JieEmailInfterface {
		void startSend();

		void SendStatus(SendStatus status);
	}

	private final String host;
	private final int port;
	private final String user;
	private final String pwd;
	private List<String> to;
	private List<String> cc;
	private String subject;
	private String body;
	private List<String> files;
	private JieEmailInfterface listener;

	public EmailHelper(String host, int port, String user, String pwd) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.pwd = pwd;
	}

	public void setParams(List<String> to, List<String> cc, String subject, String body, List<String> files) {
		this.to = to;
		this.cc = cc;
		this.subject = subject;
		this.body = body;
		this.files = files;
	}

	public void setJieEmailInfterface(JieEmailInfterface listener) {
		this.listener = listener;
	}

	public void sendEmail() {
		HttpEnvironment.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.startSend();
				}
				SendStatus status = SendStatus.SENDOK;
				try {
					send();
				} catch (Exception e) {
					LogPrinter.e("sendEmail fail :" + e);
					status = SendStatus.SENDFAIL;
				}
				if (listener != null) {
					listener.SendStatus(status);
				}
			}
		});
	}

	private void send() throws Exception {
		Properties props = new Properties();
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.port", String.valueOf(port));
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.ssl.enable", String.valueOf(port == 465 || port == 994));
		Session session = Session.getInstance(props, new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(user, pwd);
			}
		});
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(user));
		for (String address : to) {
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(address));
		}
		if (cc != null) {
			for (String address : cc) {
				message.addRecipient(Message.RecipientType.CC, new InternetAddress(address));
			}
		}
		message.setSubject(subject, "UTF-8");
		message.setSentDate(new Date());
		MimeMultipart multipart = new MimeMultipart();
		MimeBodyPart text = new MimeBodyPart();
		text.setText(body, "UTF-8");
		multipart.addBodyPart(text);
		if (files != null) {
			for (String path : files) {
				MimeBodyPart attachment = new MimeBodyPart();
				attachment.attachFile(new File(path));
				multipart.addBodyPart(attachment);
			}
		}
		message.setContent(multipart);
		Transport.send(message);
	}
}
