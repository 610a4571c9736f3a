/*
 * Checks form components by building each one through IFormUIFactory from a field and a form map,
 * then reading the HTML it renders for editing, reading and mobile. Each test sets its own rows
 * and removes them in a finally block, so the database is left as it was found.
 */
package com.galnovan.core.engine.iform.action;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.plugs.component.ConfigComponentModel;
import com.galnovan.core.engine.plugs.component.IFormUIComponentNoneImpl;
import com.galnovan.core.engine.plugs.component.IFormUIFactory;
import com.galnovan.core.engine.plugs.component.UIComponentInterface;
import com.galnovan.core.upload.dao.FileUploadDAO;
import com.galnovan.core.upload.model.FileUpload;
import com.galnovan.core.upload.util.RichTextUtil;
import com.galnovan.sdk.FileUploadAPI;

/**
 * Form components: the registry lists every component of the plug-in package, each is built for a field map and renders its HTML;
 * the rich-text components show text stored through RichTextUtil, the image component the files uploaded.
 */
public class SysEngineIFormComponentsActionTest extends IFormTestCase {

	/** Builds the component a display type names, for field KHMC, with the given value. */
	static UIComponentInterface ui(String displayType, String displayEnum, String value) {
		// The field and the form map both name KHMC, have no size (width and height 0) and are not
		// required, so only the display type, the option string and the value differ between
		// cases.
		SysEngineMetadataMap field = new SysEngineMetadataMap();
		field.setFieldname("KHMC");
		field.setFieldLength("64");
		field.setFieldnotnull(0L);
		SysEngineIformMap map = new SysEngineIformMap();
		map.setFieldName("KHMC");
		map.setDisplayType(displayType);
		map.setDisplayEnum(displayEnum);
		map.setFieldNotnull(0L);
		map.setInputWidth(0L);
		map.setInputHeight(0L);
		return IFormUIFactory.getUIInstance(field, map, value);
	}

	public void testRegistryListsAndBuildsEveryComponent() throws Exception {
		login();
		run("/sysEngineIFormComponents_txtfield.action");
		assertEquals("/WEB-INF/pages/sysEngineIFormComponents/txtfield.jsp", page());
		List<ConfigComponentModel> list = (List<ConfigComponentModel>) findValueAfterExecute("displayTypeList");
		// The registry page must list exactly 21 components; adding or removing one from the
		// plug-in package changes this count.
		assertEquals(21, list.size());
		for (ConfigComponentModel c : list) {
			// Every component gets the same yes/no option string and the value "1", so choice
			// components have a matching option and the others simply ignore it.
			UIComponentInterface ui = ui(c.getKey(), "1:是|0:否", "1");
			// The factory must build the exact class the registry names for the key, not a
			// fallback.
			assertEquals(c.getImplementsClass(), ui.getClass().getName());
			assertNotNull(c.getKey(), ui.getModifyHtmlDefine(new HashMap()));
			assertNotNull(c.getKey(), ui.getReadHtmlDefine(new HashMap()));
		}
		// "TxtBox" is not a registered key, so the factory is expected to fall back to the plain
		// component.
		UIComponentInterface none = ui("TxtBox", null, "张\"三");
		assertTrue(none instanceof IFormUIComponentNoneImpl);
		// The double quote in the value must come out as &quot; inside the value attribute, so the
		// value cannot close the attribute early.
		assertEquals("<input type='text' name='KHMC' id='KHMC' value=\"张&quot;三\">", none.getModifyHtmlDefine(new HashMap()));
		// A null display type also falls back to the plain component.
		assertTrue(ui(null, null, "x") instanceof IFormUIComponentNoneImpl);
	}

	public void testChoiceComponentsShowTheirOptions() throws Exception {
		String read = ui("Combox", "1:手机|2:座机", "2").getReadHtmlDefine(new HashMap());
		// The (?s) flag lets . match newlines; the read view must be a disabled select that still
		// holds the chosen label 座机.
		assertTrue(read, read.matches("(?s)<select[^<>]*disabled[^<>]*><option.*座机.*</select>.*"));
		assertTrue(ui("Combox", "1:手机|2:座机", "2").getModifyHtmlDefine(new HashMap()).contains("<option selected=\"selected\" value='2' >座机"));
		// A reference query with no value:text mapping after "sql>" is expected to produce no
		// radio buttons at all.
		assertFalse(ui("RadioReadOnlyBook", "sql>select 1", "").getMobileHtmlDefine(new HashMap()).contains("type='radio'"));
		assertTrue(ui("RadioReadOnlyBook", "1:是|0:否", "").getMobileHtmlDefine(new HashMap()).contains("value='0'"));
		// a reference query keeps the case of its literals; a placeholder names a form field
		String boxes = ui("CheckBox", "sql>V:T|select 'yes' as V, '是' as T from dual where 1=1", "yes").getModifyHtmlDefine(new HashMap());
		assertTrue(boxes, boxes.contains("checked=\"checked\"") && boxes.contains("value=\"yes\""));
		// The form data is nested under PROCESS_TASK_FORMDATA; the assertion passes only if %khmc%
		// is replaced by "a", which makes the query's where clause true and returns the 甲 option.
		HashMap formdata = new HashMap();
		formdata.put("KHMC", "a");
		HashMap params = new HashMap();
		params.put("PROCESS_TASK_FORMDATA", formdata);
		assertTrue(ui("Combox", "sql>V:T|select 'a' as V, '甲' as T from dual where 'a'=%khmc%", "a").getModifyHtmlDefine(params).contains("<option value=\"a\" selected >甲"));
	}

	public void testRichTextIsShownByTheRichHtmlComponents() throws Exception {
		login();
		RichTextUtil util = (RichTextUtil) applicationContext.getBean("richTextUtil");
		String uuid = UUID.randomUUID().toString();
		// The text is stored under a random uuid, so repeated runs never collide.
		assertTrue(util.saveText(uuid, "<p>ok</p>"));
		try {
			// Each pair holds a component key and the escaped form the stored <p>ok</p> must take
			// inside its textarea.
			for (String[] key : new String[][] { { "SimpleRichHTML", "&lt;p&gt;ok&lt;/p&gt;" }, { "AdvancedRichHTML", "&lt;p&gt;ok&lt;/p&gt;" } }) {
				assertTrue(key[0], ui(key[0], null, uuid).getModifyHtmlDefine(new HashMap()).contains(">" + key[1] + "</textarea>"));
				assertTrue(key[0], ui(key[0], null, uuid).getReadHtmlDefine(new HashMap()).contains(">" + key[1] + "</textarea>"));
			}
			assertTrue(util.updateText(uuid, "<p>改</p>"));
			assertEquals("<p>改</p>", util.getText(uuid).trim());
			// An unknown key gives an empty string, not null.
			assertEquals("", util.getText("nosuch"));
		} finally {
			// saveText is expected to have made an upload record for the uuid; both the file on
			// disk and that record are removed, even when an assertion fails.
			FileUpload file = FileUploadAPI.getInstance().getFileUpload(uuid);
			new java.io.File(file.getFileUrl()).delete();
			((FileUploadDAO) applicationContext.getBean("uploadifyDAO")).deleteFileUpload(file);
		}
	}

	public void testImageComponentShowsTheUploadedFiles() throws Exception {
		FileUploadDAO dao = (FileUploadDAO) applicationContext.getBean("uploadifyDAO");
		FileUpload file = new FileUpload();
		file.setFileId(UUID.randomUUID().toString());
		// Only the record is saved; no file is written under this path, since the component only
		// builds links to it.
		file.setFileUrl("upload/form/" + file.getFileId() + ".png");
		file.setFileSaveName(file.getFileId() + ".png");
		file.setFileSrcName("照片.png");
		dao.save(file);
		try {
			assertEquals("照片.png", FileUploadAPI.getInstance().getFileUpload(file.getFileId()).getFileSrcName());
			// An unknown file id gives null.
			assertNull(FileUploadAPI.getInstance().getFileUpload("nosuch"));
			// The value is a comma-separated list of file ids; "nosuch" has no record, so only one
			// image should be rendered.
			UIComponentInterface ui = ui("IMGUpload", null, file.getFileId() + ",nosuch");
			String mobile = ui.getMobileHtmlDefine(new HashMap());
			// Splitting on "<img " gives one more piece than there are tags; for example, one tag
			// gives two pieces, and 2 - 1 = 1.
			assertEquals(1, mobile.split("<img ").length - 1);
			// The image source is the server's base address followed by the file's stored path.
			assertTrue(mobile.contains("src=\"http://localhost:8080/upload/form/" + file.getFileId() + ".png\""));
			assertTrue(ui.getReadHtmlDefine(new HashMap()).contains("照片.png"));
		} finally {
			dao.deleteFileUpload(file);
		}
	}
}
