/*
 * Holds one elapsed-time result: the count and the unit it is measured in.
 */
package com.pelvalor.android.weight.utils;

/**
 * 时间差封装
 */
public class QWeightTime {

	// 时间类型：天、时、分、刚刚
	public enum TIMETYPE {
		DAY, HOUR, MINUTE, JUST
	}

	// 时间计算结果
	public long result;
	// 计算类型
	public TIMETYPE type;
}
