/*
 * Gives Java access to a native EVRC packing and unpacking library, which the static block loads
 * once when the class is first used.
 */
package com.valtetor.codec;

import com.fenvoza.ychat.base.log.YLog;

public class EvrcVocoder {
	static {		
		try {
			YLog.debug("EvrcVocoder库", "so lib load play……");
			System.loadLibrary("MicroLife");
			YLog.debug("EvrcVocoder库", "so lib load success.");
		} catch (Throwable localThrowable) {
			localThrowable.printStackTrace();
			YLog.debug("EvrcVocoder库", "os lib load failure!! error message:" + localThrowable.getMessage());
		}
	}
	
	/**
	 * 将数据打包，结果写入out
	 */
	public static native int getEvrcPackage(byte[] data,short length ,byte[] out);
	
	/**
	 * 将接收回来的数据解包，结果写入out
	 */
	public static native int parseEvrcPackage(byte[] data,short length ,byte[] out);

}
