/*
 * Collects the form data bound to one engine instance into a single field-to-value map.
 * getFromData finds the bind records for the instance id and engine type with HQL. For each bind
 * it resolves the data set metadata and reads that data set's row for the bound data id. It then
 * merges the rows so that the first value read for a field name is the one kept. The session
 * factory and DAOs are fetched from the Spring context on every call, and the class holds only its
 * lazily created shared instance.
 */
package com.galnovan.sdk;

import com.galnovan.core.engine.iform.dao.IFormDataDAO;
import com.galnovan.core.engine.iform.model.SysEngineFormBind;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataDAO;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataMapDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.util.SpringBeanUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * 流程引擎对外接口
 */
public class ProcessAPI {
	private static ProcessAPI instance;
	private static Object lock = new Object();

	public static ProcessAPI getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new ProcessAPI();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取实例绑定的表单数据：按表单绑定记录读取各数据集中的数据行，同名字段取先读到的值
	 * 
	 * @param instanceid 实例ID
	 * @param engineType 引擎类型(EngineConstants.SYS_INSTANCE_TYPE_*)
	 * @return 字段名→值；实例没有绑定表单数据时返回null
	 * @throws RuntimeException 读取数据出错时
	 */
	public HashMap getFromData(Long instanceid, Long engineType) {
		HibernateTemplate template = new HibernateTemplate((SessionFactory) SpringBeanUtil.getBean("sessionFactory"));
		List<SysEngineFormBind> bindList = (List) template.find(
				"FROM SysEngineFormBind WHERE instanceid=? AND engineType=?", new Object[] { instanceid, engineType });
		// No binds gives null, not an empty map. Binds whose metadata is missing are skipped, so a
		// non-null result can still be empty.
		if (bindList.size() == 0) {
			return null;
		}
		SysEngineMetadataDAO metadataDAO = (SysEngineMetadataDAO) SpringBeanUtil.getBean("sysEngineMetadataDAO");
		SysEngineMetadataMapDAO metadataMapDAO = (SysEngineMetadataMapDAO) SpringBeanUtil.getBean("sysEngineMetadataMapDAO");
		IFormDataDAO formDataDAO = new IFormDataDAO();
		HashMap data = new HashMap();
		for (SysEngineFormBind bind : bindList) {
			SysEngineMetadata metadata = metadataDAO.getModel(bind.getMetadataid());
			if (metadata == null) {
				continue;
			}
			HashMap row;
			try {
				// Any failure while reading a row is rethrown wrapped in a RuntimeException, which
				// ends the merge and discards the rows already read.
				row = formDataDAO.getFormData(metadataMapDAO.getDataList(metadata.getId()), metadata.getEntityname(),
						bind.getDataid());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			for (Iterator it = row.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				// The first value for a field is kept. If the first bind gives {NAME: x} and the
				// next gives {NAME: y, AGE: 3}, the result is {NAME: x, AGE: 3}, so the order the
				// query returns binds decides which value wins.
				if (!data.containsKey(entry.getKey())) {
					data.put(entry.getKey(), entry.getValue());
				}
			}
		}
		return data;
	}
}
