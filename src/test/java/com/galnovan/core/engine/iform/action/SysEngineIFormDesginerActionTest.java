/*
 * Tests the form designer on a form with two fields and a subform. Before a template exists, index
 * shows the select page. Creating from the mobileRow template writes a .flt file named by the form
 * title under WEB-INF/templates/user_templates, after which index opens the designer. Saving
 * writes the editor HTML over that file and keeps one backup in history, and form type 2 writes a
 * mobile copy. The finally block deletes the files and backups.
 */
package com.galnovan.core.engine.iform.action;

import java.io.File;
import java.util.List;

import com.galnovan.commons.util.FileUtil;
import com.galnovan.core.engine.iform.template.model.IFromTemplateModel;

/**
 * Form templates: made from a registered template, with a placeholder per field and subform, loaded, saved over with a backup kept.
 */
public class SysEngineIFormDesginerActionTest extends IFormTestCase {

	public void testTemplateIsMadeFromMobileRowLoadedAndSaved() throws Exception {
		// The title names the template files, so it is made unique per run.
		String title = "登记" + System.nanoTime();
		String form = newForm(title, "KHMC:客户名称", "LXDH:联系电话");
		run("/sysEngineSubform_save.action", "subForm.iformId", form, "subForm.title", "明细", "subForm.subtablekey", "SUB_MX",
				"subForm.subformid", saveForm("客户明细"));
		File templates = new File(WEBROOT, "WEB-INF/templates"), file = new File(templates, "user_templates/" + title + ".flt");
		File mobile = new File(templates, "user_templates/mobile/" + title + ".flt");
		try {
			run("/sysEngineIFormDesginer_index.action", "formid", form);
			assertEquals("/WEB-INF/pages/sysEngineIFormDesginer/select.jsp", page());
			run("/sysEngineIFormDesginer_selectFromTemplate.action", "formid", form);
			String ids = "";
			for (IFromTemplateModel t : (List<IFromTemplateModel>) findValueAfterExecute("templateList")) {
				ids += t.getId() + ",";
			}
			// Exactly two templates are listed, diy then mobileRow.
			assertEquals("diy,mobileRow,", ids);

			run("/sysEngineIFormDesginer_createFromTemplate.action", "formid", form, "templateId", "mobileRow");
			String html = FileUtil.readFile(file.getPath());
			// The generated page holds one ${} placeholder per field and one for the subform key
			// SUB_MX.
			assertTrue(html, html.contains("${KHMC}") && html.contains("${LXDH}") && html.contains("${SUB_MX}"));
			run("/sysEngineIFormDesginer_index.action", "formid", form);
			assertEquals("/WEB-INF/pages/sysEngineIFormDesginer/designer.jsp", page());
			run("/sysEngineIFormDesginer_loadIndex.action", "formid", form, "metadataid", metadata);
			assertEquals(html, findValueAfterExecute("iformPage"));

			run("/sysEngineIFormDesginer_save.action", "formid", form, "htmlEditor", "<p>${KHMC}</p>");
			assertEquals("<p>${KHMC}</p>", FileUtil.readFile(file.getPath()).trim());
			// Saving over the file leaves exactly one backup in history, named with the title
			// followed by an underscore.
			assertEquals(1, new File(templates, "history").list((dir, name) -> name.startsWith(title + "_")).length);

			run("/sysEngineIFormDesginer_createFromTemplate.action", "formid", form, "templateId", "mobileRow", "formType", "2");
			run("/sysEngineIFormDesginer_loadIndex.action", "formid", form, "metadataid", metadata, "formType", "2");
			assertTrue(((String) findValueAfterExecute("iformPage")).contains("${LXDH}"));

			String other = saveForm("客户" + System.nanoTime());
			// An unknown template id creates no template, so index still shows the select page.
			run("/sysEngineIFormDesginer_createFromTemplate.action", "formid", other, "templateId", "nosuch");
			run("/sysEngineIFormDesginer_index.action", "formid", other);
			assertEquals("/WEB-INF/pages/sysEngineIFormDesginer/select.jsp", page());
		} finally {
			file.delete();
			mobile.delete();
			for (File backup : new File(templates, "history").listFiles((dir, name) -> name.startsWith(title + "_"))) {
				backup.delete();
			}
		}
	}
}
