/*
 * Creates 2000 PoolThread objects, then starts each one, printing the current milliseconds before
 * and after.
 */
package com.galnovan.core.pool;

public class PoolMain {
	public void test(){
		System.out.println("缓冲池模拟开始"+System.currentTimeMillis());
		PoolThread[] poolThreadArray=new PoolThread[2000];
		for(int i=0;i<poolThreadArray.length;i++){
			poolThreadArray[i]=new PoolThread();
		}
		for(int i=0;i<poolThreadArray.length;i++){
			poolThreadArray[i].start();
		}
		// Printed as soon as the last start call returns, so the threads may still be running.
		System.out.println("缓冲池模拟结束"+System.currentTimeMillis());
			
		
	}

}
