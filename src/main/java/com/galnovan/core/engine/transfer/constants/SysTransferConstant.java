/*
 * Holds the two transfer status strings, transferred and not yet transferred, which match the
 * status constants on SysTransferSpace.
 */
package com.galnovan.core.engine.transfer.constants;

public class SysTransferConstant {
	public static final String TRANSFER_STATUS_FINASH = "已传输";
	public static final String TRANSFER_STATUS_ACTIVE = "未传输";
}
