/*
 * Lazily created singleton that, on first use, records the OS name, architecture and version plus
 * the MAC address of each network interface, then reads the licence file beside the classpath
 * root. That file is Base64 text holding a JSON array with a public key and an encoded licence;
 * the licence is RSA-decrypted with the key into a second JSON array that sets the organisation,
 * edition type, limits, dates, titles and allowed companies. Failures while reading or decoding
 * the licence are caught, leaving those fields null or zero, which getVersionName reports as the
 * unlicensed name. companyList is static, unlike the other fields, and an empty or absent list
 * lets isCheckCompany accept every company.
 */
package com.galnovan.core.engine.runtime;

import com.galnovan.app.conf.ServerConfigParser;
import com.galnovan.commons.util.Base64;
import com.galnovan.commons.util.FileUtil;
import com.galnovan.core.engine.runtime.tools.RSAUtils;
import com.galnovan.core.organization.model.CompanyModel;
import com.galnovan.core.organization.model.OrgCompany;
import com.galnovan.core.organization.model.OrgUser;
import com.galnovan.core.util.OSinfo;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CheckInfo {
	private static CheckInfo checkinfo = null;
	private String companyname;
	private static List<CompanyModel> companyList;
	private List<OrgUser> userList;
	private int versionType;
	private String versionName;
	private List<LocalMacModel> osMacAddress;
	private String osVersion;
	private String osArch;
	private String osName;
	private String startdate;
	private String enddate;
	private String systemTitle;
	private String systemShortTitle;
	private int processnum;
	private int reportnum;
	private int demnum;
	private int usernum;
	/**
	 * Synchronized so that simultaneous first calls build only one instance; the licence is read
	 * in the constructor, so later calls never reread the file.
	 */
	public static synchronized CheckInfo getInstance(){
		if(checkinfo == null){
			checkinfo = new CheckInfo();
		}
		return checkinfo;
	}
	private CheckInfo(){
		loadinfo();
	}
	
	private void loadinfo() {
		// On a fresh instance both fields are still unset, so this guard only matters if loadinfo
		// were run a second time.
		if(this.companyname==null&&this.versionType==0){
			this.osName = OSinfo.getOSname().toString();
			Properties props=System.getProperties();

			this.osArch = props.getProperty("os.arch");
			this.osVersion = props.getProperty("os.version");
			this.osMacAddress = this.getAllLocalMac();
			try {
				String publickey = "";
				String licencekey = "";
		    	// The file is looked for in the parent of the classpath root, e.g. a root of
		    	// .../WEB-INF/classes/ gives .../WEB-INF/licence.key.
		    	String licence_home = new File(ServerConfigParser.class.getResource("/").getPath()).getParent(); 
		    	String licenceName = Constants.licenceName;
		    	String path = licence_home + File.separator +licenceName;
		    	String base64encodestr = FileUtil.readFile(path);
		    	try {
					byte[] base64decodestr = Base64.decode(base64encodestr);
					JSONArray array;
					array = JSONArray.fromObject(new String(base64decodestr));
					Iterator iter = array.iterator();
					JSONObject jsonObject ;
					while(iter.hasNext()){
						 jsonObject = (JSONObject)iter.next();
						 // Later array entries overwrite earlier ones, so the last entry carrying
						 // each key wins.
						 if(jsonObject!=null && jsonObject.getString("publickey")!=null){
							 publickey = jsonObject.getString("publickey");
						 }
						 if(jsonObject!=null&&jsonObject.getString("licencekey")!=null){
							 licencekey = jsonObject.getString("licencekey");
						 }
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		    	// 空值不做判断
		    	if(!"".equals(publickey)&&!"".equals(licencekey)){
		    		// Decryption is tried only when both keys were found; otherwise every licence
		    		// field keeps its default.
		    		try {
			    		// The licence key is turned into ISO-8859-1 bytes before Base64 decoding,
			    		// while the public key is decoded and handed on as a string.
			    		byte[] licenceEncode = Base64.decode(licencekey.getBytes("ISO-8859-1"));
			    		byte[] licencestr = RSAUtils.decryptByPublicKey(licenceEncode, new String(Base64.decode(publickey)));
			    		String licencestrDecode = new String(licencestr);
			    		JSONArray array = JSONArray.fromObject(new String(licencestrDecode));
						Iterator iter = array.iterator();
						JSONObject jsonObject;
						while(iter.hasNext()){
							 jsonObject = (JSONObject)iter.next();
							 // Each field is copied only when present in the entry; TYPE and the
							 // four limits are read as ints, the dates and titles as strings.
							 if(jsonObject!=null && jsonObject.getString("ORG")!=null){
								 this.companyname= jsonObject.getString("ORG");
							 }
							 if(jsonObject!=null && jsonObject.getString("TYPE")!=null){
								 this.versionType= jsonObject.getInt("TYPE");
							 }
							 if(jsonObject!=null && jsonObject.getString("USERNUM")!=null){
								 this.usernum= jsonObject.getInt("USERNUM");
							 }
							 if(jsonObject!=null && jsonObject.getString("PRONUM")!=null){
								 this.processnum= jsonObject.getInt("PRONUM");
							 }
							 if(jsonObject!=null && jsonObject.getString("DEMNUM")!=null){
								 this.demnum= jsonObject.getInt("DEMNUM");
							 }
							 if(jsonObject!=null && jsonObject.getString("REPORTNUM")!=null){
								 this.reportnum= jsonObject.getInt("REPORTNUM");
							 }
							 if(jsonObject!=null && jsonObject.getString("STARTDATE")!=null){
								 this.startdate = jsonObject.getString("STARTDATE");
							 }	
							 if(jsonObject!=null && jsonObject.getString("ENDDATE")!=null){
								 this.enddate = jsonObject.getString("ENDDATE");
							 }
							// The titles and the company list each have their own catch, so a
							// problem with one leaves the fields already set from the same entry
							// in place and the loop goes on.
							try {
								if(jsonObject!=null && jsonObject.getString("SYSTEM_TITLE")!=null){
									systemTitle =  jsonObject.getString("SYSTEM_TITLE");
								}
							} catch (Exception e) {
							}
							try {
								if(jsonObject!=null && jsonObject.getString("SYSTEM_SHORT_TITLE")!=null){
									systemShortTitle =  jsonObject.getString("SYSTEM_SHORT_TITLE");
								}
							} catch (Exception e) {
							}
							 try {
								 if(jsonObject!=null && jsonObject.getJSONArray("COMPANY_LIST")!=null){
									 JSONArray company = jsonObject.getJSONArray("COMPANY_LIST");
									 this.buildCompanyList(company);
								 }
							} catch (Exception e) {
							}
						}
			    		
			    	}catch(java.lang.IllegalArgumentException  e){
			    	}catch (Exception e1) {
					}
		    	
		    	}
		    	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * With a non-empty list the company name must equal a listed COMPANY_NAME exactly, e.g. a list
	 * of "A" and "B" accepts "B" but not "b".
	 */
	public boolean isCheckCompany(OrgCompany model){
		boolean flag =false;
		if(companyList!=null&&companyList.size()>0){
			for(CompanyModel cm:companyList){
				if(model.getCompanyname().equals(cm.getCompanyName())){
					flag = true;
					break;
				}
			}
		}else{
			flag = true;
		}
		return flag;
	}
	
	/**
	 * Replaces the shared static list and keeps only entries that have both COMPANY_NAME and
	 * COMPANY_NO, so an array with no complete entry gives an empty list that accepts every
	 * company.
	 */
	private void buildCompanyList(JSONArray array){
		if(array!=null){
			companyList = new ArrayList<CompanyModel>();
			Iterator iter = array.iterator();
			JSONObject jsonObject;
			while(iter.hasNext()){
				jsonObject = (JSONObject)iter.next();
				String companyName = null;
				String companyNo = null;
				 if(jsonObject!=null && jsonObject.getString("COMPANY_NAME")!=null){
					 companyName =  jsonObject.getString("COMPANY_NAME");
				 }
				 if(jsonObject!=null && jsonObject.getString("COMPANY_NO")!=null){
					 companyNo =  jsonObject.getString("COMPANY_NO");
				 }
				 if(companyName!=null && companyNo!=null){
					 CompanyModel model = new CompanyModel();
					 model.setCompanyName(companyName);
					 model.setCompanyNo(companyNo);
					 companyList.add(model);
				 }
			  
			}
		}
	}
	
	/**
	 * Interfaces that report no hardware address are left out; the host name comes from the first
	 * address of each interface, or stays empty if it has none.
	 */
	private List<LocalMacModel> getAllLocalMac() {
		List<LocalMacModel> res = new ArrayList<LocalMacModel>();
		try {
			Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
			while (netInterfaces.hasMoreElements()) {
				NetworkInterface ni = netInterfaces.nextElement();
				byte[] mac = ni.getHardwareAddress();
				String hostName = "";
				Enumeration<InetAddress> inetAddressList = ni.getInetAddresses();
				if(inetAddressList.hasMoreElements()){
					InetAddress inetAddress = (InetAddress)inetAddressList.nextElement();
					hostName = inetAddress.getHostName();
				}
				StringBuilder sb = new StringBuilder();
				if (mac != null) {
					// Bytes are joined as uppercase hex pairs with dashes, e.g. {0x0A, 0xFF}
					// builds "0A-FF-" and the trailing dash is then removed to give "0A-FF".
					for (byte b : mac) {
						sb.append(toHex(b));
						sb.append("-");
					}
					if (sb.length() > 1) {
						sb.deleteCharAt(sb.length() - 1);
					}
					LocalMacModel model = new LocalMacModel();
					model.setHostName(hostName);
					model.setMacAdress(sb.toString());
					res.add(model);
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * Masks the byte to 0–255 and splits it into high and low nibbles, e.g. -1 becomes 255, then
	 * 15 and 15, giving "FF".
	 */
	public static StringBuffer toHex(byte b) {
		byte factor = 16;
		int v = b & 0xFF;
		byte high = (byte) (v / factor);
		byte low = (byte) (v % factor);
		StringBuffer buf = new StringBuffer();
		buf.append(toHexLow(high)).append(toHexLow(low));
		return buf;
	}

	/**
	 * Maps 0–9 to digits and 10–15 to A–F; toHex only passes values from 0 to 15, so it never
	 * reaches the exception.
	 */
	private static char toHexLow(byte b) {
		if (b <= 16 && b >= 0) {
			if (b < 10)
				return (char) ('0' + (char) b);
			else {
				return (char) ('A' + (b - 10));
			}
		} else
			throw new IllegalArgumentException(
					"inpt parameter should less than 16 and greater than 0");
	}
	
	/**
	 * Finds versionType in the code table and returns the name at the same index, e.g. type 2
	 * gives the second name; type 0 gives the unlicensed name, and an unknown non-zero type leaves
	 * versionName as it was, null at first.
	 */
	public String getVersionName(){
		int num = 0;
		if(this.versionType!=0){
			for(int type : Constants.versionType){
				if(type==this.versionType){
					this.versionName = Constants.versionName[num];
					break;
				}
				num++;
			}
		}
		if(this.versionType==0){
			this.versionName = Constants.noversionName;
		}
		return this.versionName;
	}
	public String getCompanyname() {
		return companyname;
	}
	public int getVersionType() {
		return versionType;
	}
	public String getStartdate() {
		return startdate;
	}
	public String getEnddate() {
		return enddate;
	}
	public int getProcessnum() {
		return processnum;
	}
	public int getReportnum() {
		return reportnum;
	}
	public int getDemnum() {
		return demnum;
	}
	public int getUsernum() {
		return usernum;
	}
	public String getOsVersion() {
		return osVersion;
	}
	public String getOsArch() {
		return osArch;
	}
	public String getOsName() {
		return osName;
	}
	public List<LocalMacModel> getOsMacAddress() {
		return osMacAddress;
	}
	
	/**
	 * Creates an empty shared list when no licence supplied one, so callers get a list rather than
	 * null.
	 */
	public List<CompanyModel> getCompanyList() {
		if(companyList==null){
			companyList = new ArrayList<CompanyModel>();
		}
		return companyList;
	}
	public String getSystemTitle() {
		return systemTitle;
	}
	public String getSystemShortTitle() {
		return systemShortTitle;
	}
	
}
