package com.zalvelio.sportwatch.com;

import android.content.Context;
import android.os.Environment;

import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.util.DateUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogUploader {

	private static LogUploader INSTANCE;
	private LogDumper mLogDumper = null;
	private String userName = "unkown";
	private int mPId;
	private static String PATH_LOGCAT;// 日志文件输出路径
	private EmailHelper helper;

	private LogUploader(Context context) {
		mContext = context;
		mPId = android.os.Process.myPid();
		userName = AppStudio.getInstance().getLoginEntity().getUser().getLoginId();
	}

	public LogUploader init(Context context) {
		PATH_LOGCAT = new StringBuffer().append(Environment.getExternalStorageDirectory()).append("/Android/data/").append(context.getPackageName()).append("/").append("logs").append("/").toString();
		helper = new EmailHelper("smtp.163.com",994,"log.sender@mail.example","YOUR_SMTP_PASSWORD");
		File dir = new File(PATH_LOGCAT);
		if (!dir.exists()) {
			dir.mkdirs();
		} else {
			clearDir();
		}
		return this;
	}

	public void sendMail() {
		File dir = new File(PATH_LOGCAT);
		final List<String> files = new ArrayList<String>();
		if (dir.exists()) {
			File[] logFiles = dir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File file) {
					return file.getAbsolutePath().endsWith(".log") && file.length() > 2 * 1000;
				}
			});

			if (logFiles != null) {
				for (File file : logFiles) {
					files.add(file.getAbsolutePath());
				}
			}
		}
		List<String> tos = new ArrayList<String>();
		tos.add("log.receiver@mail.example");
		List<String> cc = new ArrayList<String>();
		helper.setParams(tos, cc, "Android发送"+userName+"日志", "正文", files);
		helper.setJieEmailInfterface(new EmailHelper.JieEmailInfterface() {
			@Override
			public void startSend() {
			}
			@Override
			public void SendStatus(EmailHelper.SendStatus status) {
				switch (status) {
					case SENDOK:
						if (files != null) {
							for (int i = 0; i < files.size(); i++) {
								new File(files.get(i)).delete();
							}
						}
						break;
					default:
						break;
				}
			}
		});
		helper.sendEmail();
	}

	private void clearDir() {
		File dir = new File(PATH_LOGCAT);
		if (dir.exists()) {
			File[] txtFiles = dir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File file) {
					boolean isoverOneDay = false;
					try {
						String[] strs = file.getAbsolutePath().split("_");
						long times = DateUtils.getFormatter("yyyy-MM-dd HH:mm:ss").parse(strs[1]).getTime();
						if (new Date().getTime() - times > 24 * 60 * 60 * 1000) {
							isoverOneDay = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return file.getAbsolutePath().endsWith(".txt") || (file.getAbsolutePath().endsWith(".log") && isoverOneDay);
				}
			});
			if (txtFiles != null) {
				for (File file : txtFiles) {
					file.delete();
				}
			}
			sendMail();
		}
	}

    private class LogDumper extends Thread {

        private  final String mPID;
        String fileName;// 输出日志文件的目录
		String cmds = null;// 命令行命令字符串
		private FileOutputStream out = null;// 输出流
		private Process logcatProc;// 命令执行过程
		private BufferedReader mReader = null;// 读取器，读取logcat返回内容
		private boolean mRunning = false;// 状态
		private String logFileName;// 输出日志文件的文件名
		private List<String> logsMessage = new ArrayList<String>();
		private boolean mLogFileLock = false;
		private long time=0;

		public LogDumper(String pId, String dir) {
			mPID = String.valueOf(pId);
			fileName = dir;
			packageName = mContext.getPackageName();
			newFile();
			cmds = "logcat " + packageName;
		}

		/**
		 * @param lock true 日志不会写入文件
		 */
		public void setLogFileLock(boolean lock) {
			this.mLogFileLock = lock;
		}

		public boolean isLogFileLock() {
			return mLogFileLock;
		}

		private String packageName;

		private void newFile() {
			time=System.currentTimeMillis();
			File file = new File(fileName, userName + "_" + DateUtils.getCurrFormatterTime() + "_" + "log" + ".log");
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				logFileName = file.toString();
				out = new FileOutputStream(file, true);
				writeHeader();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private void writeHeader() {
			try {
				out.write(("=============START User : " + userName + " ==============\n").getBytes());
				out.write(("============= Time : " + DateUtils.getCurrFormatterTime() + "==========\n").getBytes());
				out.write(("============= Pid : " + mPId + " ==============\n").getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		private void writeFooter() {
			try {
				out.write(("=============END Time : " + DateUtils.getCurrFormatterTime() + "==========\n").getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		public String getLogFileName() {
			return logFileName;
		}

		public void stopLogs() {
			mRunning = false;
		}

		private boolean checkFileMaxSize(String fileName) {
			File file = new File(fileName);
			return file.exists() && file.length() > 2 * 1024 * 1024;
		}

		private void checkNeedCreateNewFile() {
			if (System.currentTimeMillis()-time >5*60 * 1000 || checkFileMaxSize(logFileName)) {
				if (out != null) {
					writeFooter();
					try {
						out.flush();
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				sendMail();
				newFile();
			}
		}

		@Override
		public void run() {
			System.out.println("LogCatHelper'");
			mRunning = true;
			try {
				logcatProc = Runtime.getRuntime().exec(cmds);
				mReader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream()), 1024);
				String line = null;
				while (mRunning) {
					if ((line = mReader.readLine()) == null || !mRunning) {
                        break;
                    }

					if (line.length() == 0 || out == null) {
                        continue;
                    }
					synchronized (out) {
						if (out != null) {
							// 监测日志文件大小，达到某一值进行备份
							checkNeedCreateNewFile();
							if (isLogFileLock()) {
								if (line.contains(mPID) || line.contains(packageName)) {
									logsMessage.add(line + "\n");
								}
							} else {
								if (logsMessage.size() > 0) {
									for (String message : logsMessage) {
										out.write(message.getBytes());
									}
									logsMessage.clear();
								}
								if (line.contains(mPID) || line.contains(packageName)) {
									out.write(line.getBytes());
									out.write("\n".getBytes());
								}
							}
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (logcatProc != null) {
					logcatProc.destroy();
					logcatProc = null;
				}
				if (mReader != null) {
					try {
						mReader.close();
						mReader = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					out = null;
				}
			}
		}
	}

	public static LogUploader getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new LogUploader(context);
		}
		return INSTANCE;
	}

	private Context mContext;

	public void start() {
		if (mLogDumper == null) {
			mLogDumper = new LogDumper(String.valueOf(mPId), PATH_LOGCAT);
			mLogDumper.start();
		}
	}

	public void stop() {
		if (mLogDumper != null) {
			mLogDumper.stopLogs();
			mLogDumper = null;
		}
	}

}
