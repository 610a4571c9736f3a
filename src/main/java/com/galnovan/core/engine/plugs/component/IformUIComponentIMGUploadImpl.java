/*
 * Renders an image-upload form field as HTML in three modes: mobile, edit and read. The field
 * value is a comma-separated list of upload ids. Each mode splits that list, looks up each id's
 * upload record and writes one thumbnail per record found, followed by an inline script. The
 * mobile mode looks records up through FileUploadAPI and builds a WeChat image preview. The edit
 * and read modes use a DAO that is fetched from Spring on first use and held in a static field
 * shared by every instance; edit adds upload options and a dialog launcher, while read adds a
 * scrolling gallery.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.commons.util.FileUtil;
import com.galnovan.commons.util.WebUIUtil;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.upload.dao.FileUploadDAO;
import com.galnovan.core.upload.model.FileUpload;
import com.galnovan.core.util.SpringBeanUtil;
import com.galnovan.sdk.FileUploadAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IformUIComponentIMGUploadImpl extends IFormUIComponentAbst{
	public IformUIComponentIMGUploadImpl(SysEngineMetadataMap metadataMap, SysEngineIformMap iformMap, String value) {
		super(metadataMap,iformMap,value);
	}

	/**
	 * Mobile markup: a button that calls the page's uploadImages with the field name, a view div
	 * with one clickable thumbnail per id that resolves, the hidden value input, and a per-field
	 * showPurview function that opens wx.previewImage over every thumbnail URL.
	 */
	@Override
	public String getMobileHtmlDefine(HashMap params) {
		StringBuffer fieldHtml = new StringBuffer();
		//拍照
		fieldHtml.append("<a href=\"javascript:uploadImages('").append(this.getIformMapModel().getFieldName()).append("');\" data-role=\"button\" data-theme=\"d\" name='").append(this.getIformMapModel().getFieldName()).append("_BTN' data-inline=\"true\">图片上传</a>");
		//回显
		fieldHtml.append("<div class=\"imageslist\" id=\"").append(this.getIformMapModel().getFieldName()).append("_view\">");
		// The raw value holds the ids. For example, "a, ,b" splits into three parts; the blank one
		// is skipped and "a" and "b" are looked up after trimming.
		String id = getValue();
		List<String> script = new ArrayList<String>();
		// This is overwritten for each record found, so it ends as the last file's URL, which
		// becomes the preview's current image. It stays empty when no id resolves.
		String purviewurl = "";
		Long width = this.getIformMapModel().getInputWidth();
		if(width==null || width.equals(new Long(0))){
			width = new Long(100);
		}
		Long height = this.getIformMapModel().getInputHeight();
		if(id!=null && !id.trim().equals("")){
			String[] filelist = id.split(",");
			for(int i=0;i<filelist.length;i++){
				String fileid = filelist[i];
				if(!"".equals(fileid.trim())){
					// A null record, for example for an id with no stored upload, is skipped, so
					// it leaves no span and no preview entry.
					FileUpload fileUpload = FileUploadAPI.getInstance().getFileUpload(fileid.trim());
					if(fileUpload!=null){
						String suffix = FileUtil.getFileExt(fileUpload.getFileSrcName());
						String icon = WebUIUtil.getLinkIcon(suffix);
						// The absolute URL is the WeChat config base URL followed by the stored
						// file path; the preview copy has backslashes turned into forward slashes.
						String url = SystemConfig._weixinConf.getUrl() + fileUpload.getFileUrl();
						purviewurl = url.replace("\\", "/");
						fieldHtml.append("<span onclick=\"showPurview").append(this.getIformMapModel().getFieldName()).append("(this)\">").append("\n");
						fieldHtml.append("<img ");
						String fileSrcName  = "";
						// Names longer than 10 characters are cut to their first 8 characters plus
						// "...". For example, "holiday_photo.jpg" becomes "holiday_...".
						if(fileUpload.getFileSrcName()!=null && fileUpload.getFileSrcName().length()>10){
							fileSrcName = fileUpload.getFileSrcName().substring(0,8)+"...";
						}else{
							fileSrcName = fileUpload.getFileSrcName();
						}
						// Each entry is a quoted JavaScript string literal, so that listToString
						// can join the entries into an array body such as 'u1','u2'.
						script.add(new StringBuilder("'").append(SystemConfig._weixinConf.getUrl()).append(fileUpload.getFileUrl().replace("\\", "/")).append("'").toString());
						// If the image fails to load, onerror swaps in a placeholder picture.
						fieldHtml.append("  onerror=\"this.src='iwork_img/nopic1.gif'\" class=\"imgitem\" src=\"").append(url).append("\">");
						fieldHtml.append("</span>").append("\n");
					}
				}
			}
		}
		fieldHtml.append("</div>");
		// The hidden input carries the unchanged id list, HTML-escaped, so that a form submit
		// posts the same ids back.
		fieldHtml.append("<input type=hidden name='").append(this.getIformMapModel().getFieldName()).append("'  id='").append(this.getIformMapModel().getFieldName()).append("' value=\"").append(escapeHtml(getValue())).append("\">");
		fieldHtml.append("<script>\n");
		// The function name is suffixed with the field name, so several image fields on one page
		// get distinct functions.
		fieldHtml.append("function showPurview").append(this.getIformMapModel().getFieldName()).append("(obj){").append("\n");
		fieldHtml.append(" wx.previewImage({").append("\n");
		fieldHtml.append("current:'").append(purviewurl).append("',").append("\n");
		fieldHtml.append("urls:[").append(listToString(script)).append("]").append("\n");
		fieldHtml.append("  });").append("\n");
		fieldHtml.append("}").append("\n");
		fieldHtml.append("</script>").append("\n");
		return fieldHtml.toString();
	}
	/**
	 * This is static, so it is shared by all instances. getFileUpload fills it on first use.
	 */
	public static FileUploadDAO fileUploadDao;
	/**
	 * Joins the items with a comma and no spaces. A null list returns null, and an empty list
	 * returns "". For example, ["'a'","'b'"] gives "'a','b'".
	 */
	public static String listToString(List<String> stringList){  
	    if (stringList==null) {  
	        return null;  
	    }  
	    StringBuilder result=new StringBuilder();  
	    // The flag stays false until the first item has been seen, so a comma goes before every
	    // item except the first.
	    boolean flag=false;  
	    for (String string : stringList) {  
	        if (flag) {  
	            result.append(",");  
	        }else {  
	            flag=true;  
	        }  
	        result.append(string);  
	    }  
	    return result.toString();  
	}  
	/**
	 * Edit markup: the hidden value input, an upload button, a gallery of the current images with
	 * view and delete links, and the showUploadifyPage function that opens the upload dialog.
	 */
	@Override
	public String getModifyHtmlDefine(HashMap params) {
		StringBuffer fieldHtml = new StringBuffer();
		// The display enum is upper-cased before parsing, so keys match in any case, but the
		// values for extensions and description also reach the dialog upper-cased.
		String enumValue = this.getIformMapModel().getDisplayEnum()==null ? "" : this.getIformMapModel().getDisplayEnum().toUpperCase();
		String sizeLimit = "";
		// When no MULTI key is given, the dialog is told "true".
		String multi ="true"; 
		String fileExt ="";
		String fileDesc ="";
		if(enumValue!=null && !"".equals(enumValue)){
			// Options are KEY=VALUE pairs joined by "&". A pair that does not split into exactly
			// two parts is ignored, as is an unknown key. For example, "sizeLimit=5&multi=false"
			// gives a sizeLimit of 5242880 and a multi of "FALSE".
			String[] arr1 = enumValue.split("&");
			for(int i=0;i<arr1.length;i++){
				String[] arr2 = arr1[i].split("=");
				if(arr2.length==2){
					if(arr2[0].equals("SIZELIMIT")){
						// SIZELIMIT is read as megabytes and turned into bytes. A value that is
						// not an integer throws NumberFormatException, and because the product is
						// int arithmetic it wraps for values above 2047.
						int mSize = Integer.parseInt(arr2[1]==null?"0":arr2[1]);
						sizeLimit = (mSize*1024*1024)+"";
					}else if(arr2[0].equals("MULTI")){
						multi = arr2[1];
					}else if(arr2[0].equals("FILEEXT")){
						fileExt = arr2[1];
					}else if(arr2[0].equals("FILEDESC")){
						fileDesc = arr2[1];
					}
				}
			}
		}
		// The class attribute carries a maxlength rule taken from the metadata field length, in
		// the brace form the page's form validator reads.
		StringBuffer validateStr = new StringBuffer(" class = '{maxlength:"+this.getMetadataMapModel().getFieldLength()+"}' ");
		String value = super.getValue();
		String fieldName = this.getIformMapModel().getFieldName();
		Long width = this.getIformMapModel().getInputWidth();
		if(width==null || width.equals(new Long(0))){
			width = new Long(100);
		}
		Long height = this.getIformMapModel().getInputHeight();
		// The container id is "DIV" plus the field name; for example, a field PHOTO gives
		// DIVPHOTO. The same id is passed to uploadifyDialog.
		String divId = new StringBuilder("DIV").append(fieldName).toString();
		fieldHtml.append(new StringBuilder("<div id='").append(divId).append("'>").toString()).append("\n");
		fieldHtml.append(new StringBuilder("	<div><input type=hidden size=100 id='").append(fieldName).append("' ").append(validateStr).append(" name='").append(fieldName).append("' value='").append(escapeHtml(value)).append("'/></div>").toString()).append("\n");
		fieldHtml.append(new StringBuilder("	<div><button onclick='showUploadifyPage").append(fieldName).append("();return false;' >附件上传</button></div>").toString()).append("\n");
		fieldHtml.append("<div></div>").append("\n");
		fieldHtml.append("</div>").append("\n");

		// The gallery is written only when the value is non-empty. The ids are split on commas
		// without trimming and resolved through getFileUpload; ids with no record are skipped.
		if(value!=null && !"".equals(value)){
			String[] arr = value.split(",");
			fieldHtml.append("<DIV class=rollphotos>").append("\n");
			fieldHtml.append("<DIV class=blk_29>").append("\n");
			fieldHtml.append("<DIV class=LeftBotton id=LeftArr></DIV>").append("\n");
			
			fieldHtml.append("<DIV class=Cont id=div_").append(fieldName).append("><!-- 图片列表 begin -->").append("\n");
			for(int i=0;i<arr.length;i++){
				FileUpload fileUpload = this.getFileUpload(arr[i]);
				if(fileUpload!=null){
					String fileDivId = fileUpload.getFileId();
					String writeUrl = SystemConfig._fileServerConf.getFormFilePath();
					// The thumbnail points at the stored file path with slashes normalized and is
					// drawn at a fixed 124 by 84 pixels.
					fieldHtml.append(" <DIV class=box><A class=imgBorder href=\"###\"><IMG height=84  src=").append(fileUpload.getFileUrl().replace("\\", "/")).append(" width=124 border=0></A> ").append("\n");
					fieldHtml.append("<P><A href=\"\" target=_blank>").append(escapeHtml(fileUpload.getFileSrcName())).append("</A></P>").append("\n");
					// The delete link calls the page's uploadifyRemoveImg with the field name and
					// the file id.
					fieldHtml.append("<DIV style=\"text-align:center;color:#333\"><a target=\"_blank\" href=\"").append(fileUpload.getFileUrl().replace("\\", "/")).append("\">查看原图</a>&nbsp;&nbsp;&nbsp;<a href=\"javascript:uploadifyRemoveImg('").append(fieldName).append("','").append(fileDivId).append("')\">删除</a></div>");
					fieldHtml.append("</DIV>").append("\n");
				}
			}
			fieldHtml.append("</DIV>").append("\n");

			fieldHtml.append("<DIV class=RightBotton id=RightArr></DIV>").append("\n");
			fieldHtml.append("</DIV>").append("\n");
			fieldHtml.append("</DIV>").append("\n");
		}
		
		fieldHtml.append("	<script>").append("\n");
		// The generated function runs mainFormValidator.form() first and opens the dialog only if
		// the form is valid. The two page flags are cleared both before and after that check.
		fieldHtml.append(new StringBuilder("		function showUploadifyPage").append(fieldName).append("(){").toString()).append("\n");
		fieldHtml.append("			mainFormAlertFlag=false;").append("\n");
		fieldHtml.append("			saveSubReportFlag=false;").append("\n");
		fieldHtml.append("			var valid = mainFormValidator.form();").append("\n");
		fieldHtml.append("			if(!valid){").append("\n");
		fieldHtml.append("				return false;").append("\n");
		fieldHtml.append("			}").append("\n");
		fieldHtml.append("			mainFormAlertFlag=false;").append("\n");
		fieldHtml.append("			saveSubReportFlag=false;").append("\n");
		// The dialog receives, in this order: the field name twice, the container id, the size
		// limit in bytes ("" when unset), multi, the extensions and the description.
		fieldHtml.append(new StringBuilder("			uploadifyDialog('").append(fieldName).append("','").append(fieldName).append("','").append(divId).append("','").append(sizeLimit).append("','").append(multi).append("','").append(fileExt).append("','").append(fileDesc).append("');").toString()).append("\n");
		fieldHtml.append("		}").append("\n");
		fieldHtml.append("	</script>").append("\n");
		return fieldHtml.toString();
	}
	/**
	 * On the first call, the "uploadifyDAO" bean is fetched from Spring and stored in the static
	 * field; later calls from any instance reuse it.
	 */
	public FileUpload getFileUpload(Serializable id){
		if(this.fileUploadDao==null){
			this.fileUploadDao = (FileUploadDAO) SpringBeanUtil.getBean("uploadifyDAO");
		}
		return this.fileUploadDao.getFileUpload(FileUpload.class,id);
	}
	/**
	 * Read markup: the same hidden input and gallery without delete links, a count heading and a
	 * ScrollPic slider for the field.
	 */
	@Override
	public String getReadHtmlDefine(HashMap params) {
		StringBuffer fieldHtml = new StringBuffer();
		String enumValue = this.getIformMapModel().getDisplayEnum()==null ? "" : this.getIformMapModel().getDisplayEnum().toUpperCase();
		String sizeLimit = "";
		String multi ="true"; 
		StringBuffer validateStr = new StringBuffer(" class = '{maxlength:"+this.getMetadataMapModel().getFieldLength()+"}' ");
		String value = super.getValue();
		String fieldName = this.getIformMapModel().getFieldName();
		Long width = this.getIformMapModel().getInputWidth();
		if(width==null || width.equals(new Long(0))){
			width = new Long(100);
		}
		Long height = this.getIformMapModel().getInputHeight();
		String divId = new StringBuilder("DIV").append(fieldName).toString();
		fieldHtml.append(new StringBuilder("<div id='").append(divId).append("'>").toString()).append("\n");
		fieldHtml.append(new StringBuilder("	<div><input type=hidden size=100 id='").append(fieldName).append("' ").append(validateStr).append(" name='").append(fieldName).append("' value='").append(value).append("'/></div>").toString()).append("\n");
		fieldHtml.append("	</div>").append("\n");
		fieldHtml.append("</div>").append("\n");
		if(value!=null && !"".equals(value)){
			String[] arr = value.split(",");
			fieldHtml.append("<DIV class=rollphotos>").append("\n");
			fieldHtml.append("<DIV class=blk_29>").append("\n");
			fieldHtml.append("<DIV class=LeftBotton id=LeftArr></DIV>").append("\n");
			
			fieldHtml.append("<DIV class=Cont id=div_").append(fieldName).append("><!-- 图片列表 begin -->").append("\n");
			for(int i=0;i<arr.length;i++){
				FileUpload fileUpload = this.getFileUpload(arr[i]);
				if(fileUpload!=null){
					String fileDivId = fileUpload.getFileId();
					String writeUrl = SystemConfig._fileServerConf.getFormFilePath();
					fieldHtml.append(" <DIV class=box><A class=imgBorder href=\"###\"><IMG height=84  src=").append(fileUpload.getFileUrl().replace("\\", "/")).append(" width=124 border=0></A> ").append("\n");
					fieldHtml.append("<P><A href=\"\" target=_blank>").append(escapeHtml(fileUpload.getFileSrcName())).append("</A></P>").append("\n");
					fieldHtml.append("<div style=\"text-align:center;color:#333\"><a target=\"_blank\" href=\"").append(fileUpload.getFileUrl().replace("\\", "/")).append("\">查看原图</a>&nbsp;&nbsp;&nbsp;</div>");
					fieldHtml.append("</DIV>").append("\n");
				}
			}
			fieldHtml.append("</DIV>").append("\n");
			fieldHtml.append("<DIV class=RightBotton id=RightArr></DIV></DIV>").append("\n");
			fieldHtml.append("<DIV class=FixTitle>").append("\n");
			// The count is the number of comma-separated ids, not the number of records found. For
			// example, "a,b" where b has no record shows 2 above one thumbnail.
			fieldHtml.append("<H3>共").append(arr.length).append("张</H3></DIV>").append("\n");
		}
		
		
		fieldHtml.append("	<script>").append("\n");
		fieldHtml.append("		 <!--//--><![CDATA[//><!-- ").append("\n");
		// Each field gets its own ScrollPic variable. Its content container id, div_ plus the
		// field name, matches the gallery div written above, while the arrow ids LeftArr and
		// RightArr are fixed.
		fieldHtml.append("		var scrollPic_").append(fieldName).append(" = new ScrollPic();").append("\n");
		fieldHtml.append("		scrollPic_").append(fieldName).append(".scrollContId   = \"div_").append(fieldName).append("\"; //内容容器ID").append("\n");
		fieldHtml.append("		scrollPic_").append(fieldName).append(".arrLeftId      =\"LeftArr\";//左箭头ID").append("\n");
		fieldHtml.append("		scrollPic_").append(fieldName).append(".arrRightId     = \"RightArr\"; //右箭头ID").append("\n");
		fieldHtml.append("		scrollPic_").append(fieldName).append(".frameWidth     = 730;//显示框宽度").append("\n");
		fieldHtml.append("		scrollPic_").append(fieldName).append(".pageWidth      = 152; //翻页宽度").append("\n");
		fieldHtml.append("		scrollPic_").append(fieldName).append(".speed          = 30; //移动速度(单位毫秒，越小越快)").append("\n");
		fieldHtml.append("		scrollPic_").append(fieldName).append(".space          = 10; //每次移动像素(单位px，越大越快)").append("\n");
		fieldHtml.append("		scrollPic_").append(fieldName).append(".autoPlay       = false; //自动播放").append("\n");
		fieldHtml.append("		scrollPic_").append(fieldName).append(".autoPlayTime   = 3; //自动播放间隔时间(秒)").append("\n");
		fieldHtml.append("		scrollPic_").append(fieldName).append(".initialize(); //初始化").append("\n");
		fieldHtml.append("		//--><!]]> ").append("\n");
		fieldHtml.append("	</script>").append("\n");
		return fieldHtml.toString();
	}
	/**
	 * Always returns null: this component supplies no sub-form column script.
	 */
	@Override
	public String getSubFormColumnModelScript(String columnModelType) {
		return null;
	}
	/**
	 * Always returns null, whatever the inputs are.
	 */
	@Override
	public Map<String, Object> parseToJson(String displayString, String columnModelType, Map<String, Object> rootMap) {
		return null;
	}

}
