package com.elbevik.android4g2.entities.sync;

import android.text.TextUtils;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.db.dao.BpmCountDao;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.GpsCheckinDao;
import com.elbevik.android4g2.db.dao.StepCountDao;
import com.elbevik.android4g2.db.utils.DatabaseField;
import com.elbevik.android4g2.entities.Content;
import com.elbevik.android4g2.util.DataUtils;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.JsonParse;
import com.elbevik.android4g2.util.NumberUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GpsLocus {

	private String watchType;

	public String getWatchType() {
		return watchType;
	}

	public static String[] getUploadFiedls() {
		String[] uploadFields = new String[] { "watchId", // ID
				"day", // 日期
				"locusDetail", // 轨迹详情
				"altitudeDetail", // 海拔详情
				"totalSecond", // 总时间
				"totalKcal", // 总卡路里
				"totalMetre", // 总米数
				"maxAltitude", // 最大海拔
				"sportGoal", // 运动目标
				"isDelete", // 是否删除
				"startTime", // 开始时间
				"endTime" // 结束时间
		};
		return uploadFields;
	}

	public void saveToSdcard() {
		new Thread() {
			public void run() {
				performSaveToSdcard();
			}
		}.start();
	}

	public void performSaveToSdcard() {
		try {
			File dir = new File(ConstantValue.DIR_LOG_CACHES);
			File files[] = dir.listFiles();
			if (files != null && files.length >= 5) {
				files[0].delete();
			}
			if (!dir.exists()) {
				dir.mkdirs();
			}
			FileOutputStream out = new FileOutputStream(new File(
					ConstantValue.DIR_LOG_CACHES,"gpslocus_"+ System.currentTimeMillis()+".log"));
			BufferedWriter bos = new BufferedWriter(
					new OutputStreamWriter(out));
			bos.write("day:" + day);
			bos.newLine();
			bos.write("locusDetail:" + locusDetail);
			bos.newLine();
			bos.write("altitudeDetail:" + altitudeDetail);
			bos.newLine();
			bos.write("totalSecond:" + totalSecond);
			bos.newLine();
			bos.write("totalKcal:" + totalKcal);
			bos.newLine();
			bos.write("totalMetre:" + totalMetre);
			bos.newLine();
			bos.write("sportGoal:" + sportGoal);
			bos.newLine();
			bos.write("startTime:" + startTime);
			bos.newLine();
			bos.write("endTime:" + endTime);
			bos.newLine();
			bos.write("watchType:" + watchType);
			bos.flush();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "GpsLocus [id=" + id + ", watchId=" + watchId
				+ ", syncTime = " + syncTime + ", day="
				+ day + ", totalSecond=" + totalSecond + ", totalKcal="
				+ totalKcal + ", totalMetre=" + totalMetre + ", sportGoal="
				+ sportGoal + ", isDelete=" + isDelete + ", startTime="
				+ startTime + ", endTime=" + endTime + "]";
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@DatabaseField(canBeNull = false, id = true)
	private Integer id;

	@DatabaseField
	private String locusDetail = null; // 陆路的详细信息
	@DatabaseField
	private String altitudeDetail = null; // 海拔的详细信息，用逗号分割

	@DatabaseField
	private String totalSecond = "0"; // 总秒数
	@DatabaseField
	private String totalKcal = "0"; // 总卡路里
	@DatabaseField
	private String totalMetre = "0"; // 总米数
	@DatabaseField
	private String maxAltitude; // 最大海拔
	@DatabaseField
	private String sportGoal = "0"; // 目标值
	@DatabaseField
	private String isDelete = "0"; // 是否删除
	@DatabaseField
	private String startTime; // 格式为yyMMddHHmm
	@DatabaseField
	private String endTime; // 格式为yyMMddHHmm
	@DatabaseField
	private String watchId;
	@DatabaseField
	private String day;
	@DatabaseField
	private Long syncTime = 0L;

	private double averSpeed;// 平均速度

	private double maxSpeed;// 最高速度

	private int paceSpeed;// 配速
	@DatabaseField
	private String maxBpm = "0";
	@DatabaseField
	private String avgBpm = "0";

	private List<Integer> speedIntList = new ArrayList<Integer>();

	private List<Double> speedDoubleList = new ArrayList<Double>();

	private List<Float> distanceList = new ArrayList<Float>();

	public double getAverSpeed() {
		if (averSpeed == 0) {
			int metre = Integer.parseInt(getTotalMetre());
			int time = Integer.parseInt(totalSecond);
			if (time == 0) {
				averSpeed = 0;
			} else {
				averSpeed = 3.6d * (Math.max(metre, 0)) / time;
			}
		}
		return averSpeed;
	}

	public double getMaxSpeed() {
		if (maxSpeed == 0) {
			countSpeed();
		}
		return maxSpeed;
	}

	public List<Integer> getSpeedIntList() {
		if (speedIntList.size() == 0) {
			revertToInt();
		}
		return speedIntList;
	}

	public List<Float> getDistanceList() {
		if (distanceList.size() == 0) {
			countSpeed();
		}
		return distanceList;
	}

	public List<Double> getSpeedDoubleList() {
		if (speedDoubleList.size() == 0) {
			countSpeed();
		}
		return speedDoubleList;
	}

	private void revertToInt() {
		for (int i = 0; i < speedDoubleList.size(); i++) {
			speedIntList.add((int) (speedDoubleList.get(i).doubleValue()));
		}
	}

	private List<Integer> timeList = new ArrayList<Integer>();

	public List<Integer> getTimeList() {
		if (timeList.size() == 0) {
			countSpeed();
		}
		return timeList;
	}

	public double getAvgSpeed() {
		float km = Float.parseFloat(totalMetre) / 1000;
		float h = Float.parseFloat(totalSecond) / 3600;
		double speedValue = 50;
		if (h > 0) {
			speedValue = km / h * 5;
		}
		if (speedValue < 30) {
			speedValue = 30;
		}
		return speedValue;
	}

	private class LatLng {
		public LatLng(double wgsLat, double wgsLon) {
			latitude = wgsLat;
			longitude = wgsLon;
		}

		double latitude;
		double longitude;
	}

	private void countSpeed() {
		if (TextUtils.isEmpty(locusDetail)) {
			return;
		}
		String locusDetailList[] = locusDetail.split(",");
		double totalMetre = 0;
		LatLng preLatlng = null;
		double preSpeed = 0;
		int timecount = 0;// 若为0则表示无效
		int avgTime = 0;// 最小有效时间
		double avgSpeed = getAvgSpeed();

		for (int i = 0; i < locusDetailList.length; i++) {
			boolean isValid = true;
			String latlng = locusDetailList[i];
			float metre = 0;
			if (!latlng.equals("*")) {
				String[] latlnglist = latlng.split(" ");
				try {
					double wgsLat = Double.parseDouble(latlnglist[0]);
					double wgsLon = Double.parseDouble(latlnglist[1]);
					LatLng lastlatlng = new LatLng(wgsLat, wgsLon);
					if (i > 0) {
						if (preLatlng == null) {
							preLatlng = lastlatlng;
						}
						double distance = DataUtils.GetDistance(
								lastlatlng.longitude, lastlatlng.latitude,
								preLatlng.longitude, preLatlng.latitude);
						double speed = distance * 3.6 / 10;
						if (i > 1) {
							isValid = !DataUtils.speedInValid(speed, preSpeed,
									avgSpeed);
						}
						if (isValid) {
							metre = NumberUtils.formatKeepTwoNumberF((float) distance);
							speedDoubleList.add(speed);
							totalMetre += distance;
							preSpeed = speed;
						}
						preLatlng = lastlatlng;
					} else {
						preLatlng = lastlatlng;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			distanceList.add(metre);
			if (i % 6 == 5 || i == (locusDetailList.length - 1)) {
				int totalCount = i % 6 == 5 ? 60 : (i % 6 + 1) * 10;
				double r = 3.6 * totalMetre;
				r = Math.round(r / ((double) totalCount) * 10);
				double speedValue = r / 10;
				if (maxSpeed < speedValue) {
					maxSpeed = speedValue;
				}
				if (speedValue == 0) {
					timeList.add(0);
				} else {
					timecount = (int) Math.ceil(totalCount / (totalMetre / 1000));
					if (timecount == 0) {
						// 无效
					} else {
						if (avgTime == 0) {
							avgTime = timecount;
						} else {
							avgTime = Math.min(avgTime, timecount);
						}
					}
					timeList.add(timecount);
				}
				totalMetre = 0;
			} 
		}
		if(locusDetailList.length>0 && totalMetre!=0){
			double r = 3.6 * totalMetre;
			r = Math.round(r / 60 * 10);
			double speedValue = r / 10;
			if (maxSpeed < speedValue) {
				maxSpeed = speedValue;
			}
			if (speedValue == 0) {
				timeList.add(0);
			} else {
				timecount = (int) (60 / (totalMetre / 1000));
				if (timecount == 0) {
					// 无效
				} else {
					if (avgTime == 0) {
						avgTime = timecount;
					} else {
						avgTime = Math.min(avgTime, timecount);
					}
				}
				timeList.add(timecount);
			}
		}
		
		
		List<Integer> resList = new ArrayList<Integer>();
		for (int i = 0; i < timeList.size(); i++) {
			int time = timeList.get(i);
			if (time == 0) {
				resList.add(avgTime);
			} else {
				resList.add(time);
			}
		}
		timeList.clear();
		timeList.addAll(resList);
	}

	public int getPaceSpeed() {
		if (averSpeed == 0) {
			getAverSpeed();
		}
		paceSpeed = 0;
		if (averSpeed != 0) {
			paceSpeed = (int) (3600 / averSpeed);
		}
		return paceSpeed;
	}

	private int bestPaceSpeed;

	public int getBestPaceSpeed() {
		if (bestPaceSpeed == 0) {
			double speed = getMaxSpeed();
			if (speed == 0) {
				bestPaceSpeed = 0;
			} else {
				bestPaceSpeed = (int) (3600 / getMaxSpeed());
			}
		}
		return bestPaceSpeed;
	}

	private int locationSize = 0;

	public int getLocationSize() {
		if (locationSize == 0) {
			if (!TextUtils.isEmpty(locusDetail)) {
				String locationlist[] = locusDetail.split(",");
				if (locationlist != null) {
					locationSize = locationlist.length;
				}
			}
		}
		return locationSize;
	}

	private List<Integer> altitudes;

	public List<Integer> getAltitudes() {
		if (altitudes == null) {
			altitudes = new ArrayList<Integer>();
			if (!TextUtils.isEmpty(altitudeDetail)) {
				String altitudelist[] = altitudeDetail.split(",");
				int tempLong = 0;
				for (int j = 0; j < altitudelist.length; j++) {
					String altitude = altitudelist[j];
					try {
						if (altitude.equals("*") || altitude.isEmpty()) {
							continue;
						} else {
							if (tempLong % 6 == 0) {
								int altitudeint = Integer.parseInt(altitude);
								if (altitudes.isEmpty()) {
									altitudes.add(altitudeint);
								} else {
									if (Math.abs(altitudeint
											- altitudes.get(altitudes.size() - 1)) < 50) {
										altitudes.add(altitudeint);
									}
								}
							}
							tempLong++;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return altitudes;
	}

	public List<String> getAltitudesCountList() {
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(altitudeDetail)) {
			String altitudelist[] = altitudeDetail.split(",");
			int tempLong = 0;
			for (int j = 0; j < altitudelist.length; j++) {
				String altitude = altitudelist[j];
				if (altitude.equals("*") || altitude.isEmpty()) {
					continue;
				} else {
					if (tempLong % 6 == 0) {
						list.add(altitude);
					}
					tempLong++;
				}
			}
		}
		return list;
	}

	public String getWatchId() {
		return watchId;
	}

	public void setWatchId(String watchId) {
		this.watchId = watchId;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getLocusDetail() {
		return locusDetail;
	}

	public void setLocusDetail(String locusDetail) {
		this.locusDetail = locusDetail;
	}

	public String getAltitudeDetail() {
		return altitudeDetail;
	}

	public void setAltitudeDetail(String altitudeDetail) {
		this.altitudeDetail = altitudeDetail;
	}

	public String getTotalSecond() {
		return totalSecond;
	}

	public float getHours() {
		return Float.parseFloat(getTotalSecond()) / (60 * 60);
	}

	public void setTotalSecond(String totalSecond) {
		this.totalSecond = totalSecond;
	}

	public String getTotalKcal() {
		return totalKcal;
	}

	public int getTotalKcalInt() {
		int kcal = 0;
		try {
			kcal = Integer.parseInt(totalKcal);
		} catch (Exception e) {
		}
		return kcal;
	}

	public void setTotalKcal(String totalKcal) {
		this.totalKcal = totalKcal;
	}

	public String getTotalMetre() {
		return "" + getTotalMetreInt();
	}

	public int getTotalMetreInt() {
		int metre = 0;
		try {
			metre = Integer.parseInt(totalMetre);
		} catch (Exception e) {
		}
		return metre;
	}

	public void setTotalMetre(String totalMetre) {
		this.totalMetre = totalMetre;
	}

	public String getMaxAltitude() {
		return maxAltitude;
	}

	public void setMaxAltitude(String maxAltitude) {
		this.maxAltitude = maxAltitude;
	}

	public String getSportGoal() {
		return sportGoal;
	}

	public void setSportGoal(String sportGoal) {
		this.sportGoal = sportGoal;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getGpsLocusStartTime() {
		String starttime = getStartTime();
		if (starttime.indexOf(",") != -1) {
			starttime = getStartTime().split(",")[0];
		}
		return starttime;
	}

	public String getGpsLocusEndTime() {
		String endtime = getEndTime();
		if (endtime.indexOf(",") != -1) {
			String endtimeArrays[] = getEndTime().split(",");
			endtime = endtimeArrays[endtimeArrays.length - 1];
		}
		return endtime;

	}

	/**
	 * 最大心率
	 * 
	 * @return
	 */
	public String getMaxBpm() {
		return maxBpm;
	}

	/**
	 * 最大心率
	 * 
	 * @param maxBpm
	 */
	public void setMaxBpm(String maxBpm) {
		this.maxBpm = maxBpm;
	}

	/**
	 * 平均心率
	 * 
	 * @return
	 */
	public String getAvgBpm() {
		return avgBpm;
	}

	/**
	 * 平均心率
	 * 
	 * @param avgBpm
	 */
	public void setAvgBpm(String avgBpm) {
		this.avgBpm = avgBpm;
	}

	public Long getSyncTime() {
		return syncTime;
	}

	public void setSyncTime(Long syncTime) {
		this.syncTime = syncTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public GpsCheckin getCheckin() {
		GpsCheckinDao dao = DBDaoFactory.getGpsCheckinDao();
		List<GpsCheckin> list = new ArrayList<GpsCheckin>();
		if (!TextUtils.isEmpty(startTime)) {
			if (startTime.indexOf(",") != -1) {
				String steps[] = startTime.split(",");
				if (steps != null && steps.length > 0) {
					for (int i = 0; i < steps.length; i++) {
						if (!TextUtils.isEmpty(steps[i])) {
							List<GpsCheckin> steplist = dao
									.queryWithIdAndStartTime(watchId, steps[i]);
							if (steplist != null && steplist.size() > 0) {
								list.addAll(steplist);
							}
						}
					}
				}
			} else {
				List<GpsCheckin> steplist = dao.queryWithIdAndStartTime(watchId,
						startTime);
				if (steplist != null && steplist.size() > 0) {
					list.addAll(steplist);
				}
			}
		}
		GpsCheckin checkin = null;
		if (list.size() > 0) {
			checkin = new GpsCheckin();
			GpsCheckin gpsCheckin = list.get(0);
			checkin.setDay(gpsCheckin.getDay());
			checkin.setTime(gpsCheckin.getTime());
			checkin.setWatchId(gpsCheckin.getWatchId());
			StringBuffer pTimes = new StringBuffer();
			StringBuffer pCheckins = new StringBuffer();
			StringBuffer pSeconds = new StringBuffer();
			StringBuffer pAltitudes = new StringBuffer();
			StringBuffer pMetres = new StringBuffer();
			long lasttime = 0;
			SimpleDateFormat formatTime = DateUtils.getFormatter("yyMMddHHmmss");
			SimpleDateFormat formatTime2 = DateUtils.getFormatter("yyMMddHHmm");
			int lastMetre = 0;
			for (int i = 0; i < list.size(); i++) {
				GpsCheckin checkin2 = list.get(i);
				if (TextUtils.isEmpty(checkin2.getpTimes())) {

				} else {
					if (lasttime == 0) {
						pTimes.append(checkin2.getpTimes() + ",");
						String timelist[] = checkin2.getpTimes().split(",");
						if (timelist != null && timelist.length > 0) {
							String time = timelist[timelist.length - 1];
							try {
								lasttime = formatTime.parse(time).getTime();
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					} else {
						String timelist[] = checkin2.getpTimes().split(",");
						StringBuffer ptimekuohao = new StringBuffer();
						if (timelist != null && timelist.length > 0) {
							long last;
							long middles[] = new long[timelist.length];
							for (int j = 0; j < timelist.length; j++) {
								try {
									last = 0;
									if (j > 0) {
										last = formatTime.parse(timelist[j - 1])
												.getTime();
									} else {
										last = formatTime2.parse(
												checkin2.getTime()).getTime();
									}
									middles[j] = formatTime.parse(timelist[j])
											.getTime() - last;
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							for (int j = 0; j < middles.length; j++) {
								lasttime = lasttime + middles[j];
								ptimekuohao.append(formatTime.format(new Date(
										lasttime)) + ",");
							}
							pTimes.append(ptimekuohao.toString());
						}
					}
				}
				if (TextUtils.isEmpty(checkin2.getpCheckins())) {
				} else {
					pCheckins.append(checkin2.getpCheckins() + ",");
				}
				if (TextUtils.isEmpty(checkin2.getpSeconds())) {
				} else {
					pSeconds.append(checkin2.getpSeconds() + ",");
				}
				if (TextUtils.isEmpty(checkin2.getpAltitudes())) {
				} else {
					pAltitudes.append(checkin2.getpAltitudes() + ",");
				}
				if (TextUtils.isEmpty(checkin2.getpMetres())) {
				} else {
					String[] metrelist = checkin2.getpMetres().split(",");
					StringBuffer kuohaoMetreBuffer = new StringBuffer();
					if (metrelist != null && metrelist.length > 0) {
						for (int j = 0; j < metrelist.length; j++) {
							try {
								int metre = Integer.parseInt(metrelist[j]);
								if (j == 0) {
									metre = metre - lastMetre;
									kuohaoMetreBuffer.append(metre + ",");
								} else {
									kuohaoMetreBuffer.append(metre + ",");
								}
								lastMetre = lastMetre + metre;
							} catch (Exception e) {
								e.printStackTrace();
								kuohaoMetreBuffer.append(metrelist[j] + ",");
							}
						}
					}
					pMetres.append(kuohaoMetreBuffer.toString());
				}
			}
			if (pTimes.length() > 0) {
				checkin.setpTimes(pTimes.substring(0, pTimes.length() - 1));
			}
			if (pCheckins.length() > 0) {
				checkin.setpCheckins(pCheckins
						.substring(0, pCheckins.length() - 1));
			}
			if (pSeconds.length() > 0) {
				checkin.setpSeconds(pSeconds.substring(0, pSeconds.length() - 1));
			}
			if (pAltitudes.length() > 0) {
				checkin.setpAltitudes(pAltitudes.substring(0,
						pAltitudes.length() - 1));
			}
			if (pMetres.length() > 0) {
				checkin.setpMetres(pMetres.substring(0, pMetres.length() - 1));
			}
		}
		return checkin;
	}

	public StepCount getStepCount() {
		StepCountDao dao = DBDaoFactory.getStepCountDao();
		try {
			String startDay = startTime.substring(0, 6);
			String endDay = endTime.substring(0, 6);
			PointHolder timeOffset = getTimeOffset();
			int startOffset = timeOffset.startOffset;
			int endOffset = timeOffset.endOffset;
			StringBuffer buffer = new StringBuffer();
			boolean isSameDay = startDay.equals(endDay);
			List<StepCount> stepCounts = dao.queryBetweenDaySync(watchId,
					startDay, endDay);
			if (stepCounts.size() > 0) {
				if (isSameDay) {
					StepCount stepCount = stepCounts.get(0);
					String stepDetails = stepCount.getStepDetail();
					if (!TextUtils.isEmpty(stepDetails)) {
						String[] stepDetailList = stepDetails.split(",");
						if (stepDetailList != null) {
							for (int i = 0; i < stepDetailList.length; i++) {
								if (i >= startOffset && i <= endOffset) {
									try {
										buffer.append(stepDetailList[i] + ",");
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					}

				} else {
					for (int j = 0; j < stepCounts.size(); j++) {
						StepCount stepCount = stepCounts.get(j);
						String stepDetails = stepCount.getStepDetail();
						if (!TextUtils.isEmpty(stepDetails)) {
							if (j == 0) {
								String[] stepDetailList = stepDetails
										.split(",");
								if (stepDetailList != null) {
									for (int i = 0; i < stepDetailList.length; i++) {
										if (i >= startOffset) {
											try {
												buffer.append(stepDetailList[i]
														+ ",");
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}

							} else if (j == stepCounts.size() - 1) {
								String[] stepDetailList = stepDetails
										.split(",");
								if (stepDetailList != null) {
									for (int i = 0; i < stepDetailList.length; i++) {
										if (i <= endOffset) {
											try {
												buffer.append(stepDetailList[i]
														+ ",");
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
							} else {
								buffer.append(stepDetails);
							}
						}
					}
				}
				if (buffer.length() > 0) {
					StepCount stepCount = new StepCount();
					stepCount.setStepDetail(buffer.substring(0,
							buffer.length() - 1));
					stepCount.setSyncTime(null);
					return stepCount;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public PointHolder getTimeOffset() throws Exception {
		SimpleDateFormat formatTime2 = new SimpleDateFormat("yyMMddHHmm",
				Locale.getDefault());
		SimpleDateFormat format = new SimpleDateFormat("HHmm",
				Locale.getDefault());
		Date startDate2 = formatTime2.parse(getGpsLocusStartTime());
		Date endDate2 = formatTime2.parse(getGpsLocusEndTime());
		int startHour = Integer.parseInt(format.format(startDate2).substring(0,
				2));
		int startMinute = Integer.parseInt(format.format(startDate2).substring(
				2, 4));
		int endHour = Integer.parseInt(format.format(endDate2).substring(0, 2));
		int endMinute = Integer.parseInt(format.format(endDate2).substring(2,
				4));
		PointHolder holder = new PointHolder();
		holder.startOffset = startHour * 60 + startMinute;
		holder.endOffset = endHour * 60 + endMinute;
		return holder;
	}

	/**
	 * 秒转成分钟
	 * 
	 * @param bpmValue
	 * @return
	 */
	private String getBpmMinuetsDetail(String bpmValue) {
		if (TextUtils.isEmpty(bpmValue)) {
			return null;
		}
		String bpmListValue[] = bpmValue.split(",");
		List<String> bpmMinuteList = new ArrayList<String>();
		for (int i = 0; i < bpmListValue.length; i = i + 3) {
			int bpm1 = Integer.parseInt(bpmListValue[i]);
			int bpm2 = 0;
			int bpm3 = 0;
			if (i + 1 < bpmListValue.length) {
				bpm2 = Integer.parseInt(bpmListValue[i + 1]);
			}
			if (i + 2 < bpmListValue.length) {
				bpm3 = Integer.parseInt(bpmListValue[i + 2]);
			}
			int bpmMax = Math.max(bpm1, Math.max(bpm2, bpm3));
			bpmMinuteList.add("" + bpmMax);
		}
		if (bpmMinuteList.size() > 0) {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < bpmMinuteList.size(); i++) {
				buffer.append(bpmMinuteList.get(i) + ",");
			}
			return buffer.substring(0, buffer.length() - 1);
		}
		return null;
	}

	public BPMCount getBPMCount() {
		BpmCountDao dao = DBDaoFactory.getBpmCountDao();
		try {
			String startDay = startTime.substring(0, 6);
			String endDay = endTime.substring(0, 6);
			PointHolder timeOffset = getTimeOffset();
			int startOffset = timeOffset.startOffset;
			int endOffset = timeOffset.endOffset;
			StringBuffer buffer = new StringBuffer();
			boolean isSameDay = startDay.equals(endDay);
			List<BPMCount> bpmCounts = dao.queryBetweenDay(watchId, startDay,
					endDay);
			if (bpmCounts.size() > 0) {
				if (isSameDay) {
					BPMCount stepCount = bpmCounts.get(0);
					String bpmDetails = getBpmMinuetsDetail(stepCount
							.getBpmDetail());
					if (!TextUtils.isEmpty(bpmDetails)) {
						String[] bpmDetailList = bpmDetails.split(",");
						if (bpmDetailList != null) {
							for (int i = 0; i < bpmDetailList.length; i++) {
								if (i >= startOffset && i <= endOffset) {
									try {
										buffer.append(bpmDetailList[i] + ",");
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					}

				} else {
					for (int j = 0; j < bpmCounts.size(); j++) {
						BPMCount stepCount = bpmCounts.get(j);
						String bpmDetails = getBpmMinuetsDetail(stepCount
								.getBpmDetail());
						if (!TextUtils.isEmpty(bpmDetails)) {
							if (j == 0) {
								String[] bpmDetailList = bpmDetails.split(",");
								if (bpmDetailList != null) {
									for (int i = 0; i < bpmDetailList.length; i++) {
										if (i >= startOffset) {
											try {
												buffer.append(bpmDetailList[i]
														+ ",");
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}

							} else if (j == bpmCounts.size() - 1) {
								String[] bpmDetailList = bpmDetails.split(",");
								if (bpmDetailList != null) {
									for (int i = 0; i < bpmDetailList.length; i++) {
										if (i <= endOffset) {
											try {
												buffer.append(bpmDetailList[i]
														+ ",");
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
							} else {
								buffer.append(bpmDetails);
							}
						}
					}
				}
				if (buffer.length() > 0) {
					BPMCount bpmCount = new BPMCount();
					bpmCount.setBpmDetail(buffer.substring(0,
							buffer.length() - 1));
					bpmCount.setSyncTime(null);
					return bpmCount;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getContent() {
		Content content = new Content();
		content.setLocus(cloneSelfUpdate());
		content.setCheckIn(getCheckin());
		content.setStepCount(getStepCount());
		BPMCount bpmCount = getBPMCount();
		if (bpmCount != null) {
			bpmCount.countBpm();
			content.setBpmCount(bpmCount);
		}
		return JsonParse.toJson(content);
	}

	private GpsLocus cloneSelfUpdate() {
		GpsLocus gpslocus = new GpsLocus();
		gpslocus.watchId = watchId;
		gpslocus.day = day;
		gpslocus.locusDetail = locusDetail;
		gpslocus.altitudeDetail = altitudeDetail;
		gpslocus.totalSecond = totalSecond;
		gpslocus.totalKcal = totalKcal;
		gpslocus.totalMetre = totalMetre;
		gpslocus.maxAltitude = maxAltitude;
		gpslocus.sportGoal = sportGoal;
		gpslocus.isDelete = isDelete;
		gpslocus.startTime = startTime;
		gpslocus.endTime = endTime;
		gpslocus.avgBpm = avgBpm;
		gpslocus.maxBpm = maxBpm;
		gpslocus.syncTime = syncTime;
		WatchEntity watchList[] = AppStudio.getInstance().getLoginEntity()
				.getWatch();
		if (watchList != null) {
			for (WatchEntity watch : watchList) {
				int watchId = Integer.parseInt(this.watchId);
				if (watch.getId().intValue() == watchId) {
					gpslocus.watchType = watch.getType();
					break;
				}
			}
		}
		return gpslocus;
	}

	public void mergeNewGpsLocus(GpsLocus gpslocus) {
		startTime = startTime + "," + gpslocus.getStartTime();
		endTime = gpslocus.getEndTime();
		StringBuffer gpsLocusDetailBuffer = new StringBuffer();
		if (!TextUtils.isEmpty(locusDetail)) {
			gpsLocusDetailBuffer.append(locusDetail);
		}
		if (!TextUtils.isEmpty(gpslocus.getLocusDetail())) {
			gpsLocusDetailBuffer.append(",");
			gpsLocusDetailBuffer.append(gpslocus.getLocusDetail());
		}
		locusDetail = gpsLocusDetailBuffer.toString();
		StringBuffer buffer = new StringBuffer();
		if (!TextUtils.isEmpty(altitudeDetail)) {
			buffer.append(altitudeDetail);
		}
		if (!TextUtils.isEmpty(gpslocus.getAltitudeDetail())) {
			buffer.append(",");
			buffer.append(gpslocus.getAltitudeDetail());
		}
		altitudeDetail = buffer.toString();
		int second = parseInt(totalSecond) + parseInt(gpslocus.getTotalSecond());
		totalSecond = "" + second;
		totalKcal = "" + (parseInt(totalKcal) + parseInt(gpslocus.getTotalKcal()));
		totalMetre = "" + (parseInt(totalMetre) + parseInt(gpslocus.getTotalMetre()));
		sportGoal = "" + Math.max(parseInt(sportGoal), parseInt(gpslocus.getSportGoal()));
		setSyncTime(0L);

	}

	private int parseInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void delete() {
		setIsDelete("1");
		setSyncTime(0L);
	}

}
