/*
 * Writes an RTF implementation document (saved under a .doc name) that describes the configured
 * business groups, their deployed processes, data-entry (DEM) modules, forms and storage metadata.
 * doMaker opens the shared Document and writes a cover with the logo, title, date and base
 * information. It then walks the top-level groups and fills one Chapter per group through
 * buildProcessModel, buildDemModel and the recursive buildSubGroup, as the DocMaker flags request.
 * Those builders call buildFormModel and buildMetadata for each form they reference. The document,
 * header images, layer counter and isAllSet switch are instance state that every builder shares
 * during one run.
 */
package com.galnovan.core.engine.docmaker.service;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.constant.SysConst;
import com.galnovan.core.engine.dem.dao.SysDemDisplayDAO;
import com.galnovan.core.engine.dem.dao.SysDemEngineDAO;
import com.galnovan.core.engine.dem.dao.SysDemSearchDAO;
import com.galnovan.core.engine.dem.model.SysDemDisplay;
import com.galnovan.core.engine.dem.model.SysDemEngine;
import com.galnovan.core.engine.dem.model.SysDemSearch;
import com.galnovan.core.engine.dem.service.SysDemWorkBoxService;
import com.galnovan.core.engine.docmaker.model.DocMaker;
import com.galnovan.core.engine.group.dao.SysEngineGroupDAO;
import com.galnovan.core.engine.group.model.SysEngineGroup;
import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.iform.model.SysEngineSubform;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.plugs.component.ConfigComponentModel;
import com.galnovan.core.engine.plugs.component.IFormUIFactory;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.process.definition.deployment.model.ProcessDefDeploy;
import com.galnovan.process.definition.flow.model.ProcessDefActionset;
import com.galnovan.process.definition.flow.model.ProcessDefMap;
import com.galnovan.process.definition.flow.model.ProcessDefParam;
import com.galnovan.process.definition.flow.model.ProcessDefTrigger;
import com.galnovan.process.definition.step.model.ProcessStepDefbutton;
import com.galnovan.process.definition.step.model.ProcessStepForm;
import com.galnovan.process.definition.step.model.ProcessStepJstrigger;
import com.galnovan.process.definition.step.model.ProcessStepManualJump;
import com.galnovan.process.definition.step.model.ProcessStepMap;
import com.galnovan.process.definition.step.model.ProcessStepRoute;
import com.galnovan.process.definition.step.model.ProcessStepSysjump;
import com.galnovan.process.definition.step.model.ProcessStepTrigger;
import com.galnovan.process.definition.step.service.ProcessStepRouteService;
import com.galnovan.core.engine.plugs.route.ConfigRouteModel;
import com.galnovan.core.engine.plugs.route.SysRouteFactory;
import com.galnovan.process.runtime.service.ProcessRuntimeExcuteService;
import com.lowagie.text.Cell;
import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;
import com.opensymphony.xwork2.ActionContext;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletContext;

import org.apache.struts2.ServletActionContext;

/**
 * Collaborators arrive through the setters at the end of the class and stay null until set. Each
 * of them must be injected before doMaker runs, because the builders dereference them without
 * checks.
 */
public class HiDocMakerService {
	/**
	 * When true, buildFormModel adds size, sort and button rows for each subform, and
	 * buildProcessModel adds node triggers, JS triggers and custom buttons for each step. Only
	 * doRuntimePlatformSet sets it, and nothing in this class sets it back to false, so later runs
	 * on the same instance keep the extra detail.
	 */
	private boolean isAllSet = false;
	/**
	 * Replaced at the start of each doMaker call. buildDocBaseInfo writes into it directly, and
	 * the chapters are added to it once built, so one run must finish before another starts on
	 * this instance.
	 */
	private Document document;
	/**
	 * Numbering counter that buildDemModel and buildProcessModel pass to Chapter.setNumberStyle
	 * and then increment. It starts at 0 and keeps growing across groups and across runs on the
	 * same instance. The local layer variables in doMaker and the layer parameter of buildSubGroup
	 * hide this field inside those methods.
	 */
	private int layer;
	private String enter;
	/**
	 * The DAOs and services below are only read through getters and DAO calls during generation;
	 * nothing here writes configuration data back through them.
	 */
	private SysEngineGroupDAO sysEngineGroupDAO;
	private SysDemWorkBoxService sysDemWorkBoxService;
	private SysDemSearchDAO sysDemSearchDAO;
	private SysDemEngineDAO sysDemEngineDAO;
	private SysDemDisplayDAO sysDemDisplayDAO;
	private ProcessRuntimeExcuteService processRuntimeExcuteService;
	private ProcessStepRouteService processStepRouteService;
	/**
	 * font1 (18pt bold) titles the document and each top-level group chapter. font2 (16pt bold)
	 * titles each numbered entry inside a chapter, such as "1.2 name".
	 */
	private final Font font1 = FontFactory.getFont("", 18, Font.BOLD, Color.black);
	private final Font font2 = FontFactory.getFont("", 16, Font.BOLD, Color.black);
	private final Font font3 = FontFactory.getFont("", 12, Font.BOLD, Color.black);
	private final Font font4 = FontFactory.getFont("", 9, Font.BOLD, Color.black);
	/**
	 * The dem, form and process header images are loaded fresh by each doMaker overload before any
	 * chapter is built. buildDemModel places demImg in a table cell and buildProcessModel places
	 * processImg in one, so both must be loaded first.
	 */
	private Image demImg;
	private Image formImg;
	private Image metadataImg;
	private Image processImg;
	private Image reportImg;
	private Image connImg;
	
	/**
	 * Generates the full document under the servlet's real path for the configured file-server
	 * folder and returns only the bare file name, not the full path. Any exception during writing
	 * is printed and swallowed, so the caller receives the name even when the file is incomplete
	 * or was never created.
	 */
	public String doMaker(DocMaker model) {
		// The cover title joins the configured short title with a fixed suffix; SystemConfig must
		// already be loaded at this point.
		String title = SystemConfig._iworkServerConf.getShortTitle() + "系统实施文档";
		// The name comes from the current time in milliseconds, for example 1700000000000.doc, so
		// it is unique only to the millisecond. Two runs that start in the same millisecond would
		// write to the same file.
		String filename = System.currentTimeMillis() + ".doc";
		// Header and logo images are read from the iwork_img folder inside the web application
		// root, resolved through the Struts servlet context.
		String iworkImg_path = ServletActionContext.getServletContext()
				.getRealPath("iwork_img");
		// The configured path may use forward slashes, so it is converted to the platform
		// separator before being resolved against the web root.
		String filePath=ServletActionContext.getServletContext().getRealPath(SystemConfig._fileServerConf.getPath().replace("/", File.separator));
		// Creates the output folder and any missing parents; mkdirs simply returns false when the
		// folder already exists, which is harmless here.
		new File(filePath).mkdirs();// 文档目录不存在时创建
		String fileNamePath = filePath +File.separator+ filename;
		// A fresh A4 document per call; the instance field is overwritten so every builder method
		// writes into this one.
		document = new Document(PageSize.A4);// 创建文档实例
		try {
			// Normalises any remaining forward slashes so FileOutputStream receives a platform
			// path, for example a/b on Windows becomes a\b.
			fileNamePath=fileNamePath.replace("/", File.separator);
			// Binds the RTF writer to the document. Elements added from here on are written to the
			// file, and the stream is finished by document.close.
			RtfWriter2.getInstance(document, new FileOutputStream(fileNamePath));
			// The document must be opened before any element is added; margins of 30 left and
			// right and 50 top and bottom are set after opening.
			document.open();// 打开文档
			document.setMargins(30, 30, 50, 50);// 设置边距
			// The SimHei, SimKai and SimSun files are registered with FontFactory only when the
			// Windows font folder exists. On other hosts this step is skipped and the Chinese
			// labels depend on whatever fonts the reader uses.
			if (new File("C:\\WINDOWS\\Fonts").isDirectory()) {// 字体目录只在Windows上存在
				FontFactory.register("C:\\WINDOWS\\Fonts\\simhei.ttf");
				FontFactory.register("C:\\WINDOWS\\Fonts\\simkai.ttf");
				FontFactory.register("C:\\WINDOWS\\Fonts\\simsun.ttc");
			}
			// 加载图片
			demImg = Image.getInstance(iworkImg_path + File.separator + "docmaker"
					+ File.separator + "dem_title.png");
			// Each header image is scaled to 52 percent so it fits inside the coloured title cell
			// of the entry tables.
			demImg.scalePercent(52);
			// 加载图片和内容
			formImg = Image.getInstance(iworkImg_path + File.separator + "docmaker"
					+ File.separator + "form_title.png");
			formImg.scalePercent(52);
			// 加载图片和内容
			processImg = Image.getInstance(iworkImg_path + File.separator + "docmaker"
					+ File.separator + "process_title.png");
			processImg.scalePercent(52);
			
			// 加载logo图片
			Image logoImg = Image.getInstance(iworkImg_path + File.separator
					+ "logo.png");
			// The logo goes in first so it appears above the centred title on the cover.
			this.document.add(logoImg);
			// 添加标题
			Paragraph p = new Paragraph(title, font1);
			p.setAlignment(Paragraph.ALIGN_CENTER);
			this.document.add(p);
			// 添加主题
			Table subTitle = new Table(2);
			// Two-column borderless row: "No:" on the left and today's date on the right. The
			// white border colour hides any table lines the writer would otherwise draw.
			subTitle.setBorder(0);
			subTitle.setPadding(0);
			subTitle.setSpacing(0);
			subTitle.setBorderColor(Color.white);
			Cell no = new Cell("No:");
			no.setBorderColor(Color.white);
			// The date is formatted with a year-month-day pattern that uses Chinese unit
			// characters, for example 2024年03月05日 for 5 March 2024.
			Cell date = new Cell(UtilDate.datetimeFormat(new Date(), "yyyy年MM月dd日"));
			date.setBorderColor(Color.white);
			date.setHorizontalAlignment(Element.ALIGN_RIGHT);
			subTitle.addCell(no);
			subTitle.addCell(date);
			this.document.add(subTitle);
			// 文档基本信息
			buildDocBaseInfo();
			/** 遍历业务组 */
			List<SysEngineGroup> grouplist = sysEngineGroupDAO.getSysEngineGroupList(new Long(0));
			// Top-level groups are those whose parent id is 0. num numbers their chapters 1, 2, 3
			// in list order, and the same number prefixes every entry inside the chapter, for
			// example "2.1".
			int num = 0;
			// This local variable hides the layer field. The chapter number style therefore always
			// starts at 1, and the field only drives the per-entry calls in the builders.
			int layer = 1;
			for (SysEngineGroup group : grouplist) {
				num++;
				// 组名称
				Paragraph cTitle = new Paragraph(group.getGroupname(), font1);
				// One chapter per top-level group, titled with the group name in font1. Every
				// process, DEM entry and sub-group below this group is appended to this same
				// Chapter object.
				Chapter chapter1 = new Chapter(cTitle, num);
				chapter1.setNumberStyle(layer);
				// Chapters follow one another on the same page instead of each forcing a new page.
				chapter1.setTriggerNewPage(false);
				// 当前组重要设置信息
				if (model.getIsProcess().equals(SysConst.on)) {
					chapter1 = buildProcessModel(chapter1, group.getId(), num + "");
				}
				if (model.getIsDem().equals(SysConst.on)) {
					chapter1 = buildDemModel(chapter1, group.getId(), num + "");
				}
				if (model.getIsOrg().equals(SysConst.on)) {
				}
				if (model.getIsMenu().equals(SysConst.on)) {
				}
				if (model.getIsReport().equals(SysConst.on)) {
				}
				if (model.getIsConn().equals(SysConst.on)) {
				}
				chapter1 = buildSubGroup(model, chapter1, group.getId(), num + "",
						layer);
				// The chapter is added only after all its contents are built. iText renders a
				// chapter when it reaches the document, so tables changed after being added to the
				// chapter still come out complete.
				this.document.add(chapter1);
			}
			// Closing flushes and finishes the RTF stream. If an exception is thrown before this
			// point, the document is left unclosed and the file may be partial.
			this.document.close();// 关闭文档_document
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		// The file name is returned whether or not writing succeeded; callers get no signal of
		// failure from this method.
		return filename;
	}
	/**
	 * Variant that resolves the web root through the Struts ActionContext instead of
	 * ServletActionContext, and reads images from iwork_img under that root. It does not create
	 * the output folder, so the file-server folder must already exist, otherwise
	 * FileNotFoundException is caught and printed.
	 */
	public String doMaker(DocMaker model,String type,String id) {
		String title = SystemConfig._iworkServerConf.getShortTitle() + "系统实施文档";
		String filename = System.currentTimeMillis() + ".doc";
		// The action context is bound to the current request thread, so this overload only works
		// while handling a Struts request.
		ActionContext ac = ActionContext.getContext();
		// 从容器中得到servletContext对象
		ServletContext sc = (ServletContext) ac.get(ServletActionContext.SERVLET_CONTEXT);
		// Root of the deployed web application. All paths in this overload are built by
		// concatenating onto it, with slashes normalised afterwards.
		String path=sc.getRealPath("/");
		// Web root, configured folder and generated name joined together, for example
		// <root>/upload + separator + 1700000000000.doc, then normalised on the next lines.
		String fileNamePath = path+SystemConfig._fileServerConf.getPath()+ File.separator+ filename;
		document = new Document(PageSize.A4);// 创建文档实例
		try {
			fileNamePath=fileNamePath.replace("/", File.separator);
			String iworkImg_path=path+SystemConfig._fileServerConf.getPath().replace("/", File.separator);
			RtfWriter2.getInstance(document, new FileOutputStream(fileNamePath));
			document.open();// 打开文档
			document.setMargins(30, 30, 50, 50);// 设置边距
			if (new File("C:\\WINDOWS\\Fonts").isDirectory()) {// 字体目录只在Windows上存在
				FontFactory.register("C:\\WINDOWS\\Fonts\\simhei.ttf");
				FontFactory.register("C:\\WINDOWS\\Fonts\\simkai.ttf");
				FontFactory.register("C:\\WINDOWS\\Fonts\\simsun.ttc");
			}
			// Image folder under the web root with a trailing separator; the docmaker header
			// images and the logo are both resolved from here.
			String demImgPath=path+File.separator+"iwork_img"+File.separator;
			// 加载图片
			demImg = Image.getInstance(demImgPath + "docmaker"
					+ File.separator + "dem_title.png");
			// Same 52 percent scaling as the other overload, so header cells look identical
			// whichever overload produced the document.
			demImg.scalePercent(52);
			// 加载图片和内容
			formImg = Image.getInstance(demImgPath + "docmaker"
					+ File.separator + "form_title.png");
			formImg.scalePercent(52);
			
			// 加载图片和内容
			processImg = Image.getInstance(demImgPath + "docmaker"
					+ File.separator + "process_title.png");
			processImg.scalePercent(52);
			
			// 加载logo图片
			Image logoImg = Image.getInstance(demImgPath + File.separator
					+ "logo.png");
			// Cover layout from here on matches doMaker(DocMaker): logo, centred title, number and
			// date row, then base information.
			this.document.add(logoImg);
			// 添加标题
			Paragraph p = new Paragraph(title, font1);
			p.setAlignment(Paragraph.ALIGN_CENTER);
			this.document.add(p);
			// 添加主题
			Table subTitle = new Table(2);
			subTitle.setBorder(0);
			subTitle.setPadding(0);
			subTitle.setSpacing(0);
			subTitle.setBorderColor(Color.white);
			Cell no = new Cell("No:");
			no.setBorderColor(Color.white);
			Cell date = new Cell(UtilDate.datetimeFormat(new Date(), "yyyy年MM月dd日"));
			date.setBorderColor(Color.white);
			date.setHorizontalAlignment(Element.ALIGN_RIGHT);
	
			subTitle.addCell(no);
			subTitle.addCell(date);
			this.document.add(subTitle);
			// 文档基本信息
			buildDocBaseInfo();
			/** 遍历业务组 */
			List<SysEngineGroup> grouplist = sysEngineGroupDAO.getSysEngineGroupList(new Long(0));
			// Top-level groups (parent id 0) become numbered chapters in list order, exactly as in
			// the other overload.
			int num = 0;
			int layer = 1;
			for (SysEngineGroup group : grouplist) {
				num++;
				// 组名称
				Paragraph cTitle = new Paragraph(group.getGroupname(), font1);
				Chapter chapter1 = new Chapter(cTitle, num);
				chapter1.setNumberStyle(layer);
				chapter1.setTriggerNewPage(false);
				// 当前组重要设置信息
				if (model.getIsProcess().equals(SysConst.on)) {
					chapter1 = buildProcessModel(chapter1, group.getId(), num + "");
				}
				if (model.getIsDem().equals(SysConst.on)) {
					chapter1 = buildDemModel(chapter1, group.getId(), num + "");
				}
				if (model.getIsOrg().equals(SysConst.on)) {
				}
				if (model.getIsMenu().equals(SysConst.on)) {
				}
				if (model.getIsReport().equals(SysConst.on)) {
				}
				if (model.getIsConn().equals(SysConst.on)) {
				}
				chapter1 = buildSubGroup(model, chapter1, group.getId(), num + "",
						layer);
				this.document.add(chapter1);
			}
			this.document.close();// 关闭文档_document
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		// As in the other overload, the bare file name is returned even if an exception was
		// printed above.
		return filename;
	}
	/**
	 * Switches on the extended output (subform layout rows, node triggers, JS triggers and custom
	 * buttons) and then runs the standard generation. The switch stays on for later calls on this
	 * instance.
	 */
	public String doRuntimePlatformSet(DocMaker model){
		this.isAllSet=true;
		String fileName= doMaker(model);
		return fileName;
	}
	/**
	 * 表单元数据模型
	 * @param chapter
	 * @param formId
	 * @return
	 * @throws Exception
	 */
	private Chapter buildMetadata(Chapter chapter,Long formId) throws Exception {
		// 读取表单信息
		SysEngineIform formModel=sysDemWorkBoxService.getSysEngineIFormDAO().getSysEngineIformModel(formId);
		// Writes the storage section for one form: a six-column table with the metadata title,
		// table name, manager and optional description, then one row per stored field, then a
		// block for each subform's own storage. It returns the chapter unchanged when the form or
		// its metadata record cannot be found.
		if(formModel==null){
			return chapter;
			
		}
		// The metadata record is found through the form's metadataid, so a form without linked
		// metadata produces no storage section at all.
		SysEngineMetadata metadata=	sysDemWorkBoxService.getSysEngineMetadataDAO().getModel(formModel.getMetadataid());
		if(metadata==null){
			return chapter;
		}
		// 添加属性设置的标题
		String itemTitle = "		● "+"数据库存储字段";
		// 标题位置,左对齐，一级
		chapter.add(new Paragraph("",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
		chapter.add(new Paragraph(itemTitle,new Font(Font.getFamilyIndex("Stencil"),12,Font.BOLD,new Color(0,0,0))));
		// Six columns: label cells take one column and value cells span the other five, so every
		// label-value pair fills one full row.
		Table table=new Table(6);
		table.setBorderWidth(1);
		table.setBorderColor(Color.BLACK);
		table.setSpacing(0);
		table.setPadding(5);
		// 存储标题
		Cell systemNameTitle = new Cell(new Paragraph("存储标题：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
		systemNameTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
		systemNameTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
		table.addCell(systemNameTitle);
		
		Cell systemName = new Cell(new Paragraph(metadata.getEntitytitle(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
		systemName.setHorizontalAlignment(Element.ALIGN_LEFT);
		systemName.setVerticalAlignment(Element.ALIGN_MIDDLE);
		// Colspan 5 plus the one-column label equals the six table columns, which keeps the next
		// pair starting on a new row.
		systemName.setColspan(5);
		table.addCell(systemName);
		
		// 存储表名
		Cell visitTitle = new Cell(new Paragraph(" 存储表名：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
		visitTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
		visitTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
		table.addCell(visitTitle);
		
		Cell visit = new Cell(new Paragraph(metadata.getEntityname(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
		visit.setHorizontalAlignment(Element.ALIGN_LEFT);
		visit.setVerticalAlignment(Element.ALIGN_MIDDLE);
		visit.setColspan(5);
		table.addCell(visit);
		
		// 存储表管理员
		Cell languageTitle = new Cell(new Paragraph(" 管理员：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
		languageTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
		languageTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
		table.addCell(languageTitle);
		
		Cell language = new Cell(new Paragraph(metadata.getMaster(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
		language.setHorizontalAlignment(Element.ALIGN_LEFT);
		language.setVerticalAlignment(Element.ALIGN_MIDDLE);
		language.setColspan(5);
		table.addCell(language);
		
		// 说明
		if(formModel.getMemo()!=null){
			// This row is added only when the form has a memo, and its value is the metadata
			// description.
			Cell anthorTitle = new Cell(new Paragraph(" 说     明：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			anthorTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
			anthorTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(anthorTitle);
			
			Cell anthor = new Cell(new Paragraph(metadata.getDescirption(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
			anthor.setHorizontalAlignment(Element.ALIGN_LEFT);
			anthor.setVerticalAlignment(Element.ALIGN_MIDDLE);
			anthor.setColspan(5);
			table.addCell(anthor);
		}
		// The table is added to the chapter before the field rows below are appended. The chapter
		// holds the same Table object and renders it only when the chapter reaches the document,
		// so the later rows still appear.
		chapter.add(table);
		
		//字段设置
		Cell searchtitle = new Cell(new Paragraph("字段设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
		searchtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
		searchtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
		searchtitle.setBackgroundColor(new Color(217, 215, 215));
		searchtitle.setColspan(6);
		table.addCell(searchtitle);
		// Field definitions of the main metadata. A null or empty list produces a single centred
		// placeholder row instead of a header row.
		List<SysEngineMetadataMap> maplist=sysDemWorkBoxService.getSysEngineMetadataMapDAO().getDataList(metadata.getId());
		if(maplist==null||maplist.size()<=0){
			Cell none = new Cell(new Paragraph("[无]",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
			none.setHorizontalAlignment(Element.ALIGN_CENTER);
			none.setVerticalAlignment(Element.ALIGN_MIDDLE);
			none.setColspan(6);
			table.addCell(none);
		}else{
			// Column headings in the same order as the cells written per field: title, name, type,
			// length, nullable, default. That gives six cells per row, one for each column.
			Cell itemtitle = new Cell(new Paragraph("字段标题",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("字段名称",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("字段类型",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("字段长度",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("是否允许为空",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("默认值",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
	
			// Each stored field fills exactly one six-cell row; reordering these cells would shift
			// values under the wrong headings.
			for (SysEngineMetadataMap metadataMap : maplist) {
				Cell item1 = new Cell(new Paragraph(metadataMap.getFieldtitle(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item1.setHorizontalAlignment(Element.ALIGN_LEFT);
				item1.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item1);
				
				Cell item2 = new Cell(new Paragraph(metadataMap.getFieldname(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item2.setHorizontalAlignment(Element.ALIGN_LEFT);
				item2.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item2);
				
				Cell item3 = new Cell(new Paragraph(metadataMap.getFieldtype(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item3.setHorizontalAlignment(Element.ALIGN_LEFT);
				item3.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item3);
				
				Cell item5 = new Cell(new Paragraph(metadataMap.getFieldLength(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item5.setHorizontalAlignment(Element.ALIGN_LEFT);
				item5.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item5);
				
				String isNotNull="";
				// Only a value equal to 1 prints as allowed; null, 0 or any other value prints the
				// alternative label.
				if(metadataMap.getFieldnotnull()!=null&&metadataMap.getFieldnotnull().equals(new Long(1))){
					isNotNull="是";
				}else{
					isNotNull="否";
				}
				Cell item4 = new Cell(new Paragraph(isNotNull,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item4.setHorizontalAlignment(Element.ALIGN_LEFT);
				item4.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item4);
				
				Cell item6 = new Cell(new Paragraph(metadataMap.getFielddefault(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item6.setHorizontalAlignment(Element.ALIGN_LEFT);
				item6.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item6);
				
			}
		
		}
		
		
		
		/**遍历查找子表数据*/
		List<SysEngineSubform> subformlist=sysDemWorkBoxService.getSysEngineSubformDAO().getDataList(formModel.getId());
		// Subform relations of the main form; each subform is traced to its own form and then its
		// own metadata. The DAO result is iterated without a null check, so it must return a list.
		for (SysEngineSubform subform : subformlist) {
			// Subforms whose form or metadata record is missing are skipped silently and leave no
			// rows.
			SysEngineIform subformmodel= sysDemWorkBoxService.getSysEngineIFormDAO().getSysEngineIformModel(subform.getSubformid());
			if(subformmodel==null){
				continue;
			}
			SysEngineMetadata sem=sysDemWorkBoxService.getSysEngineMetadataDAO().getModel(subformmodel.getMetadataid());
			if(sem==null){
				continue;
			}
			// Each subform block starts with three label-value rows (title, table name, manager)
			// and a description row, each one column plus five, before its field headings.
			String entityTitle="子表存储标题";
			Cell subtitle = new Cell(new Paragraph(entityTitle,new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			subtitle.setBackgroundColor(new Color(217, 215, 215));
			table.addCell(subtitle);
			
			subtitle = new Cell(new Paragraph(sem.getEntitytitle(),new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			subtitle.setBackgroundColor(new Color(217, 215, 215));
			subtitle.setColspan(5);
			table.addCell(subtitle);
			
			String itemTitle1="子表存储表名";
			subtitle = new Cell(new Paragraph(itemTitle1,new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(subtitle);
			
			subtitle = new Cell(new Paragraph(sem.getEntityname(),new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			subtitle.setColspan(5);
			table.addCell(subtitle);
			
			subtitle = new Cell(new Paragraph("管理员",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(subtitle);
			
			subtitle = new Cell(new Paragraph(sem.getMaster(),new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			subtitle.setColspan(5);
			table.addCell(subtitle);
			
			subtitle = new Cell(new Paragraph("描述",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(subtitle);
			
			subtitle = new Cell(new Paragraph(sem.getDescirption(),new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			subtitle.setColspan(5);
			table.addCell(subtitle);
			
			Cell itemtitle = new Cell(new Paragraph("字段标题",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("字段名称",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("字段类型",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("字段长度",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("是否允许为空",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("默认值",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			
			// The subform's fields are written under the headings above. An empty list leaves just
			// the heading row, without the placeholder row the main form gets.
			List<SysEngineMetadataMap>submaplist=sysDemWorkBoxService.getSysEngineMetadataMapDAO().getDataList(sem.getId());
			for (SysEngineMetadataMap metadataMap : submaplist) {
				Cell item1 = new Cell(new Paragraph(metadataMap.getFieldtitle(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item1.setHorizontalAlignment(Element.ALIGN_LEFT);
				item1.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item1);
				
				Cell item2 = new Cell(new Paragraph(metadataMap.getFieldname(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item2.setHorizontalAlignment(Element.ALIGN_LEFT);
				item2.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item2);
				
				Cell item3 = new Cell(new Paragraph(metadataMap.getFieldtype(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item3.setHorizontalAlignment(Element.ALIGN_LEFT);
				item3.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item3);
				
				Cell item5 = new Cell(new Paragraph(metadataMap.getFieldLength(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item5.setHorizontalAlignment(Element.ALIGN_LEFT);
				item5.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item5);
				
				String isNotNull="";
				if(metadataMap.getFieldnotnull()!=null&&metadataMap.getFieldnotnull().equals(new Long(1))){
					isNotNull="是";
				}else{
					isNotNull="否";
				}
				Cell item4 = new Cell(new Paragraph(isNotNull,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item4.setHorizontalAlignment(Element.ALIGN_LEFT);
				item4.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item4);
				
				Cell item6 = new Cell(new Paragraph(metadataMap.getFielddefault(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item6.setHorizontalAlignment(Element.ALIGN_LEFT);
				item6.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item6);
			}
		}
		// The same chapter object is returned so callers can keep chaining builders on it.
		return chapter;
	}
	/**
	 * 表单模型
	 * @param chapter
	 * @param formId
	 * @return
	 * @throws Exception
	 */
	private Chapter buildFormModel(Chapter chapter,Long formId) throws Exception {
		// Writes the form section for one form: a six-column table with name, maintenance type,
		// manager and optional memo, then one row per form field, then a block per subform.
		// Returns the chapter untouched when the form id does not resolve.
		SysEngineIform formModel=sysDemWorkBoxService.getSysEngineIFormDAO().getSysEngineIformModel(formId);
		if(formModel==null){
			return chapter;
		}
		// 添加属性设置的标题
		String itemTitle = "		● "+"表单域设置";
		// 标题位置,左对齐，一级
		chapter.add(new Paragraph("",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
		chapter.add(new Paragraph(itemTitle,new Font(Font.getFamilyIndex("Stencil"),12,Font.BOLD,new Color(0,0,0))));
		Table table=new Table(6);
		table.setBorderWidth(1);
		table.setBorderColor(Color.BLACK);
		table.setSpacing(0);
		table.setPadding(5);
		// 表单名称
		Cell systemNameTitle = new Cell(new Paragraph("表单名称：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
		systemNameTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
		systemNameTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
		table.addCell(systemNameTitle);
		
		Cell systemName = new Cell(new Paragraph(formModel.getIformTitle(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
		systemName.setHorizontalAlignment(Element.ALIGN_LEFT);
		systemName.setVerticalAlignment(Element.ALIGN_MIDDLE);
		systemName.setColspan(5);
		table.addCell(systemName);
		
		// 类型
		Cell visitTitle = new Cell(new Paragraph(" 类型：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
		visitTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
		visitTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
		table.addCell(visitTitle);
		
		// The metadata type is compared as a string: "0" prints the public-maintenance label and
		// anything else prints the creator-maintains label. A null type would throw before the
		// table is added.
		String type=formModel.getMetadataType();
		String typeStr="";
		if(type.equals("0")){
			typeStr="公共数据维护";
		}else{
			typeStr="创建人允许维护";
		}
		Cell visit = new Cell(new Paragraph(typeStr,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
		visit.setHorizontalAlignment(Element.ALIGN_LEFT);
		visit.setVerticalAlignment(Element.ALIGN_MIDDLE);
		visit.setColspan(5);
		table.addCell(visit);
		
		// 管理员
		Cell languageTitle = new Cell(new Paragraph(" 管理员：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
		languageTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
		languageTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
		table.addCell(languageTitle);
		
		Cell language = new Cell(new Paragraph(formModel.getMaster(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
		language.setHorizontalAlignment(Element.ALIGN_LEFT);
		language.setVerticalAlignment(Element.ALIGN_MIDDLE);
		language.setColspan(5);
		table.addCell(language);
		
		if(formModel.getMemo()!=null){
			Cell anthorTitle = new Cell(new Paragraph(" 说     明：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			anthorTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
			anthorTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(anthorTitle);
			
			Cell anthor = new Cell(new Paragraph(formModel.getMemo(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
			anthor.setHorizontalAlignment(Element.ALIGN_LEFT);
			anthor.setVerticalAlignment(Element.ALIGN_MIDDLE);
			anthor.setColspan(5);
			table.addCell(anthor);
		}
		// As in buildMetadata, the table is handed to the chapter first and filled afterwards;
		// rendering happens only when the chapter is added to the document.
		chapter.add(table);
		
		//表单域设置
		Cell searchtitle = new Cell(new Paragraph("表单域设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
		searchtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
		searchtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
		searchtitle.setBackgroundColor(new Color(217, 215, 215));
		searchtitle.setColspan(6);
		table.addCell(searchtitle);
		// Field mappings are read by the form id passed in. A null or empty result gives a single
		// placeholder row spanning all six columns.
		List<SysEngineIformMap> maplist=sysDemWorkBoxService.getSysEngineIFormMapDAO().getDataList(formId);
		if(maplist==null||maplist.size()<=0){
			Cell none = new Cell(new Paragraph("[无]",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
			none.setHorizontalAlignment(Element.ALIGN_CENTER);
			none.setVerticalAlignment(Element.ALIGN_MIDDLE);
			none.setColspan(6);
			table.addCell(none);
		}else{
			Cell itemtitle = new Cell(new Paragraph("字段标题",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("字段名称",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("外观设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("是否允许为空",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("默认值",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("备注",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			for (SysEngineIformMap formMap : maplist) {
				Cell item1 = new Cell(new Paragraph(formMap.getFieldTitle(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item1.setHorizontalAlignment(Element.ALIGN_LEFT);
				item1.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item1);
				
				Cell item2 = new Cell(new Paragraph(formMap.getFieldName(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item2.setHorizontalAlignment(Element.ALIGN_LEFT);
				item2.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item2);
				
				// The display-type code is turned into a component title through the UI factory.
				// An unknown or null code leaves the cell blank instead of failing.
				String t="";
				if(formMap.getDisplayType()!=null){
					ConfigComponentModel ccm = IFormUIFactory.getUIComponentModel(formMap.getDisplayType());
					if(ccm!=null){
						t=ccm.getTitle();
					}
				}
				Cell item3 = new Cell(new Paragraph(t,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item3.setHorizontalAlignment(Element.ALIGN_LEFT);
				item3.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item3);
				
				String isNotNull="";
				if(formMap.getFieldNotnull()!=null&&formMap.getFieldNotnull().equals(new Long(1))){
					isNotNull="是";
				}else{
					isNotNull="否";
				}
				Cell item4 = new Cell(new Paragraph(isNotNull,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item4.setHorizontalAlignment(Element.ALIGN_LEFT);
				item4.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item4);
				
				Cell item5 = new Cell(new Paragraph(formMap.getFieldDefault(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item5.setHorizontalAlignment(Element.ALIGN_LEFT);
				item5.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item5);
				
				// The last column, headed as remarks, holds the field's display enum text.
				Cell item6 = new Cell(new Paragraph(formMap.getDisplayEnum(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item6.setHorizontalAlignment(Element.ALIGN_LEFT);
				item6.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item6);
				
			}
			
			
		}
		/**遍历查找子表数据*/
		List<SysEngineSubform> subformlist=sysDemWorkBoxService.getSysEngineSubformDAO().getDataList(formModel.getId());
		// Every subform gets its own grey band with the subform title in brackets, followed by its
		// key and type rows and then its field list.
		for (SysEngineSubform subform : subformlist) {
			StringBuffer subformTitle=new StringBuffer();
			subformTitle.append("行项目子表【").append(subform.getTitle()).append("】");
			Cell subtitle = new Cell(new Paragraph(subformTitle.toString(),new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			subtitle.setBackgroundColor(new Color(217, 215, 215));
			subtitle.setColspan(6);
			table.addCell(subtitle);
			
			String itemTitle1="子表键值";
			subtitle = new Cell(new Paragraph(itemTitle1,new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			subtitle.setBackgroundColor(new Color(217, 215, 215));
			table.addCell(subtitle);
			
			subtitle = new Cell(new Paragraph(subform.getSubtablekey(),new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			subtitle.setBackgroundColor(new Color(217, 215, 215));
			subtitle.setColspan(5);
			table.addCell(subtitle);
			
			subtitle = new Cell(new Paragraph("类型",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			subtitle.setBackgroundColor(new Color(217, 215, 215));
			table.addCell(subtitle);
			
			String subformtype="";
			// Subform type 0 prints the edit-row label and 1 prints the template-form label. Null
			// or any other value falls through to the view-row label.
			if(subform.getType()!=null&&subform.getType().equals(new Long(0))){
				subformtype="编辑行项目";
			}else if(subform.getType()!=null&&subform.getType().equals(new Long(1))){
				subformtype="模版表单";
			}else{
				subformtype="视窗行项目";
			}
			subtitle = new Cell(new Paragraph(subformtype,new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			subtitle.setBackgroundColor(new Color(217, 215, 215));
			subtitle.setColspan(5);
			table.addCell(subtitle);
			
			// Extended rows appear only when isAllSet is on. Each is one label column plus a
			// five-column value, so the row still totals six.
			if(isAllSet){
				subtitle = new Cell(new Paragraph("宽高设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
				subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
				subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(subtitle);
				
				// Builds one multi-line cell. Each setting is a bracketed label followed by a
				// yes/no derived from equality with 1, and the height or width is appended only
				// when non-null. The "\n" breaks each setting onto its own line inside the cell.
				StringBuffer width_heigth=new StringBuffer();
				width_heigth.append("【是否固定行项目高度】")
							.append(new Long(1).equals(subform.getIsResize())?"是":"否").append("")
							.append(subform.getHeight()==null?"":subform.getHeight()).append("        \n");
				width_heigth.append("【是否固定行项目宽度】")
							.append(new Long(1).equals(subform.getAutowidth())?"是":"否").append("")
							.append(subform.getGridwidth()==null?"":subform.getGridwidth()).append("        \n");
				width_heigth.append("【默认排序】")
							.append(subform.getOrderType()==null?"":subform.getOrderType()).append(",")
							.append("【排序字段】")
							.append(subform.getOrderColumn()==null?"":subform.getOrderColumn()).append("        \n");
				subtitle = new Cell(new Paragraph(width_heigth.toString(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
				subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
				subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				subtitle.setColspan(5);
				table.addCell(subtitle);
				
				subtitle = new Cell(new Paragraph("属性设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
				subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
				subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(subtitle);
				
				// Same pattern for the button switches: a value equal to 1 prints yes, and
				// anything else, including null, prints no.
				StringBuffer method=new StringBuffer();
				method.append("【 EXCEL导入按钮】")
					  .append(new Long(1).equals(subform.getExcelImp())?"是":"否").append("")
					  .append("        \n");
				method.append("【EXCEL导出按钮】")
					  .append(new Long(1).equals(subform.getExcelExp())?"是":"否").append("")
					  .append("        \n");
				method.append("【是否允许行复制】")
					.append(new Long(1).equals(subform.getIsCopy())?"是":"否").append("        \n");
				method.append("【是否显示新增按钮】")
					.append(new Long(1).equals(subform.getIsAdd())?"是":"否").append("        \n");
				method.append("【是否显示删除按钮】")
					.append(new Long(1).equals(subform.getIsDel())?"是":"否").append("        \n");
				method.append("【是否显示保存按钮】")
					.append(new Long(1).equals(subform.getIsSave())?"是":"否").append("        \n");
				subtitle = new Cell(new Paragraph(method.toString(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
				subtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
				subtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				subtitle.setColspan(5);
				table.addCell(subtitle);
			}
			
			
			// Subform field headings repeat those of the main form so each subform block reads on
			// its own within the shared table.
			Cell itemtitle = new Cell(new Paragraph("字段标题",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("字段名称",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("外观设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("是否允许为空",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("默认值",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			itemtitle = new Cell(new Paragraph("备注",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
			itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			itemtitle.setBackgroundColor(new Color(244, 244, 244));
			table.addCell(itemtitle);
			
			// Fields are read by the subform's own form id, not the parent form id. An empty list
			// leaves just the headings.
			List<SysEngineIformMap>subMaplist=sysDemWorkBoxService.getSysEngineIFormMapDAO().getDataList(subform.getSubformid());
			for (SysEngineIformMap formMap : subMaplist) {
				Cell item1 = new Cell(new Paragraph(formMap.getFieldTitle(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item1.setHorizontalAlignment(Element.ALIGN_LEFT);
				item1.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item1);
				
				Cell item2 = new Cell(new Paragraph(formMap.getFieldName(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item2.setHorizontalAlignment(Element.ALIGN_LEFT);
				item2.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item2);
				
				String t="";
				if(formMap.getDisplayType()!=null){
					ConfigComponentModel ccm = IFormUIFactory.getUIComponentModel(formMap.getDisplayType());
					if(ccm!=null){
						t=ccm.getTitle();
					}
				}
				Cell item3 = new Cell(new Paragraph(t,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item3.setHorizontalAlignment(Element.ALIGN_LEFT);
				item3.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item3);
				
				String isNotNull="";
				if(formMap.getFieldNotnull()!=null&&formMap.getFieldNotnull().equals(new Long(1))){
					isNotNull="是";
				}else{
					isNotNull="否";
				}
				Cell item4 = new Cell(new Paragraph(isNotNull,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item4.setHorizontalAlignment(Element.ALIGN_LEFT);
				item4.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item4);
				
				Cell item5 = new Cell(new Paragraph(formMap.getFieldDefault(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item5.setHorizontalAlignment(Element.ALIGN_LEFT);
				item5.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item5);
				
				Cell item6 = new Cell(new Paragraph(formMap.getDisplayEnum(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				item6.setHorizontalAlignment(Element.ALIGN_LEFT);
				item6.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(item6);
				
			}
			
		}
		
		
		// All rows were appended to the table already held by the chapter, so returning the
		// chapter carries them along.
		return chapter;
	}
	/**
	 * 将业务子组内所有的DEM表信息输出到文档中
	 * @param chapter
	 * @param groupId
	 * @param numStr
	 * @return
	 */
	private Chapter buildDemModel(Chapter chapter, Long groupId, String numStr) throws Exception{
		// For each DEM entry in the group it writes a numbered heading, a four-column summary
		// table, a query-condition and display-column table, and then the form and storage
		// sections of the entry's form. numStr is the caller's prefix, for example "1" or "1.2".
		List<SysDemEngine> list = sysDemEngineDAO.getDataList(groupId);
		int num = 0;
		for (SysDemEngine model : list) {
			num++;
			// The heading is tab, prefix, dot, position, space, title; the third entry under group
			// "2.1" becomes "2.1.3 title".
			String numTitle = "	" + numStr + "." + num + " " + model.getTitle();
			Paragraph cTitle = new Paragraph(numTitle, font2);
			try {
				chapter.add(new Paragraph(""));
				chapter.add(cTitle);
				// Advances the shared layer counter for every entry; a failure while adding is
				// printed and the entry's tables are still built.
				chapter.setNumberStyle(layer++);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Four columns: the image and title rows span all four, and each label cell is
			// followed by a value spanning three.
			Table table=new Table(4);
			table.setBorderWidth(1);
			table.setBorderColor(Color.BLACK);
			table.setSpacing(0);
			table.setPadding(5);
			//图标样式
			Cell demImage=new Cell(demImg);
			demImage.setHorizontalAlignment(Element.ALIGN_LEFT);
			demImage.setVerticalAlignment(Element.ALIGN_MIDDLE);
			demImage.setBackgroundColor(Color.orange);
			demImage.setColspan(4);
			table.addCell(demImage);
			Cell title=new Cell(new Paragraph(model.getTitle(),new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(255,255, 255))));
			title.setHorizontalAlignment(Element.ALIGN_LEFT);
			title.setVerticalAlignment(Element.ALIGN_MIDDLE);
			title.setBackgroundColor(Color.orange);
			title.setColspan(4);
			table.addCell(title);
			// 名称
			Cell systemNameTitle = new Cell(new Paragraph("名称：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			systemNameTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
			systemNameTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(systemNameTitle);
			
			Cell systemName = new Cell(new Paragraph(model.getTitle(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
			systemName.setHorizontalAlignment(Element.ALIGN_LEFT);
			systemName.setVerticalAlignment(Element.ALIGN_MIDDLE);
			systemName.setColspan(3);
			table.addCell(systemName);
			
			
			Cell visitTitle = new Cell(new Paragraph(" 类型：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			visitTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
			visitTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(visitTitle);
			
			// Type 0 prints the public-maintenance label and any other value prints the creator
			// label. A null type throws, and the exception ends the builder for this group.
			Long type=model.getType();
			String typeStr="";
			if(type.equals(new Long(0))){
				typeStr="公共数据维护";
			}else{
				typeStr="创建人允许维护";
			}
			Cell visit = new Cell(new Paragraph(typeStr,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
			visit.setHorizontalAlignment(Element.ALIGN_LEFT);
			visit.setVerticalAlignment(Element.ALIGN_MIDDLE);
			visit.setColspan(3);
			table.addCell(visit);
			
			Cell languageTitle = new Cell(new Paragraph(" 管理员：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			languageTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
			languageTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(languageTitle);
			
			Cell language = new Cell(new Paragraph(model.getMaster(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
			language.setHorizontalAlignment(Element.ALIGN_LEFT);
			language.setVerticalAlignment(Element.ALIGN_MIDDLE);
			language.setColspan(3);
			table.addCell(language);
			
			// The memo row is added only when a memo exists, so a table can have three or four
			// label rows.
			if(model.getMemo()!=null){
				Cell anthorTitle = new Cell(new Paragraph(" 说     明：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
				anthorTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
				anthorTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(anthorTitle);
				
				Cell anthor = new Cell(new Paragraph(model.getMemo(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				anthor.setHorizontalAlignment(Element.ALIGN_LEFT);
				anthor.setVerticalAlignment(Element.ALIGN_MIDDLE);
				anthor.setColspan(3);
				table.addCell(anthor);
			}
			chapter.add(table);
			// -------------------查询条件---------------//
			// 添加属性设置的标题
			String itemTitle = "		● "+"查询条件及显示列";
			// 标题位置,左对齐，一级
			chapter.add(new Paragraph("",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			chapter.add(new Paragraph(itemTitle,new Font(Font.getFamilyIndex("Stencil"),12,Font.BOLD,new Color(0,0,0))));
			// Second table for this entry, holding query conditions and display columns in two
			// grey-banded sections, each four columns wide.
			Table table2=new Table(4);
			table2.setBorderWidth(1);
			table2.setBorderColor(Color.BLACK);
			table2.setSpacing(0);
			table2.setPadding(5);
			Cell searchtitle = new Cell(new Paragraph("查询条件",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			searchtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			searchtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			searchtitle.setBackgroundColor(new Color(217, 215, 215));
			searchtitle.setColspan(4);
			table2.addCell(searchtitle);
			// Only conditions of kind "input" are listed. An empty result prints a single centred
			// placeholder row spanning the table.
			List<SysDemSearch> demlist=sysDemSearchDAO.getSearchConditionList(model.getId(),"input");
			if(demlist==null||demlist.size()<=0){
				Cell none = new Cell(new Paragraph("[无]",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
				none.setHorizontalAlignment(Element.ALIGN_CENTER);
				none.setVerticalAlignment(Element.ALIGN_MIDDLE);
				none.setColspan(4);
				table2.addCell(none);
			}else{
				Cell itemtitle = new Cell(new Paragraph("字段标题",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
				itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
				itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				itemtitle.setBackgroundColor(new Color(244, 244, 244));
				table2.addCell(itemtitle);
				
				itemtitle = new Cell(new Paragraph("字段名称",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
				itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
				itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				itemtitle.setBackgroundColor(new Color(244, 244, 244));
				table2.addCell(itemtitle);
				
				itemtitle = new Cell(new Paragraph("外观设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
				itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
				itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				itemtitle.setBackgroundColor(new Color(244, 244, 244));
				table2.addCell(itemtitle);
				
				itemtitle = new Cell(new Paragraph("比较",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
				itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
				itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				itemtitle.setBackgroundColor(new Color(244, 244, 244));
				table2.addCell(itemtitle);
				
				
				// One row per condition: title, name, display component title and compare type,
				// matching the four headings above.
				for (SysDemSearch searchModel : demlist) {
					Cell item1 = new Cell(new Paragraph(searchModel.getFieldTitle(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
					item1.setHorizontalAlignment(Element.ALIGN_LEFT);
					item1.setVerticalAlignment(Element.ALIGN_MIDDLE);
					table2.addCell(item1);
					
					Cell item2 = new Cell(new Paragraph(searchModel.getFieldName(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
					item2.setHorizontalAlignment(Element.ALIGN_LEFT);
					item2.setVerticalAlignment(Element.ALIGN_MIDDLE);
					table2.addCell(item2);
					
					String t="";
					if(searchModel.getDisplayType()!=null){
						ConfigComponentModel ccm = IFormUIFactory.getUIComponentModel(searchModel.getDisplayType());
						if(ccm!=null){
							t=ccm.getTitle();
						}
					}
					Cell item3 = new Cell(new Paragraph(t,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
					item3.setHorizontalAlignment(Element.ALIGN_LEFT);
					item3.setVerticalAlignment(Element.ALIGN_MIDDLE);
					table2.addCell(item3);
					
					Cell item4 = new Cell(new Paragraph(searchModel.getCompareType(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
					item4.setHorizontalAlignment(Element.ALIGN_LEFT);
					item4.setVerticalAlignment(Element.ALIGN_MIDDLE);
					table2.addCell(item4);
					
				}
			}
			// 显示列
			Cell showtitle = new Cell(new Paragraph("显示列",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			showtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
			showtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			showtitle.setBackgroundColor(new Color(217, 215, 215));
			showtitle.setColspan(4);
			table2.addCell(showtitle);
			// Display columns of this DEM entry. When there are none, the band is followed by no
			// rows at all, not by a placeholder.
			List<SysDemDisplay> displaylist=sysDemDisplayDAO.getDataList(model.getId());
			if(displaylist!=null&&displaylist.size()>0){
				Cell itemtitle = new Cell(new Paragraph("字段标题",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
				itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
				itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				itemtitle.setBackgroundColor(new Color(244, 244, 244));
				table2.addCell(itemtitle);
				
				itemtitle = new Cell(new Paragraph("字段名称",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
				itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
				itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				itemtitle.setBackgroundColor(new Color(244, 244, 244));
				table2.addCell(itemtitle);
				
				itemtitle = new Cell(new Paragraph("显示宽度",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
				itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
				itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				itemtitle.setBackgroundColor(new Color(244, 244, 244));
				table2.addCell(itemtitle);
				
				itemtitle = new Cell(new Paragraph("是否显示",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0, 0, 0))));
				itemtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
				itemtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				itemtitle.setBackgroundColor(new Color(244, 244, 244));
				table2.addCell(itemtitle);
				
				
				for (SysDemDisplay display : displaylist) {
					Cell item = new Cell(new Paragraph(display.getTitle(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
					item.setHorizontalAlignment(Element.ALIGN_LEFT);
					item.setVerticalAlignment(Element.ALIGN_MIDDLE);
					table2.addCell(item);
					
					item = new Cell(new Paragraph(display.getFieldName(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
					item.setHorizontalAlignment(Element.ALIGN_LEFT);
					item.setVerticalAlignment(Element.ALIGN_MIDDLE);
					table2.addCell(item);
					
					item = new Cell(new Paragraph(display.getWidth()+"",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
					item.setHorizontalAlignment(Element.ALIGN_LEFT);
					item.setVerticalAlignment(Element.ALIGN_MIDDLE);
					table2.addCell(item);
					
					Long isDisplay=display.getIsDisplay();
					// The initial label is always replaced: 1 prints yes, and null or any other
					// value prints no.
					String isDisplayStr="是";
					if(isDisplay!=null&&isDisplay.equals(new Long(1))){
						isDisplayStr="是";
					}else{
						isDisplayStr="否";
					}
					item = new Cell(new Paragraph(isDisplayStr,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
					item.setHorizontalAlignment(Element.ALIGN_LEFT);
					item.setVerticalAlignment(Element.ALIGN_MIDDLE);
					table2.addCell(item);
					
				}
			}
			
			// Both tables go in before the form sections so each entry reads summary, queries and
			// columns, form, then storage.
			chapter.add(table2);
			// -------------------查询条件end---------------//
			// -------------------元数据开始---------------//
			SysDemEngine sde=sysDemEngineDAO.getModel(model.getId());
			if(sde==null){
				return chapter;
			}
			// The form section comes before the storage section, and both are built from the same
			// form id.
			chapter=buildFormModel(chapter,sde.getFormid());
			chapter=buildMetadata(chapter,sde.getFormid());
		}
		return chapter;
	}
	/**
	 * 将业务子组内所有的Process表信息输出到文档中
	 * @param chapter
	 * @param groupId
	 * @param numStr
	 * @return
	 */
	private Chapter buildProcessModel(Chapter chapter, Long groupId, String numStr) throws Exception{
		// Collects the distinct IForm form ids bound to any step of the current deployment. After
		// the step table, each collected form gets its form and storage sections; the list is
		// cleared before the next deployment.
		List<Long> formIdList=new ArrayList<Long>();
			// Deployed process definitions of this group. For each one it writes a heading, a
			// summary table, a global-settings table, the flow chart and a twelve-column step
			// table.
			List<ProcessDefDeploy> list = processRuntimeExcuteService.getProcessDeploymentService().getProcessDeploymentDAO().getDeployRunListbyGroupId(groupId);
			int num = 0;
			for (ProcessDefDeploy model : list) {
				num++;
				// Same numbering as the DEM entries: the second process under prefix "3" becomes
				// "3.2 title". Processes are counted separately from DEM entries, so both lists
				// start at 1.
				String numTitle = "	" + numStr + "." + num + " " + model.getTitle();
				Paragraph cTitle = new Paragraph(numTitle, font2);
				try {
					chapter.add(new Paragraph(""));
					chapter.add(cTitle);
					chapter.setNumberStyle(layer++);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Table table=new Table(4);
				table.setBorderWidth(1);
				table.setBorderColor(Color.BLACK);
				table.setSpacing(0);
				table.setPadding(5);
				//图标样式
				Cell demImage=new Cell(this.processImg);
				demImage.setHorizontalAlignment(Element.ALIGN_LEFT);
				demImage.setVerticalAlignment(Element.ALIGN_MIDDLE);
				demImage.setBackgroundColor(Color.orange);
				demImage.setColspan(4);
				table.addCell(demImage);
				Cell title=new Cell(new Paragraph(model.getTitle(),new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(255,255, 255))));
				title.setHorizontalAlignment(Element.ALIGN_LEFT);
				title.setVerticalAlignment(Element.ALIGN_MIDDLE);
				title.setBackgroundColor(Color.orange);
				title.setColspan(4);
				table.addCell(title);
				// 名称
				Cell systemNameTitle = new Cell(new Paragraph("名称：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
				systemNameTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
				systemNameTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(systemNameTitle);
				
				Cell systemName = new Cell(new Paragraph(model.getTitle(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
				systemName.setHorizontalAlignment(Element.ALIGN_LEFT);
				systemName.setVerticalAlignment(Element.ALIGN_MIDDLE);
				systemName.setColspan(3);
				table.addCell(systemName);
				
				
				Cell visitTitle = new Cell(new Paragraph(" 流程标识：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
				visitTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
				visitTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(visitTitle);
				
				// The process key is printed as the identifier row beneath the name.
				Cell visit = new Cell(new Paragraph(model.getPrcKey(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
				visit.setHorizontalAlignment(Element.ALIGN_LEFT);
				visit.setVerticalAlignment(Element.ALIGN_MIDDLE);
				visit.setColspan(3);
				table.addCell(visit);
				
				Cell languageTitle = new Cell(new Paragraph(" 管理员：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
				languageTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
				languageTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(languageTitle);
				
				// The uploader of the deployment is the value printed beside the manager label.
				Cell language = new Cell(new Paragraph(model.getUploader(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
				language.setHorizontalAlignment(Element.ALIGN_LEFT);
				language.setVerticalAlignment(Element.ALIGN_MIDDLE);
				language.setColspan(3);
				table.addCell(language);
				
				if(model.getMemo()!=null){
					Cell anthorTitle = new Cell(new Paragraph(" 说     明：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
					anthorTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
					anthorTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
					table.addCell(anthorTitle);
					
					Cell anthor = new Cell(new Paragraph(model.getMemo(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
					anthor.setHorizontalAlignment(Element.ALIGN_LEFT);
					anthor.setVerticalAlignment(Element.ALIGN_MIDDLE);
					anthor.setColspan(3);
					table.addCell(anthor);
				}
				chapter.add(table);
				// 添加属性设置的标题
				String itemTitle = "		● "+"流程设置";
				// 标题位置,左对齐，一级
				chapter.add(new Paragraph("",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
				chapter.add(new Paragraph(itemTitle,new Font(Font.getFamilyIndex("Stencil"),12,Font.BOLD,new Color(0,0,0))));
				// Global-settings table, four columns. It is attached to the chapter right after
				// its band row, and all later rows still render because the chapter keeps the
				// table reference.
				Table table2=new Table(4);
				table2.setBorderWidth(1);
				table2.setBorderColor(Color.BLACK);
				table2.setSpacing(0);
				table2.setPadding(5);
				Cell searchtitle = new Cell(new Paragraph("流程全局设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
				searchtitle.setHorizontalAlignment(Element.ALIGN_LEFT);
				searchtitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
				searchtitle.setBackgroundColor(new Color(217, 215, 215));
				searchtitle.setColspan(4);
				table2.addCell(searchtitle);
				chapter.add(table2);
				// Settings, permissions, variables, triggers and the flow chart are written only
				// when a definition map exists for the deployment's activity definition id.
				// Otherwise the table holds only its band.
				ProcessDefMap pdm=processRuntimeExcuteService.getProcessDefMapService().getProcessDefMapModel(model.getActDefId());
				if(pdm!=null){
					// Multi-line text: each line is a bracketed label followed by yes when the
					// stored value equals 1, otherwise no.
					StringBuffer globalSetting=new StringBuffer();
					globalSetting.append("【是否在发起中心显示】").append(new Long(1).equals(pdm.getIsCcenter())?"是":"否").append("").append("\n");
					String lable="";
					// "DEL" selects the delete label; null or any other value selects the
					// close-task label.
					if(pdm.getTaskCancelType()!=null&&pdm.getTaskCancelType().equals("DEL")){
						lable="允许删除";
					}else{
						lable="允许关闭任务";
					}
					globalSetting.append("【是否在发起中心显示】").append(new Long(1).equals(pdm.getIsCcenter())?"是":"否").append("").append("\n");
					globalSetting.append("【发起人取消任务设置】").append(lable).append("]").append("\n");
					globalSetting.append("【是否允许发起人撤销】").append(new Long(1).equals(pdm.getIsCreaterCancel())?"是":"否").append("").append("\n");
					globalSetting.append("【是否支持讨论区】").append(new Long(1).equals(pdm.getIsTalk())?"是":"否").append("").append("\n");
					globalSetting.append("【是否在发起中心显示】").append(new Long(1).equals(pdm.getIsCcenter())?"是":"否").append("").append("\n");
					// One full-width heading row and then one full-width value row holding all the
					// global settings as separate lines.
					Cell globalTitle = new Cell(new Paragraph("流程属性设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
					globalTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
					globalTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
					globalTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
					globalTitle.setVerticalAlignment(Element.ALIGN_TOP);
					globalTitle.setColspan(4);
					globalTitle.setBackgroundColor(new Color(244, 244, 244));
					table2.addCell(globalTitle);
					Cell globalValue = new Cell(new Paragraph(globalSetting.toString(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
					globalValue.setHorizontalAlignment(Element.ALIGN_LEFT);
					globalValue.setVerticalAlignment(Element.ALIGN_MIDDLE);
					globalValue.setColspan(4);
					table2.addCell(globalValue);
					String noticeType="";
					// Notice type 0 adds no row. Type 1 adds a row naming the initiator. Null or
					// any other type adds a row naming the configured archive-notice users, so a
					// null type still prints that row.
					if(pdm.getNoticeType()!=null&&pdm.getNoticeType().equals(new Long(0))){
						// 默认通知类型不输出
					}else if(pdm.getNoticeType()!=null&&pdm.getNoticeType().equals(new Long(1))){
						globalTitle = new Cell(new Paragraph("归档通知类型：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						globalTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
						globalTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
						table2.addCell(globalTitle);
						globalValue = new Cell(new Paragraph("通知发起人",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						globalValue.setHorizontalAlignment(Element.ALIGN_LEFT);
						globalValue.setVerticalAlignment(Element.ALIGN_MIDDLE);
						globalValue.setColspan(3);
						table2.addCell(globalValue);
					}else{
						globalTitle = new Cell(new Paragraph("归档通知类型：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						globalTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
						globalTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
						table2.addCell(globalTitle);
						globalValue = new Cell(new Paragraph("通知指定用户【"+pdm.getArchiveNotice()+"】",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0, 0, 0))));
						globalValue.setHorizontalAlignment(Element.ALIGN_LEFT);
						globalValue.setVerticalAlignment(Element.ALIGN_MIDDLE);
						globalValue.setColspan(3);
						table2.addCell(globalValue);
					}
					//权限设置
					List<ProcessDefActionset> actionSetList=processRuntimeExcuteService.getProcessDefActionService().getProcessDefActionDao().getList(model.getId(), model.getActDefId());
					// Action permissions form a block: a label cell with rowspan equal to the list
					// size, then per entry one action cell and one two-column text cell, so each
					// row totals four.
					if(actionSetList!=null&&actionSetList.size()>0){
						Cell actionsetTitle = new Cell(new Paragraph("流程动作权限设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						actionsetTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
						actionsetTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
						actionsetTitle.setBackgroundColor(new Color(217, 215, 215));
						// Example: three settings give a rowspan of 3, with the label beside the
						// three action rows that follow.
						actionsetTitle.setRowspan(actionSetList.size());
						table2.addCell(actionsetTitle);
						for (ProcessDefActionset pda : actionSetList) {
							String actionTitle="";
							// Setting types addSign, formView and notice map to their labels, and
							// any other type prints an empty action cell. A null setting type
							// would throw.
							if(pda.getSettingType().equals("addSign")){
								actionTitle="加签";
							}else if(pda.getSettingType().equals("formView")){
								actionTitle="浏览表单";
							}else if(pda.getSettingType().equals("notice")){
								actionTitle="通知传阅";
							}
							actionsetTitle = new Cell(new Paragraph(actionTitle,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
							actionsetTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
							actionsetTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
							actionsetTitle.setColspan(1);
							table2.addCell(actionsetTitle);
							//设置权限值
							StringBuffer txt=new StringBuffer();
							// Four permission lines, each yes only when the value equals 1. The
							// last line has no trailing line break so the cell ends without a
							// blank line.
							txt.append("【是否允许转发】  ").append(new Long(1).equals(pda.getIsForward())?"是":"否").append("").append("\n");
							txt.append("【是否允许打印】  ").append(new Long(1).equals(pda.getIsPrint())?"是":"否").append("").append("\n");
							txt.append("【是否允许讨论】  ").append(new Long(1).equals(pda.getIsTalk())?"是":"否").append("").append("\n");
							txt.append("【是否允许显示意见】  ").append(new Long(1).equals(pda.getIsOpinion())?"是":"否").append("");
							actionsetTitle = new Cell(new Paragraph(txt.toString(),new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
							actionsetTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
							actionsetTitle.setVerticalAlignment(Element.ALIGN_TOP);
							actionsetTitle.setColspan(2);
							table2.addCell(actionsetTitle);
						}						
					}
					//全局变量设置
					List<ProcessDefParam> pdplist = processRuntimeExcuteService.getProcessDefParamService().getProcessDefParamDAO().getList(
							model.getActDefId(), model.getId());
					// Global variables: a label cell with rowspan n+1 covers the header row plus
					// one row per variable. With two variables the rowspan is 3, and each row
					// fills the other three columns.
					if(pdplist!=null&&pdplist.size()>0){
						title = new Cell(new Paragraph("流程全局变量设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						title.setHorizontalAlignment(Element.ALIGN_RIGHT);
						title.setVerticalAlignment(Element.ALIGN_MIDDLE);
						title.setBackgroundColor(new Color(217, 215, 215));
						title.setRowspan(pdplist.size()+ 1);
						table2.addCell(title);
						
						Cell actionsetTitle = new Cell(new Paragraph("变量名称",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						actionsetTitle.setHorizontalAlignment(Element.ALIGN_CENTER);
						actionsetTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
						actionsetTitle.setColspan(1);
						actionsetTitle.setBackgroundColor(new Color(217, 215, 215));
						table2.addCell(actionsetTitle);
						//设置标题
						actionsetTitle = new Cell(new Paragraph("变量值",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						actionsetTitle.setHorizontalAlignment(Element.ALIGN_CENTER);
						actionsetTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
						actionsetTitle.setColspan(1);
						actionsetTitle.setBackgroundColor(new Color(217, 215, 215));
						table2.addCell(actionsetTitle);
						actionsetTitle = new Cell(new Paragraph("描述",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						actionsetTitle.setHorizontalAlignment(Element.ALIGN_CENTER);
						actionsetTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
						actionsetTitle.setBackgroundColor(new Color(217, 215, 215));
						actionsetTitle.setColspan(1);
						table2.addCell(actionsetTitle);
						for (ProcessDefParam pdp : pdplist) {
							// Variables without a parameter type are skipped and print no row.
							if(pdp.getParamType()==null){
								continue;
							}
							String paramType="";
							// Type 0, 1 and 2 append their bracketed kind to the variable name;
							// any other type appends nothing.
							if(pdp.getParamType().equals(new Long(0))){
								paramType="【静态参数】";
							}else if(pdp.getParamType().equals(new Long(1))){
								paramType="【组织变量】";
							}else if(pdp.getParamType().equals(new Long(2))){
								paramType="【外部数据】";
							}
							Cell value = new Cell(new Paragraph(pdp.getParamName()+paramType,new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
							value.setHorizontalAlignment(Element.ALIGN_LEFT);
							value.setVerticalAlignment(Element.ALIGN_TOP);
							table2.addCell(value);
							value = new Cell(new Paragraph(pdp.getParamVal(),new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
							value.setHorizontalAlignment(Element.ALIGN_LEFT);
							value.setVerticalAlignment(Element.ALIGN_TOP);
							table2.addCell(value);
							value = new Cell(new Paragraph(pdp.getParamMemo(),new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
							value.setHorizontalAlignment(Element.ALIGN_LEFT);
							value.setVerticalAlignment(Element.ALIGN_TOP);
							table2.addCell(value);
						}						
					}
					//触发器设置
					List<ProcessDefTrigger> triggerlist=processRuntimeExcuteService.getProcessDefTriggerService().getDefTriggerList(model.getActDefId(), model.getId());
					// Process triggers: a label with rowspan equal to the list size, then per
					// trigger the event label, memo and class name, three cells plus the spanned
					// label.
					if(triggerlist!=null&&triggerlist.size()>0){
						Cell trigger_title = new Cell(new Paragraph("流程触发器设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						trigger_title.setHorizontalAlignment(Element.ALIGN_RIGHT);
						trigger_title.setVerticalAlignment(Element.ALIGN_MIDDLE);
						trigger_title.setBackgroundColor(new Color(217, 215, 215));
						trigger_title.setRowspan(triggerlist.size());
						table2.addCell(trigger_title);
						for (ProcessDefTrigger pdt : triggerlist) {
							String eventType="";
							// Known event codes map to descriptive labels and any other code
							// prints blank. A null event type would throw and abort the builder.
							if(pdt.getEventType().equals("processAddSign")){
								eventType="加签时触发";
							}else if(pdt.getEventType().equals("beforeProgressReturn")){
								eventType="流程归档前触发";
							}else if(pdt.getEventType().equals("processAddSignFinish")){
								eventType="加签完毕时触发";
							}else if(pdt.getEventType().equals("processForward")){
								eventType="任务转发时触发";
							}else if(pdt.getEventType().equals("processRebacBefore")){
								eventType="任务撤销时触发 ";
							}else if(pdt.getEventType().equals("beforeProgressDelete")){
								eventType="任务[删除/取消]时触发 ";
							}
							Cell value = new Cell(new Paragraph(eventType,new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
							value.setHorizontalAlignment(Element.ALIGN_LEFT);
							value.setVerticalAlignment(Element.ALIGN_TOP);
							table2.addCell(value); 
							value = new Cell(new Paragraph(pdt.getEventMemo(),new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
							value.setHorizontalAlignment(Element.ALIGN_LEFT);
							value.setVerticalAlignment(Element.ALIGN_TOP);
							table2.addCell(value);
							value = new Cell(new Paragraph(pdt.getClassName(),new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
							value.setHorizontalAlignment(Element.ALIGN_LEFT);
							value.setVerticalAlignment(Element.ALIGN_TOP);
							table2.addCell(value);
						}
					}
					// 加载流程图
					try {
						// The flow chart comes from the deployment service as a stream and is
						// saved to disk before iText loads it as an image.
						InputStream inputStream = processRuntimeExcuteService
								.getProcessDeploymentService().getPicStream(
										model.getActDefId());
						// The picture is stored in the same file-server folder as the generated
						// documents.
						String rootPath = ServletActionContext
								.getServletContext().getRealPath(
										SystemConfig._fileServerConf.getPath().replace("/", File.separator));
						rootPath=rootPath.replace("/", File.separator);
						// The file is named after the deployment id, for example 42.jpg, so a
						// later run for the same deployment overwrites it.
						String path= rootPath+ File.separator + model.getId() + ".jpg";
						// With no stream nothing is written; the load below then uses any existing
						// file at that path, and throws when none exists.
						if (inputStream != null) {
							File file = new File(path);
							OutputStream os = new FileOutputStream(file);
							int bytesRead = 0;
							byte[] buffer = new byte[8192];
							// Copies in 8192-byte chunks until read returns -1, which marks the
							// end of the stream.
							while ((bytesRead = inputStream.read(buffer, 0, 8192)) != -1) {
								os.write(buffer, 0, bytesRead);
							}
							os.close();
							inputStream.close();
						}
						// A local image at 75 percent scale, separate from the processImg header
						// field.
						Image processImg = Image.getInstance(path);
						processImg.scalePercent(75);
						Cell value = new Cell(new Paragraph("流程图",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						value.setHorizontalAlignment(Element.ALIGN_LEFT);
						value.setVerticalAlignment(Element.ALIGN_TOP);
						value.setBackgroundColor(new Color(217, 215, 215));
						value.setColspan(4);
						table2.addCell(value);
						value = new Cell(processImg);
						value.setHorizontalAlignment(Element.ALIGN_LEFT);
						value.setVerticalAlignment(Element.ALIGN_TOP);
						value.setColspan(4);
						table2.addCell(value);
					} catch (Exception e) {
						// Any failure in saving or loading the chart is printed, and the chart
						// rows are left out; the settings rows above stay in table2.
						System.out.println(e);
					}					
				}
				// 添加属性设置的标题
				itemTitle = "		● "+"流程节点设置";
				// 标题位置,左对齐，一级
				chapter.add(new Paragraph("",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
				chapter.add(new Paragraph(itemTitle,new Font(Font.getFamilyIndex("Stencil"),12,Font.BOLD,new Color(0,0,0))));
				// Twelve columns give room for nested spans: a two-column section label, a
				// one-column sub-label, a two-column field label and a seven-column value make one
				// full row.
				Table table3=new Table(12);
				table3.setBorderWidth(1);
				table3.setBorderColor(Color.BLACK);
				table3.setSpacing(0);
				table3.setPadding(5);
				// Step definitions of this deployment. With no steps, the step table is added with
				// no rows.
				List<ProcessStepMap> stepMapList=processRuntimeExcuteService.getProcessStepMapService().getProcessStepMapDAO().getProcessStepMapList(model.getId(), model.getActDefId());
				if(stepMapList!=null&&stepMapList.size()>0){
					for (ProcessStepMap map : stepMapList) {
						String stepName="";
						if(map.getStepTitle()!=null){
							stepName=map.getStepTitle();
						}
						// Each step opens with a grey band spanning all twelve columns with the
						// step name; a null title prints just the label.
						Cell stepTitle = new Cell(new Paragraph("【节点名称】"+stepName,new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						stepTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
						stepTitle.setColspan(12);
						stepTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
						stepTitle.setBackgroundColor(new Color(217, 215, 215));
						table3.addCell(stepTitle);
				        
						// The attribute label spans 2 columns and 6 rows. The remaining ten
						// columns per row hold two five-wide slots, so six rows give twelve slots:
						// eleven label-value pairs of 3+2 plus the five-wide reject-settings cell.
						Cell subTitle = new Cell("节点属性设置");
						subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
						subTitle.setHeader(true);
						subTitle.setBackgroundColor(new Color(244, 244, 244));
						subTitle.setRowspan(6);
						subTitle.setColspan(2);
						subTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
						table3.addCell(subTitle);
						
						subTitle = new Cell("是否显示提交按钮");
						subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
						subTitle.setBackgroundColor(new Color(244, 244, 244));
						subTitle.setVerticalAlignment(Element.ALIGN_TOP);
						subTitle.setColspan(3);
						table3.addCell(subTitle);
						// Null switches are first replaced with 0 on the loaded step object, so
						// the equals check cannot hit null, and 0 prints the off label.
						if(map.getIsTrans()==null){
							map.setIsTrans(new Long(0));
						}
						Cell subValue=new Cell(new Paragraph(map.getIsTrans().equals(new Long(1))?"开启":"关闭",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
						subValue.setVerticalAlignment(Element.ALIGN_TOP);
						subValue.setColspan(2);
						table3.addCell(subValue);
						
						subTitle = new Cell("是否允许讨论");
						subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
						subTitle.setBackgroundColor(new Color(244, 244, 244));
						subTitle.setVerticalAlignment(Element.ALIGN_TOP);
						subTitle.setColspan(3);
						table3.addCell(subTitle);
						if(map.getIsTalk()==null){
							map.setIsTalk(new Long(0));
						}
						subValue=new Cell(new Paragraph(map.getIsTalk().equals(new Long(1))?"开启":"关闭",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
						subValue.setVerticalAlignment(Element.ALIGN_TOP);
						subValue.setColspan(2);
						table3.addCell(subValue);
						
						subTitle = new Cell("是否允许添加意见");
						subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
						subTitle.setBackgroundColor(new Color(244, 244, 244));
						subTitle.setColspan(3);
						subTitle.setVerticalAlignment(Element.ALIGN_TOP);
						table3.addCell(subTitle);
						if(map.getIsAddOpinion()==null){
							map.setIsAddOpinion(new Long(0));
						}
						subValue=new Cell(new Paragraph(map.getIsAddOpinion().equals(new Long(1))?"开启":"关闭",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
						subValue.setColspan(2);
						subValue.setVerticalAlignment(Element.ALIGN_TOP);
						table3.addCell(subValue);
						
						subTitle = new Cell("是否允许显示意见列表");
						subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
						subTitle.setColspan(3);
						subTitle.setBackgroundColor(new Color(244, 244, 244));
						subTitle.setVerticalAlignment(Element.ALIGN_TOP);
						table3.addCell(subTitle);
						if(map.getIsDisplayOpinion()==null){
							map.setIsDisplayOpinion(new Long(0));
						}
						subValue=new Cell(new Paragraph(map.getIsDisplayOpinion().equals(new Long(1))?"开启":"关闭",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
						subValue.setVerticalAlignment(Element.ALIGN_TOP);
						subValue.setColspan(2);
						table3.addCell(subValue);
						
						subTitle = new Cell("是否允许抄送");
						subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
						subTitle.setBackgroundColor(new Color(244, 244, 244));
						subTitle.setVerticalAlignment(Element.ALIGN_TOP);
						subTitle.setColspan(3);
						table3.addCell(subTitle);
						if(map.getIsCc()==null){
							map.setIsCc(new Long(0));
						}
						subValue=new Cell(new Paragraph(map.getIsCc().equals(new Long(1))?"开启":"关闭",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
						subValue.setVerticalAlignment(Element.ALIGN_TOP);
						subValue.setColspan(2);
						table3.addCell(subValue);
						
						subTitle = new Cell("是否支持线下任务反馈");
						subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
						subTitle.setColspan(3);
						subTitle.setBackgroundColor(new Color(244, 244, 244));
						subTitle.setVerticalAlignment(Element.ALIGN_TOP);
						table3.addCell(subTitle);
						if(map.getIsOffline()==null){
							map.setIsOffline(new Long(0));
						}
						subValue=new Cell(new Paragraph(map.getIsOffline().equals(new Long(1))?"开启":"关闭",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
						subValue.setVerticalAlignment(Element.ALIGN_TOP);
						subValue.setColspan(2);
						table3.addCell(subValue);
						
						subTitle = new Cell("是否允许转发");
						subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
						subTitle.setColspan(3);
						subTitle.setBackgroundColor(new Color(244, 244, 244));
						subTitle.setVerticalAlignment(Element.ALIGN_TOP);
						table3.addCell(subTitle);
						if(map.getIsForward()==null){
							map.setIsForward(new Long(0));
						}
						subValue=new Cell(new Paragraph(map.getIsForward().equals(new Long(1))?"开启":"关闭",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
						subValue.setVerticalAlignment(Element.ALIGN_TOP);
						subValue.setColspan(2);
						table3.addCell(subValue);
						
						
						subTitle = new Cell("是否允许任务挂起");
						subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
						subTitle.setColspan(3);
						subTitle.setBackgroundColor(new Color(244, 244, 244));
						subTitle.setVerticalAlignment(Element.ALIGN_TOP);
						table3.addCell(subTitle);
						if(map.getIsWait()==null){
							map.setIsWait(new Long(0));
						}
						subValue=new Cell(new Paragraph(map.getIsWait().equals(new Long(1))?"开启":"关闭",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
						subValue.setColspan(2);
						subValue.setVerticalAlignment(Element.ALIGN_TOP);
						table3.addCell(subValue);
						
						subTitle = new Cell("是否允许加签");
						subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
						subTitle.setBackgroundColor(new Color(244, 244, 244));
						subTitle.setColspan(3);
						subTitle.setVerticalAlignment(Element.ALIGN_TOP);
						table3.addCell(subTitle);
						if(map.getIsAddsign()==null){
							map.setIsAddsign(new Long(0));
						}
						subValue=new Cell(new Paragraph(map.getIsAddsign().equals(new Long(1))?"开启":"关闭",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
						subValue.setColspan(2);
						subValue.setVerticalAlignment(Element.ALIGN_TOP);
						table3.addCell(subValue);
						
						
						subTitle = new Cell("是否允许打印");
						subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
						subTitle.setBackgroundColor(new Color(244, 244, 244));
						subTitle.setVerticalAlignment(Element.ALIGN_TOP);
						subTitle.setColspan(3);
						table3.addCell(subTitle);
						if(map.getIsPrint()==null){
							map.setIsPrint(new Long(0));
						}
						subValue=new Cell(new Paragraph(map.getIsPrint().equals(new Long(1))?"开启":"关闭",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
						subValue.setVerticalAlignment(Element.ALIGN_TOP);
						subValue.setColspan(2);
						table3.addCell(subValue);
						
						subTitle = new Cell("是否记录修改日志");
						subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
						subTitle.setBackgroundColor(new Color(244, 244, 244));
						subTitle.setColspan(3);
						subTitle.setVerticalAlignment(Element.ALIGN_TOP);
						table3.addCell(subTitle);
						if(map.getIsLog()==null){
							map.setIsLog(new Long(0));
						}
						subValue=new Cell(new Paragraph(map.getIsLog().equals(new Long(1))?"开启":"关闭",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
						subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
						subValue.setVerticalAlignment(Element.ALIGN_TOP);
						subValue.setColspan(2);
						table3.addCell(subValue);
						
						// Reject settings are gathered into one multi-line cell. Each of the four
						// switches defaults to 0 when null before being printed as on or off.
						StringBuffer backsetHtml=new StringBuffer();
						backsetHtml.append("【驳回设置】").append("\n");
						if(map.getIsBack()==null){
							map.setIsBack(new Long(0));
						}
						if(map.getIsBackSrc()==null){
							map.setIsBackSrc(new Long(0));
						}
						if(map.getIsBackDiy()==null){
							map.setIsBackDiy(new Long(0));
						}
						if(map.getIsBackToBack()==null){
							map.setIsBackToBack(new Long(0));
						}
						backsetHtml.append("【是否允许驳回发送人】").append(map.getIsBack().equals(new Long(1))?"开启":"关闭").append("\n");
						backsetHtml.append("【是否允许驳回申请人】").append(map.getIsBackSrc().equals(new Long(1))?"开启":"关闭").append("\n");
						backsetHtml.append("【是否允许驳回任意节点】").append(map.getIsBackDiy().equals(new Long(1))?"开启":"关闭").append("\n");
						backsetHtml.append("【是否允许驳回申请人办理后返回当前办理人】").append(map.getIsBackToBack().equals(new Long(1))?"开启":"关闭").append("\n");
						subValue=new Cell(new Paragraph(backsetHtml.toString(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
						subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
						subValue.setVerticalAlignment(Element.ALIGN_TOP);
						// Colspan 5 fills the last slot of the six-row attribute block; another
						// pair here would push the block past six rows.
						subValue.setColspan(5);
						table3.addCell(subValue);
						
						// Routing strategies of this step, looked up by activity definition id,
						// deployment id and step id.
						List<ProcessStepRoute> psrlist=processStepRouteService.getRouteList(map.getActDefId(), model.getId(), map.getActStepId());
						if(psrlist!=null&&psrlist.size()>0){
							subTitle = new Cell("路由策略设置");
							subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
							subTitle.setVerticalAlignment(Element.ALIGN_TOP);
							subTitle.setColspan(2);
							// Each strategy takes four rows, so the section label spans 4 × count.
							// Two strategies give 8 rows, and each row is 2 + 1 + 2 + 7 = 12
							// columns.
							subTitle.setRowspan(4*psrlist.size());
							subTitle.setBackgroundColor(new Color(244, 244, 244));
							table3.addCell(subTitle);
							int count=0;
							for (ProcessStepRoute psr : psrlist) {
								count=count+1;
								subTitle = new Cell("策略"+count);
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setRowspan(4);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								
								subTitle = new Cell("路由类型");
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								if(psr.getRouteType()==null){
									psr.setRouteType(new Long(0));
								}
								// Route type 0, or null defaulted to 0, prints the handler-chooses
								// label; any other value prints the fixed-handler label.
								subValue=new Cell(new Paragraph(psr.getRouteType().equals(new Long(0))?"由办理人选择":"固定办理人",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
								
								subTitle = new Cell("路由方案");
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								// 获取路由方案名称
								String schemaString="";
								// The stored schema key is turned into its configured title; an
								// unknown key leaves the cell blank.
								ConfigRouteModel crm = SysRouteFactory.getRouteModel(psr.getRouteSchema());
								if(crm!=null){
									schemaString=crm.getTitle();
								}
								
								subValue=new Cell(new Paragraph(schemaString,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
								
								
								subTitle = new Cell("路由参数");
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								subValue=new Cell(new Paragraph(psr.getRouteParam(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
								
								
								subTitle = new Cell("权限设置");
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								subValue=new Cell(new Paragraph(psr.getRoutePurview(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
							}
							
						}else{
							// With no strategies the step still gets one row: a two-column label
							// and a ten-column placeholder.
							subTitle = new Cell("路由策略设置");
							subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
							subTitle.setVerticalAlignment(Element.ALIGN_TOP);
							subTitle.setColspan(2);
							subTitle.setBackgroundColor(new Color(244, 244, 244));
							table3.addCell(subTitle);
							subValue=new Cell(new Paragraph("[未设置路由策略]",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
							subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
							subValue.setVerticalAlignment(Element.ALIGN_TOP);
							subValue.setColspan(10);
							table3.addCell(subValue);
						}
						
						// Forms bound to this step; each takes four rows under a label spanning 4
						// × count, laid out like the routing block.
						List<ProcessStepForm> psflist=processRuntimeExcuteService.getProcessStepFormDAO().getProcessStepFormList(model.getId(), map.getActDefId(), map.getActStepId());
						if(psflist!=null&&psflist.size()>0){
							subTitle = new Cell(new Paragraph("表单设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
							subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
							subTitle.setVerticalAlignment(Element.ALIGN_TOP);
							subTitle.setColspan(2);
							subTitle.setRowspan(4*psflist.size());
							subTitle.setBackgroundColor(new Color(244, 244, 244));
							table3.addCell(subTitle);
							for (ProcessStepForm psf : psflist) {
								subTitle = new Cell(psf.getFormname());
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setRowspan(4);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								
								subTitle = new Cell(new Paragraph("表单类型",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								if(psf.getBindType()==null){
									psf.setBindType(new Long(0));
								} 
								// Bind type 0 (also the default for null) marks an IForm form. Its
								// id is queued once for the form and storage sections written
								// after this deployment's step table.
								if(psf.getBindType().equals(new Long(0))&&!formIdList.contains(psf.getFormid())){
									formIdList.add(psf.getFormid());
								}
								subValue=new Cell(new Paragraph(psf.getBindType().equals(new Long(0))?"IForm表单":"绑定URL链接",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
								
								
								subTitle = new Cell(new Paragraph("是否为默认表单",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								if(psf.getIsDef()==null){
									psf.setIsDef(new Long(0));
								}
								subValue=new Cell(new Paragraph(psf.getIsDef().equals(new Long(1))?"是":"否",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
								
								subTitle = new Cell(new Paragraph("是否允许编辑表单",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								if(psf.getIsModify()==null){
									psf.setIsModify(new Long(0));
								}
								subValue=new Cell(new Paragraph(psf.getIsModify().equals(new Long(1))?"是":"否",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
								
								subTitle = new Cell(new Paragraph("权限设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								String purview="";
								// A null or empty purview prints the placeholder text instead.
								if(psf.getFormPurview()!=null&&!psf.getFormPurview().equals("")){
									purview=psf.getFormPurview();
								}else{
									purview="[无]";
								}
								subValue=new Cell(new Paragraph(purview,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
							}
						}else{
							subTitle = new Cell(new Paragraph("表单设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
							subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
							subTitle.setVerticalAlignment(Element.ALIGN_TOP);
							subTitle.setColspan(2);
							subTitle.setBackgroundColor(new Color(244, 244, 244));
							table3.addCell(subTitle);
							subValue=new Cell(new Paragraph("表单未设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
							subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
							subValue.setVerticalAlignment(Element.ALIGN_TOP);
							subValue.setColspan(10);
							table3.addCell(subValue);
						}
						
						// Manual jumps take three rows each, so the section label spans 3 × count.
						// Two jumps span 6 rows.
						List<ProcessStepManualJump> psmjlist=processRuntimeExcuteService.getProcessStepManualJumpService().getProcessStepManualJumpList(map.getActDefId(), model.getId(), map.getActStepId());
						if(psmjlist!=null&&psmjlist.size()>0){
							subTitle = new Cell(new Paragraph("人工跳转设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
							subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
							subTitle.setVerticalAlignment(Element.ALIGN_TOP);
							subTitle.setColspan(2);
							// Each jump's name cell spans its three rows: action, notify switch
							// and notified users.
							subTitle.setRowspan(3*psmjlist.size());
							subTitle.setBackgroundColor(new Color(244, 244, 244));
							table3.addCell(subTitle);
							for (ProcessStepManualJump psf : psmjlist) {
								subTitle = new Cell(psf.getMjName());
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setRowspan(3);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								
								subTitle = new Cell(new Paragraph("跳转动作",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								subValue=new Cell(new Paragraph(psf.getMjTypeName_t(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
								
								
								subTitle = new Cell(new Paragraph("是否发送通知",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								if(psf.getIsRemind()==null){
									psf.setIsRemind(new Long(0));
								}
								subValue=new Cell(new Paragraph(psf.getIsRemind().equals(new Long(1))?"是":"否",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
								
								subTitle = new Cell(new Paragraph("通知人：",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								subValue=new Cell(new Paragraph(psf.getMsgUsers(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
							}
						}else{
							subTitle = new Cell(new Paragraph("人工跳转设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
							subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
							subTitle.setVerticalAlignment(Element.ALIGN_TOP);
							subTitle.setColspan(2);
							subTitle.setBackgroundColor(new Color(244, 244, 244));
							table3.addCell(subTitle);
							subValue=new Cell(new Paragraph("[未设置]",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
							subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
							subValue.setVerticalAlignment(Element.ALIGN_TOP);
							subValue.setColspan(10);
							table3.addCell(subValue);
						}
						
						// Rule jumps take five rows each under a label spanning 5 × count. When
						// there are none, no row is written for this section.
						List<ProcessStepSysjump> pssjlist=processRuntimeExcuteService.getProcessStepSysjumpService().getProcessStepSysjumpList(map.getActDefId(), model.getId(), map.getActStepId());
						if(pssjlist!=null&&pssjlist.size()>0){
							subTitle = new Cell(new Paragraph("规则跳转设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
							subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
							subTitle.setVerticalAlignment(Element.ALIGN_TOP);
							subTitle.setColspan(2);
							int fornum=pssjlist.size();
							// Example: three rules give a rowspan of 15, with the rule cell
							// spanning five of those rows for each rule.
							subTitle.setRowspan(5*fornum);
							subTitle.setBackgroundColor(new Color(244, 244, 244));
							table3.addCell(subTitle);
							
							int count=0;
							for (ProcessStepSysjump pss : pssjlist) {
								count=count+1;
								subTitle = new Cell(new Paragraph("规则"+count,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setRowspan(5);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								
								subTitle = new Cell(new Paragraph("规则表达式",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								subValue=new Cell(new Paragraph(pss.getSjExpression(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
								
								subTitle = new Cell(new Paragraph("动作设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								StringBuffer actionSet=new StringBuffer();
								// The jump, next-user and remind values are appended as stored,
								// without being turned into yes or no labels.
								actionSet.append("【是否跳转】").append(pss.getIsJump()).append("\n");
								actionSet.append("【是否指定下一个办理人】").append(pss.getIsNextuser()).append("\n");
								actionSet.append("【是否发送通知】").append(pss.getIsRemind()).append("\n");
								subValue=new Cell(new Paragraph(actionSet.toString(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
								
								subTitle = new Cell(new Paragraph("执行跳转动作至：",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								subValue=new Cell(new Paragraph(pss.getTargetStep(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
								
								subTitle = new Cell(new Paragraph("设置通知人：",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								subValue=new Cell(new Paragraph(pss.getMsgUsers(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
								
								subTitle = new Cell(new Paragraph("下一办理人：",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								subValue=new Cell(new Paragraph(pss.getNextUser(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
							}
						}
						// Node triggers, JS triggers and custom buttons are listed only when
						// isAllSet is on.
						if(isAllSet){
							List<ProcessStepTrigger> listpst=processRuntimeExcuteService.getProcessStepTriggerService().getProcessStepTriggerList(map.getActDefId(), model.getId(), map.getActStepId());
							if(listpst!=null&&listpst.size()>0){
								subTitle = new Cell(new Paragraph("节点触发器设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								int fornum=listpst.size();
								// Each trigger takes three rows (type, parameter, description), so
								// two triggers span 6 rows.
								subTitle.setRowspan(3*fornum);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								
								int count=0;
								for (ProcessStepTrigger pss : listpst) {
									count=count+1;
									pss.getEventTypeName_t();
									subTitle = new Cell(new Paragraph("事件"+count,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
									subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
									subTitle.setVerticalAlignment(Element.ALIGN_TOP);
									subTitle.setRowspan(3);
									subTitle.setBackgroundColor(new Color(244, 244, 244));
									table3.addCell(subTitle);
									
									subTitle = new Cell(new Paragraph("事件类型",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
									subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
									subTitle.setVerticalAlignment(Element.ALIGN_TOP);
									subTitle.setColspan(2);
									subTitle.setBackgroundColor(new Color(244, 244, 244));
									table3.addCell(subTitle);
									subValue=new Cell(new Paragraph(pss.getEventTypeName_t(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
									subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
									subValue.setVerticalAlignment(Element.ALIGN_TOP);
									subValue.setColspan(7);
									table3.addCell(subValue);
									
									subTitle = new Cell(new Paragraph("事件参数",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
									subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
									subTitle.setVerticalAlignment(Element.ALIGN_TOP);
									subTitle.setColspan(2);
									subTitle.setBackgroundColor(new Color(244, 244, 244));
									table3.addCell(subTitle);
									subValue=new Cell(new Paragraph(pss.getEventParam(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
									subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
									subValue.setVerticalAlignment(Element.ALIGN_TOP);
									subValue.setColspan(7);
									table3.addCell(subValue);
									
									subTitle = new Cell(new Paragraph("业务描述：",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
									subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
									subTitle.setVerticalAlignment(Element.ALIGN_TOP);
									subTitle.setColspan(2);
									subTitle.setBackgroundColor(new Color(244, 244, 244));
									table3.addCell(subTitle);
									subValue=new Cell(new Paragraph(pss.getEventMemo(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
									subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
									subValue.setVerticalAlignment(Element.ALIGN_TOP);
									subValue.setColspan(7);
									table3.addCell(subValue);
									
								}
							}
							
							
							// At most one JS trigger record per step. Its label spans 3 rows, and
							// each row fills 3 + 7 beside it, which totals 12.
							ProcessStepJstrigger psj = processRuntimeExcuteService.getProcessStepJsTriggerModel(map.getActDefId(), map.getActStepId(), model.getId());
							if (psj!=null) {
								
								subTitle = new Cell("JS脚本触发器设置");
								subTitle.setColspan(2);
								subTitle.setRowspan(3);
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								table3.addCell(subTitle);
								
								subTitle = new Cell(new Paragraph("初始化事件脚本：",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(3);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								subValue=new Cell(new Paragraph(psj.getInitJs(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
								
								subTitle = new Cell(new Paragraph("保存事件脚本：",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(3);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								subValue=new Cell(new Paragraph(psj.getSaveJs(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
								

								subTitle = new Cell(new Paragraph("办理事件脚本：",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(3);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								subValue=new Cell(new Paragraph(psj.getTranJs(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
								subValue.setVerticalAlignment(Element.ALIGN_TOP);
								subValue.setColspan(7);
								table3.addCell(subValue);
							}
							
							// Custom buttons take three rows each: icon, script and scope.
							List<ProcessStepDefbutton> listpsd=processRuntimeExcuteService.getProcessStepDIYBtnService().getList(map.getActDefId(), map.getActStepId(), model.getId());
							if(listpsd!=null&&listpsd.size()>0){
								subTitle = new Cell(new Paragraph("自定义按钮设置",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
								subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
								subTitle.setVerticalAlignment(Element.ALIGN_TOP);
								subTitle.setColspan(2);
								int fornum=listpsd.size();
								subTitle.setRowspan(3*fornum);
								subTitle.setBackgroundColor(new Color(244, 244, 244));
								table3.addCell(subTitle);
								
								int count=0;
								for (ProcessStepDefbutton pss : listpsd) {
									count=count+1;
									subTitle = new Cell(new Paragraph(pss.getButtonName(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
									subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
									subTitle.setVerticalAlignment(Element.ALIGN_TOP);
									subTitle.setRowspan(3);
									subTitle.setBackgroundColor(new Color(244, 244, 244));
									table3.addCell(subTitle);
									
									subTitle = new Cell(new Paragraph("按钮图标",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
									subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
									subTitle.setVerticalAlignment(Element.ALIGN_TOP);
									subTitle.setColspan(2);
									subTitle.setBackgroundColor(new Color(244, 244, 244));
									table3.addCell(subTitle);
									subValue=new Cell(new Paragraph(pss.getIcon(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
									subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
									subValue.setVerticalAlignment(Element.ALIGN_TOP);
									subValue.setColspan(7);
									table3.addCell(subValue);
									
									subTitle = new Cell(new Paragraph("事件脚本",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
									subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
									subTitle.setVerticalAlignment(Element.ALIGN_TOP);
									subTitle.setColspan(2);
									subTitle.setBackgroundColor(new Color(244, 244, 244));
									table3.addCell(subTitle);
									subValue=new Cell(new Paragraph(pss.getButtonScript(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
									subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
									subValue.setVerticalAlignment(Element.ALIGN_TOP);
									subValue.setColspan(7);
									table3.addCell(subValue);
									
									subTitle = new Cell(new Paragraph("作用范围：",new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
									subTitle.setHorizontalAlignment(Element.ALIGN_LEFT);
									subTitle.setVerticalAlignment(Element.ALIGN_TOP);
									subTitle.setColspan(2);
									subTitle.setBackgroundColor(new Color(244, 244, 244));
									table3.addCell(subTitle);
									String scope="";
									// A null scope is first set to the to-do scope, so it prints
									// the to-do label; any scope outside the three known constants
									// prints blank.
									if(pss.getPurviewScope()==null){
										pss.setPurviewScope(ProcessStepDefbutton.PURVIEW_SCOPE_TYPE_TODO);
									}
									if(pss.getPurviewScope().equals(ProcessStepDefbutton.PURVIEW_SCOPE_TYPE_TODO)){
										scope="流程待办时显示";
									}else if(pss.getPurviewScope().equals(ProcessStepDefbutton.PURVIEW_SCOPE_TYPE_HISTORY)){
										scope="流程待办/已办显示";
									}else if(pss.getPurviewScope().equals(ProcessStepDefbutton.PURVIEW_SCOPE_TYPE_FOREVER)){
										scope="永久显示";
									}
									subValue=new Cell(new Paragraph(scope,new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
									subValue.setHorizontalAlignment(Element.ALIGN_LEFT);
									subValue.setVerticalAlignment(Element.ALIGN_TOP);
									subValue.setColspan(7);
									table3.addCell(subValue);
									
								}
							}
						}
						
					}
				}
				// The step table is added after all steps. The queued forms follow it, so form
				// sections appear after the process they belong to.
				chapter.add(table3);
				// Queued forms are written after the step table, each as its form section followed
				// by its storage section.
				if(formIdList.size()>0){
					for (Long formId : formIdList) {
						buildFormModel(chapter, formId);
						buildMetadata(chapter, formId);
					}
					// Cleared so the next deployment starts with an empty list of queued forms.
					formIdList.clear();
					
				}
			}
		// Every block was appended to the chapter passed in, which is returned as is.
		return chapter;
	}
	private Table buildProcessStepMapTable(Table t,ProcessStepMap map){
		return t;
	}
	/**
	 *递归拼装子组信息 
	 * @param model
	 * @param chapter
	 * @param parentId
	 * @param numStr
	 * @param layer
	 * @return
	 */
	private Chapter buildSubGroup(DocMaker model, Chapter chapter, Long parentId, String numStr, int layer) {
		// Depth-first walk below parentId: each child group gets a numbered heading, its process
		// and DEM sections when flagged, and then its own children, all written into the same
		// chapter. Children of "1.2" are numbered "1.2.1", "1.2.2", and so on.
		int num = 0;
		//查询当前组的下一级子组信息
		List<SysEngineGroup> grouplist = sysEngineGroupDAO.getSysEngineGroupList(parentId);
		// An empty child list ends the recursion on that branch.
		for (SysEngineGroup group : grouplist) {
			num ++;
			// The heading joins the parent prefix with the position and group name, for example
			// prefix "1" and second child "Sales" give "1.2 Sales".
			String title = numStr + "." + num + " " + group.getGroupname();
			String newStr=numStr + "." + num;
			Paragraph cTitle = new Paragraph(title, font2);
			try {
				chapter.add(new Paragraph("", font2));
				chapter.add(cTitle);
				// Increments only this call's copy of the layer parameter; the recursive call
				// below receives the incremented value.
				chapter.setNumberStyle(layer++);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// 当前组重要设置信息
			if (model.getIsProcess().equals(SysConst.on)) {
				// Failures in one group's process or DEM section are printed and skipped, so
				// sibling and child groups are still documented.
				try {
					chapter = buildProcessModel(chapter, group.getId(), newStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (model.getIsDem().equals(SysConst.on)) {
				try {
					chapter = buildDemModel(chapter, group.getId(), newStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (model.getIsOrg().equals(SysConst.on)) {
				
			}
			if (model.getIsMenu().equals(SysConst.on)) {
				
			}
			if (model.getIsReport().equals(SysConst.on)) {
				
			}
			if (model.getIsConn().equals(SysConst.on)) {
				
			}
			// The returned chapter is not needed because the recursion appends into the same
			// object.
			buildSubGroup(model, chapter, group.getId(), newStr, layer);
		}
		// Returns the chapter it was given, now holding all the sub-group content.
		return chapter;
	}

	/**
	 * 文档基础信息
	 */
	private void buildDocBaseInfo() {
		// Writes the two-column base-information table straight into the document, before any
		// chapter: system title, login URL, default locale and the current user's name. A
		// DocumentException is printed and the table is skipped.
		Table table;
		try {
			table = new Table(2);
			table.setBorderWidth(1);
			table.setBorderColor(Color.BLACK);
			table.setSpacing(0);
			table.setPadding(10);
			Cell systemNameTitle = new Cell(new Paragraph(" 系统名称：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			systemNameTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
			systemNameTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(systemNameTitle);
			Cell systemName = new Cell(new Paragraph(
					SystemConfig._iworkServerConf.getTitle(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
			systemName.setHorizontalAlignment(Element.ALIGN_LEFT);
			systemName.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(systemName);
			Cell visitTitle = new Cell(new Paragraph(" 访问地址：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			visitTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
			visitTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(visitTitle);
			Cell visit = new Cell(new Paragraph(
					SystemConfig._iworkServerConf.getLoginURL(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
			visit.setHorizontalAlignment(Element.ALIGN_LEFT);
			visit.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(visit);
			Cell languageTitle = new Cell(new Paragraph(" 语  言：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			languageTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
			languageTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(languageTitle);
			Cell language = new Cell(new Paragraph(
					SystemConfig._iworkServerConf.getDefaultLocale(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
			language.setHorizontalAlignment(Element.ALIGN_LEFT);
			language.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(language);
			Cell anthorTitle = new Cell(new Paragraph(" 作  者：   ",new Font(Font.getFamilyIndex("Stencil"),11,Font.BOLD,new Color(0,0,0))));
			anthorTitle.setHorizontalAlignment(Element.ALIGN_RIGHT);
			anthorTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(anthorTitle);
			// Needs a logged-in user context on the current thread; without one, the username
			// lookup fails before the table is added.
			Cell anthor = new Cell(new Paragraph(
					UserContextUtil.getInstance().getCurrentUserContext().get_userModel().getUsername(),new Font(Font.getFamilyIndex("Stencil"),11,Font.NORMAL,new Color(0,0,0))));
			anthor.setHorizontalAlignment(Element.ALIGN_LEFT);
			anthor.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(anthor);
			// Added directly to the document rather than to a chapter, so it sits between the
			// cover and the first group chapter.
			document.add(table);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Setter used to inject the group DAO that supplies both the top-level list and every
	 * sub-group lookup.
	 */
	public void setSysEngineGroupDAO(SysEngineGroupDAO sysEngineGroupDAO) {
		this.sysEngineGroupDAO = sysEngineGroupDAO;
	}

	public void setSysDemWorkBoxService(SysDemWorkBoxService sysDemWorkBoxService) {
		this.sysDemWorkBoxService = sysDemWorkBoxService;
	}

	public void setSysDemSearchDAO(SysDemSearchDAO sysDemSearchDAO) {
		this.sysDemSearchDAO = sysDemSearchDAO;
	}

	public void setSysDemEngineDAO(SysDemEngineDAO sysDemEngineDAO) {
		this.sysDemEngineDAO = sysDemEngineDAO;
	}

	public void setSysDemDisplayDAO(SysDemDisplayDAO sysDemDisplayDAO) {
		this.sysDemDisplayDAO = sysDemDisplayDAO;
	}

	/**
	 * Exposes the runtime service through which all process-definition data in buildProcessModel
	 * is reached.
	 */
	public ProcessRuntimeExcuteService getProcessRuntimeExcuteService() {
		return processRuntimeExcuteService;
	}

	public void setProcessRuntimeExcuteService(
			ProcessRuntimeExcuteService processRuntimeExcuteService) {
		this.processRuntimeExcuteService = processRuntimeExcuteService;
	}
	public void setProcessStepRouteService(
			ProcessStepRouteService processStepRouteService) {
		this.processStepRouteService = processStepRouteService;
	}
}
