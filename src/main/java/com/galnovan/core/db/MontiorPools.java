/*
 * Endless background loop that wakes every ten minutes, asks the pool manager for its current and
 * free connection counts, and closes free connections once the free count exceeds twice the
 * current count.
 */
package com.galnovan.core.db;

import java.sql.Connection;
import java.util.Vector;

/**
 * 
 * 数据库管理监视器，每隔10分钟检查一次，根据结果进行优化数据库连接池
 *
 */
class MontiorPools implements Runnable {
	@Override
	public void run() {
		while (true) {
			try{
				Thread.sleep(1000*60*10);
			}catch(Exception e){}
			int currentSize=DBPoolsManager.getInstance().getCurrentConnectionsSize();
			int freeSize=DBPoolsManager.getInstance().getFreeConnectionsSize();
		
			// 空闲连接数超过当前连接数的两倍时，关闭一半空闲连接。
			if (freeSize>2*currentSize) {
				Vector freeList=DBPoolsManager.getInstance().getFreeConnections();
				// The bound is recomputed after each removal; with 8 free connections, it closes 3
				// before i catches up with the shrinking half.
				for (int i = 0; i < (freeList.size()/2); i++) {
					Connection conn = (Connection) freeList.get(i);
					freeList.remove(conn);
					DBPoolsManager.getInstance().pools.close(conn);			
				}
			}
		}
	}
}
