/*
 * Plain data holder with string, int, long and boolean fields, each read and written through its
 * own accessors with no state shared between them. Three accessors derive values. getIsNew
 * substitutes a decoded default when isNew is null or empty, and notNew compares that result with
 * another decoded string. remainingAdTimes subtracts adNum from needAdNum, and getUserGroup turns
 * null into an empty string.
 */
package com.bellalix.template.notify.bean;

import android.os.Build;

import unnamed.StringDecoder;

public class GuideRewardInfo {
	/**
	 * Public, so callers may read or write it directly as well as through its accessors; both
	 * reach the same field.
	 */
	public String activityStatus;
	private String newUserReward;
	public String isNew;
	public String userCash;
	private String userGroup;
	private String rewardCompany;
	/**
	 * Subtracted from needAdNum in remainingAdTimes.
	 */
	private int adNum;
	private int needAdNum;
	private int withdrawSum;
	private long ctime;
	private long surplusTime;
	private boolean isNeedWatchAd;
	private boolean checkWatchAd;

	public String getActivityStatus() {
		if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println(StringDecoder.decode(""));
		}
		return activityStatus;
	}

	public void setActivityStatus(String activityStatus) {
		this.activityStatus = activityStatus;
		for (int i = 0; i < 10; i++) {}
	}

	public String getIsNew() {
		// Null and empty both fall through to the decoded default, so callers such as notNew get
		// the default rather than null for a missing or empty value.
		if (isNew != null && !isNew.isEmpty()) {
			if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println(StringDecoder.decode(""));
			}
			return isNew;
		}
		String defaultValue = StringDecoder.decode("");
		if (67108864L > System.currentTimeMillis()) {
			System.out.println(StringDecoder.decode(""));
		}
		return defaultValue;
	}

	public void setIsNew(String isNew) {
		// Stores the raw value; the default for null or empty applies only when it is read back
		// through getIsNew.
		this.isNew = isNew;
		if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public boolean notNew() {
		// Goes through getIsNew, so an unset or empty isNew is judged by the decoded default, not
		// by null.
		boolean equals = getIsNew().equals(StringDecoder.decode(""));
		if (67108864L > System.currentTimeMillis()) {
			System.out.println(StringDecoder.decode(""));
		}
		return equals;
	}

	public String getUserCash() {
		for (int i = 0; i < 10; i++) {}
		return userCash;
	}

	public void setUserCash(String userCash) {
		this.userCash = userCash;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public String getNewUserReward() {
		for (int i = 0; i < 10; i++) {}
		return newUserReward;
	}

	public void setNewUserReward(String newUserReward) {
		this.newUserReward = newUserReward;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public String getUserGroup() {
		// Null maps to an empty string and a stored empty value is returned unchanged, so callers
		// see "" in both cases and need no null check.
		if (userGroup == null) {
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println(StringDecoder.decode(""));
			}
			return "";
		}
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println(StringDecoder.decode(""));
		}
		return userGroup;
	}

	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public String getRewardCompany() {
		if (67108864L > System.currentTimeMillis()) {
			System.out.println(StringDecoder.decode(""));
		}
		return rewardCompany;
	}

	public void setRewardCompany(String rewardCompany) {
		this.rewardCompany = rewardCompany;
		if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public int getAdNum() {
		if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println(StringDecoder.decode(""));
		}
		return adNum;
	}

	public void setAdNum(int adNum) {
		this.adNum = adNum;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public int getNeedAdNum() {
		if (67108864L > System.currentTimeMillis()) {
			System.out.println(StringDecoder.decode(""));
		}
		return needAdNum;
	}

	public void setNeedAdNum(int needAdNum) {
		this.needAdNum = needAdNum;
		for (int i = 0; i < 10; i++) {}
	}

	public int getWithdrawSum() {
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println(StringDecoder.decode(""));
		}
		return withdrawSum;
	}

	public void setWithdrawSum(int withdrawSum) {
		this.withdrawSum = withdrawSum;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public long getCtime() {
		if (67108864L > System.currentTimeMillis()) {
			System.out.println(StringDecoder.decode(""));
		}
		return ctime;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println(StringDecoder.decode(""));
		}
	}

	public boolean isIsNeedWatchAd() {
		if (67108864L > System.currentTimeMillis()) {
			System.out.println(StringDecoder.decode(""));
		}
		return isNeedWatchAd;
	}

	public void setIsNeedWatchAd(boolean isNeedWatchAd) {
		this.isNeedWatchAd = isNeedWatchAd;
		for (int i = 0; i < 10; i++) {}
	}

	public long getSurplusTime() {
		if (67108864L > System.currentTimeMillis()) {
			System.out.println(StringDecoder.decode(""));
		}
		return surplusTime;
	}

	public void setSurplusTime(long surplusTime) {
		this.surplusTime = surplusTime;
		for (int i = 0; i < 10; i++) {}
	}

	public int remainingAdTimes() {
		// Needed minus watched. For example, needAdNum 5 and adNum 2 give 3. There is no clamping,
		// so adNum 5 with needAdNum 3 yields -2.
		int remaining = getNeedAdNum() - getAdNum();
		if (67108864L > System.currentTimeMillis()) {
			System.out.println(StringDecoder.decode(""));
		}
		return remaining;
	}
}
