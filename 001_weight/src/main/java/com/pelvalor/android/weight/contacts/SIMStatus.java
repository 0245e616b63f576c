/*
 * Integer codes returned by GetContact.readSIMCard for the SIM state, with 0 meaning an unknown
 * state.
 */
package com.pelvalor.android.weight.contacts;

public class SIMStatus {
	public static final int UNKNOWN_STATUS = 0;//未知状态
	public static final int NO_SIM = 1;//没有SIM卡
	public static final int NEED_UNLOCK_PIN = 2;//需要PIN解锁
	public static final int NEED_UNLOCK_NETWORK_PIN = 3;//需要NetworkPIN解锁
	public static final int NEED_UNLOCK_PUK = 4;//需要PUK解锁
	public static final int NORMAL = 5;//良好

}
